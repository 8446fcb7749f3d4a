/*
 * Lets View-based code show the camera scanner screen inside a ComposeView and tear it down later.
 * @JvmOverloads gives Java callers a version without the facing argument, which uses the back
 * camera.
 */
package com.zalvador.pos.utilities

import androidx.compose.ui.platform.ComposeView
import com.seldatec.camerascannerlib.CameraScannerFacing
import com.seldatec.camerascannerlib.CameraScannerScreen

@JvmOverloads
fun showCameraScannerInView(composeView: ComposeView, onScanned: (String) -> Unit, onBack: () -> Unit, cameraFacing: CameraScannerFacing = CameraScannerFacing.BACK) {
    composeView.setContent {
        CameraScannerScreen(onQRCodeScanned = onScanned, onBackPressed = onBack, facing = cameraFacing)
    }
}

fun disposeCameraScannerInView(composeView: ComposeView) {
    composeView.disposeComposition()
}
