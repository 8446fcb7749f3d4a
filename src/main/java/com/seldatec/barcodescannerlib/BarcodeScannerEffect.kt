/*
 * Creates a BarcodeScanner inside a composable and connects it to the current View's key listener
 * while the composition keeps it. rememberUpdatedState routes barcodes to the newest onScanned
 * lambda without rebuilding the scanner. The effect restarts when the scanner, the view or the
 * lifecycle owner changes. The scanner is disposed on ON_DESTROY or when the effect leaves
 * composition.
 */
package com.seldatec.barcodescannerlib

import android.app.Activity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun rememberBarcodeScanner(
    config: BarcodeScannerConfig = BarcodeScannerConfig(),
    onScanned: (String) -> Unit
): BarcodeScanner {
    val context = LocalContext.current
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // A config not equal to the previous one builds a new scanner, which also restarts the effect
    // below.
    val barcodeScanner = remember(config) { BarcodeScanner(config, context = context) }
    val currentOnScanned = rememberUpdatedState(onScanned)

    DisposableEffect(barcodeScanner, view, lifecycleOwner) {
        // The cast throws ClassCastException when the context is not an Activity.
        val activity = context as Activity
        val keyListener = View.OnKeyListener { _, _, event ->
            barcodeScanner.handleKeyEvent(event!!)
        }

        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                barcodeScanner.dispose()
            }
        }

        view.setOnKeyListener(keyListener)
        barcodeScanner.onBarcodeScanned = { currentOnScanned.value(it) }
        lifecycleOwner.lifecycle.addObserver(observer)

        // The listener and callback are detached before disposal, so no later key or flush reaches
        // the old onScanned.
        onDispose {
            view.setOnKeyListener(null)
            barcodeScanner.onBarcodeScanned = {}
            barcodeScanner.dispose()
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return barcodeScanner
}
