/*
 * Shows a barcode-scanning camera preview inside a ComposeView. The show function sets Compose
 * content that first asks for camera permission. Once permission is granted, it builds a
 * PreviewView whose provider listener binds a Preview and an ImageAnalysis use case to the
 * lifecycle. Each analysis frame goes to an ML Kit barcode scanner, and every raw value it finds
 * passes through a debounce before reaching onScanned. Disposing the composition unbinds the
 * camera and closes the scanner, so the dispose function must be called to release the camera.
 */
package com.zalvador.pos.ui.kiosk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.view.Surface
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zalvador.pos.utilities.DeviceInfoUtils
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Calling this again on the same view replaces whatever content was set before.
 */
fun showKioskLoyaltyCameraInView(
    composeView: ComposeView,
    onScanned: (barcodeText: String) -> Unit,
    onPreviewStreaming: () -> Unit,
) {
    composeView.setContent {
        KioskLoyaltyCameraScreen(onScanned, onPreviewStreaming)
    }
}

/**
 * Disposal runs the preview's onDispose block, which unbinds all camera use cases and closes the
 * barcode scanner.
 */
fun disposeKioskLoyaltyCameraInView(composeView: ComposeView) {
    composeView.disposeComposition()
}

@Composable
private fun KioskLoyaltyCameraScreen(
    onScanned: (barcodeText: String) -> Unit,
    onPreviewStreaming: () -> Unit,
) {
    val context = LocalContext.current
    // The initial value is read once from the current grant state; after that, only the launcher
    // result changes it.
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED,
        )
    }
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            hasCameraPermission = isGranted
        }

    // Keyed on Unit, so the request is made once when the screen enters composition; after a
    // denial nothing is shown and the request is not repeated.
    LaunchedEffect(Unit) {
        if (!hasCameraPermission) {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    // The preview only enters composition after a grant, so camera binding never starts without
    // permission.
    if (hasCameraPermission) {
        KioskLoyaltyCameraPreview(
            onScanned = onScanned,
            onPreviewStreaming = onPreviewStreaming,
        )
    }
}

@Composable
private fun KioskLoyaltyCameraPreview(
    onScanned: (barcodeText: String) -> Unit,
    onPreviewStreaming: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered without keys, so the camera choice is made once for the life of this composition.
    val cameraSelector = remember {
        if (DeviceInfoUtils.usesBackCameraForKioskLoyaltyScan()) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            CameraSelector.DEFAULT_FRONT_CAMERA
        }
    }
    // The rotation is computed once per context, so turning the device afterwards does not change
    // the use cases' target rotation.
    val targetRotation = remember(context) {
        resolveKioskLoyaltyCameraTargetRotation(context)
    }
    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(context)
    }
    val barcodeScanner = remember {
        BarcodeScanning.getClient()
    }
    // Kept outside Compose state so flipping it triggers no recomposition, and compareAndSet lets
    // only the first STREAMING report through, once per composition.
    val onPreviewStreamingNotifiedRef = remember { AtomicBoolean(false) }
    // Together with lastScanTimeMs, this is read and written only by onScannedUnique, which runs
    // on the main executor.
    var lastScannedValue by remember { mutableStateOf<String?>(null) }
    var lastScanTimeMs by remember { mutableLongStateOf(0L) }

    // Suppresses repeated reports of the same code within the debounce window
    val onScannedUnique: (String) -> Unit = remember(onScanned) {
        { value: String ->
            val now = System.currentTimeMillis()
            // Example: "A" at 0 ms is reported, "A" at 1500 ms is dropped, "B" at 1600 ms is
            // reported, and "A" at 1700 ms is reported because it differs from the last value.
            if (value != lastScannedValue || (now - lastScanTimeMs) >= SCAN_DEBOUNCE_MS) {
                lastScannedValue = value
                lastScanTimeMs = now
                onScanned(value)
            }
        }
    }

    // The work is all in onDispose, where unbinding goes through a listener so it waits for the
    // provider even if the future has not finished. Unbinding errors are swallowed so the scanner
    // still gets closed.
    DisposableEffect(lifecycleOwner, cameraProviderFuture, barcodeScanner) {
        onDispose {
            val mainExecutor = ContextCompat.getMainExecutor(context)
            cameraProviderFuture.addListener(
                {
                    try {
                        cameraProviderFuture.get().unbindAll()
                    } catch (_: Exception) {
                    }
                },
                mainExecutor,
            )
            try {
                barcodeScanner.close()
            } catch (_: Exception) {
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        AndroidView(
            factory = { ctx ->
                PreviewView(ctx).apply {
                    implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                    scaleType = PreviewView.ScaleType.FILL_CENTER
                    // The observer is tied to lifecycleOwner, so it stops when that lifecycle is
                    // destroyed.
                    previewStreamState.observe(lifecycleOwner) { state ->
                        if (state == PreviewView.StreamState.STREAMING) {
                            if (onPreviewStreamingNotifiedRef.compareAndSet(false, true)) {
                                onPreviewStreaming()
                            }
                        }
                    }

                    val mainExecutor = ContextCompat.getMainExecutor(ctx)
                    // The factory runs once per created view, and binding waits until the provider
                    // future completes and then runs on the main thread.
                    cameraProviderFuture.addListener(
                        {
                            bindCameraUseCases(
                                cameraProviderFuture = cameraProviderFuture,
                                targetRotation = targetRotation,
                                mainExecutor = mainExecutor,
                                lifecycleOwner = lifecycleOwner,
                                cameraSelector = cameraSelector,
                                previewView = this,
                                barcodeScanner = barcodeScanner,
                                onScanned = onScannedUnique,
                            )
                        },
                        mainExecutor,
                    )
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

private fun bindCameraUseCases(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    targetRotation: Int,
    mainExecutor: Executor,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    previewView: PreviewView,
    barcodeScanner: BarcodeScanner,
    onScanned: (String) -> Unit,
) {
    // This does not block, because it is only called from the future's completion listener.
    val cameraProvider = cameraProviderFuture.get()
    val preview =
        Preview.Builder()
            .setTargetRotation(targetRotation)
            .build()
            .also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }
    val imageAnalysis =
        ImageAnalysis.Builder()
            .setTargetRotation(targetRotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    // The analyzer runs on the main executor, so the debounce state and onScanned are touched only
    // on the main thread.
    imageAnalysis.setAnalyzer(mainExecutor) { imageProxy ->
        processBarcodeFrame(
            barcodeScanner = barcodeScanner,
            imageProxy = imageProxy,
            onScanned = onScanned,
        )
    }
    try {
        // Clearing earlier bindings first frees the camera from any previous binding. A bind
        // failure is swallowed, which leaves no preview and no scan callbacks.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            preview,
            imageAnalysis,
        )
    } catch (_: Exception) {
    }
}

@OptIn(ExperimentalGetImage::class)
private fun processBarcodeFrame(
    barcodeScanner: BarcodeScanner,
    imageProxy: ImageProxy,
    onScanned: (String) -> Unit,
) {
    // The proxy must be closed on every path, because ImageAnalysis delivers no further frames
    // until it is.
    val mediaImage = imageProxy.image
    if (mediaImage == null) {
        imageProxy.close()
        return
    }

    val inputImage =
        InputImage.fromMediaImage(
            mediaImage,
            imageProxy.imageInfo.rotationDegrees,
        )
    // The proxy is closed in the complete listener, which runs after success or failure, so the
    // scanner can still read the image until it finishes and frames keep flowing.
    barcodeScanner.process(inputImage)
        .addOnSuccessListener { barcodes ->
            barcodes.forEach { barcode ->
                barcode.rawValue?.let(onScanned)
            }
        }
        .addOnCompleteListener {
            imageProxy.close()
        }
}

private fun resolveKioskLoyaltyCameraTargetRotation(context: Context): Int {
    val displayRotation = context.display.rotation
    val isPortrait =
        context.resources.configuration.orientation ==
            Configuration.ORIENTATION_PORTRAIT
    // Compensation applies only to the back camera in portrait; the front camera or a landscape
    // orientation uses the display rotation unchanged.
    val shouldCompensatePortraitRotation =
        isPortrait && DeviceInfoUtils.usesBackCameraForKioskLoyaltyScan()
    if (!shouldCompensatePortraitRotation) {
        return displayRotation
    }
    // Back camera in portrait: rotate the target one quarter turn back
    return when (displayRotation) {
        // Example: ROTATION_0 (0) gives (0 + 3) % 4 = 3, which is ROTATION_270, and ROTATION_90
        // (1) gives 0. Any value outside the four constants falls back to ROTATION_270.
        Surface.ROTATION_0,
        Surface.ROTATION_90,
        Surface.ROTATION_180,
        Surface.ROTATION_270,
        -> ((displayRotation + 3) % 4)
        else -> Surface.ROTATION_270
    }
}

/**
 * This is in milliseconds: a repeat of the same value within 2000 ms of its last report is
 * dropped, while a different value always passes.
 */
private const val SCAN_DEBOUNCE_MS = 2_000L
