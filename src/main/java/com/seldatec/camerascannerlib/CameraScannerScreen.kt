package com.seldatec.camerascannerlib

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.atomic.AtomicBoolean

// The same value is not reported again within this window.
private const val SCAN_DEBOUNCE_MS = 2000L
private const val TAG = "CameraScanner"

/**
 * CameraScannerScreen - A reusable QR code scanner composable
 *
 * @param onQRCodeScanned Callback invoked when a QR code is detected
 * @param onBackPressed Callback invoked when back button is pressed
 * @param facing Which camera to use. Defaults to [CameraScannerFacing.BACK].
 */
@OptIn(ExperimentalGetImage::class)
@Composable
fun CameraScannerScreen(
    onQRCodeScanned: (String) -> Unit,
    onBackPressed: () -> Unit,
    facing: CameraScannerFacing = CameraScannerFacing.BACK
) {
    BackHandler(onBack = onBackPressed)

    val context = LocalContext.current
    // Permission is read once on first composition. After that it changes only through the
    // launcher result.
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        hasCameraPermission = isGranted
    }

    // The system prompt is requested once, when the screen first appears. The button below lets
    // the user ask again.
    LaunchedEffect(Unit) {
        if (!hasCameraPermission) {
            launcher.launch(Manifest.permission.CAMERA)
        }
    }

    if (hasCameraPermission) {
        CameraPreview(onQRCodeScanned = onQRCodeScanned, facing = facing)
    } else {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "Camera permission is required to scan QR codes")
            Button(onClick = { launcher.launch(Manifest.permission.CAMERA) }) {
                Text("Grant Permission")
            }
        }
    }
}

@OptIn(ExperimentalGetImage::class)
@Composable
fun CameraPreview(
    onQRCodeScanned: (String) -> Unit,
    facing: CameraScannerFacing = CameraScannerFacing.BACK
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val lastScannedValue = remember { mutableStateOf<String?>(null) }
    var currentZoomRatio by remember { mutableStateOf(1f) }
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    val barcodeScanner = remember { BarcodeScanning.getClient() }
    val resourcesReleased = remember { AtomicBoolean(false) }
    var camera: Camera? by remember { mutableStateOf(null) }
    var lastScanTime by remember { mutableLongStateOf(0L) }

    // Keyed on the callback so the handler always calls the latest onQRCodeScanned.
    val handleScanned = remember(onQRCodeScanned) {
        { value: String ->
            val currentTime = System.currentTimeMillis()
            // A new value is reported at once. A repeat of the last value is reported only after
            // 2000 ms. For example, "A" at t=0 is reported, "A" at t=1500 is dropped, and "A" at
            // t=2000 is reported again. Dropped repeats do not move lastScanTime.
            if (value != lastScannedValue.value || currentTime - lastScanTime >= SCAN_DEBOUNCE_MS) {
                lastScannedValue.value = value
                lastScanTime = currentTime
                onQRCodeScanned(value)
            }
        }
    }

    // onDispose also runs when any key changes. releaseCameraResources guards itself against
    // repeat calls.
    DisposableEffect(lifecycleOwner, cameraProviderFuture, barcodeScanner) {
        onDispose {
            releaseCameraResources(
                context = context,
                cameraProviderFuture = cameraProviderFuture,
                barcodeScanner = barcodeScanner,
                resourcesReleased = resourcesReleased
            )
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        val factory = remember(
            cameraProviderFuture,
            resourcesReleased,
            barcodeScanner,
            handleScanned,
            lifecycleOwner,
            facing
        ) {
            {
                    ctx: Context ->
                val previewView = PreviewView(ctx)
                val executor = ContextCompat.getMainExecutor(ctx)
                cameraProviderFuture.addListener({
                    // If the screen was disposed before the provider future completed, binding is
                    // skipped. Otherwise the camera would be bound again after its resources were
                    // released.
                    if (!resourcesReleased.get()) {
                        val cameraProvider = cameraProviderFuture.get()

                        val preview = Preview.Builder()
                            .build()
                            .also {
                                it.setSurfaceProvider(previewView.surfaceProvider)
                            }

                        // Frames that arrive while one is being analyzed are dropped in favor of
                        // the newest.
                        val imageAnalyzer = ImageAnalysis.Builder()
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build()
                            .also {
                                // camera is read from state on every frame. It stays null until
                                // bindToLifecycle returns, so early frames never adjust zoom.
                                it.setAnalyzer(executor) { imageProxy ->
                                    processImageProxy(
                                        barcodeScanner,
                                        imageProxy,
                                        handleScanned,
                                        camera
                                    )
                                }
                            }

                        val cameraSelector = facing.toCameraSelector()

                        try {
                            // The provider is process-wide. This clears any use cases already
                            // bound before binding preview and analysis together.
                            cameraProvider.unbindAll()
                            camera = cameraProvider.bindToLifecycle(
                                lifecycleOwner,
                                cameraSelector,
                                preview,
                                imageAnalyzer
                            )

                            // Starts the zoom from the camera's reported ratio, or 1 when no zoom
                            // state exists yet.
                            camera?.let { cam ->
                                currentZoomRatio = cam.cameraInfo.zoomState.value?.zoomRatio ?: 1f
                            }
                        } catch (exc: Exception) {
                            Log.e(TAG, "Use case binding failed", exc)
                        }
                    }
                }, executor)

                previewView
            }
        }
        AndroidView(factory = factory, modifier = Modifier.fillMaxSize())
    }

}

@Composable
fun ZoomControls(
    currentZoom: Float,
    onZoomChange: (Float) -> Unit,
    camera: Camera?,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn until a camera is available.
    camera?.let { cam ->
        val zoomState = cam.cameraInfo.zoomState.observeAsState()
        val zoom = zoomState.value
        // Until the zoom state is observed, the slider range falls back to 1 to 10.
        val minZoom = zoom?.minZoomRatio ?: 1f
        val maxZoom = zoom?.maxZoomRatio ?: 10f

        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.9f)
            )
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // One decimal place in the default locale, e.g. 1.5 shows as "Zoom: 1.5x".
                Text(
                    text = "Zoom: ${String.format("%.1f", currentZoom)}x",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelMedium
                )

                Spacer(modifier = Modifier.height(8.dp))

                Slider(
                    value = currentZoom,
                    onValueChange = onZoomChange,
                    valueRange = minZoom..maxZoom,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Button(
                        onClick = {
                            val newZoom = (currentZoom - 0.5f).coerceAtLeast(minZoom)
                            onZoomChange(newZoom)
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        Text("-")
                    }

                    Button(
                        onClick = { onZoomChange(1f) },
                        modifier = Modifier.weight(1f)
                    ) {
                        Text("Reset")
                    }

                    Button(
                        onClick = {
                            val newZoom = (currentZoom + 0.5f).coerceAtMost(maxZoom)
                            onZoomChange(newZoom)
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        Text("+")
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalGetImage::class)
private fun processImageProxy(
    barcodeScanner: BarcodeScanner,
    imageProxy: ImageProxy,
    onQRCodeScanned: (String) -> Unit,
    camera: Camera? = null
) {
    val mediaImage = imageProxy.image
    if (mediaImage != null) {
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

        // The proxy is closed only after scanning finishes, on success or failure. With
        // KEEP_ONLY_LATEST, no new frame reaches the analyzer until this frame is closed.
        barcodeScanner.process(image)
            .addOnSuccessListener { barcodes ->
                for (barcode in barcodes) {
                    val rawValue = barcode.rawValue
                    if (rawValue != null) {
                        // Every decoded barcode in the frame goes through the debounce in
                        // handleScanned.
                        onQRCodeScanned(rawValue)
                    } else {
                        // Undecoded barcode: try zooming in so it can be read
                        barcode.boundingBox?.let { box ->
                            adjustZoomForBarcode(box, imageProxy, camera)
                        }
                    }
                }
            }
            .addOnFailureListener { exception ->
                Log.e(TAG, "Barcode scanning failed", exception)
            }
            .addOnCompleteListener { imageProxy.close() }
    } else {
        // Frames without a media image must still be closed, or analysis stalls.
        imageProxy.close()
    }
}

private fun adjustZoomForBarcode(boundingBox: Rect, imageProxy: ImageProxy, camera: Camera?) {
    camera ?: return

    val boxWidth = boundingBox.width()
    val imageWidth = imageProxy.width
    val boxWidthRatio = boxWidth.toFloat() / imageWidth

    val cameraInfo = camera.cameraInfo
    // Before the zoom state has a value, the current zoom is taken as 1 and the maximum as 10.
    val currentZoom = cameraInfo.zoomState.value?.zoomRatio ?: 1f
    val maxZoom = cameraInfo.zoomState.value?.maxZoomRatio ?: 10f

    // Zoom only grows while the barcode is narrow. For example, a 100 px box in a 640 px image
    // gives a ratio of 0.156. At zoom 2.0 the target becomes 2.4, capped at maxZoom. Each later
    // frame with a narrow box multiplies the zoom by 1.2 again.
    if (boxWidthRatio < 0.2f && currentZoom < maxZoom) {
        val targetZoom = (currentZoom * 1.2f).coerceAtMost(maxZoom)
        camera.cameraControl.setZoomRatio(targetZoom)
    }
}

/**
 * Releases camera-related resources and is safe to call multiple times.
 */
private fun releaseCameraResources(
    context: Context,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    barcodeScanner: BarcodeScanner,
    resourcesReleased: AtomicBoolean
) {
    // Only the first caller flips the flag from false to true and does the release. Later calls
    // return here, so the scanner is closed at most once.
    if (!resourcesReleased.compareAndSet(false, true)) {
        return
    }

    val executor = ContextCompat.getMainExecutor(context)
    // Unbinding waits for the provider future on the main executor. This way it still happens when
    // disposal comes before the provider is ready.
    cameraProviderFuture.addListener({
        try {
            cameraProviderFuture.get().unbindAll()
        } catch (exc: Exception) {
            Log.e(TAG, "Failed to unbind camera", exc)
        }
    }, executor)

    try {
        barcodeScanner.close()
    } catch (exc: Exception) {
        Log.e(TAG, "Failed to close barcode scanner", exc)
    }
}
