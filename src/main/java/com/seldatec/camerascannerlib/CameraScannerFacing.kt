/*
 * Maps each camera facing choice to the matching CameraX default front or back camera selector.
 */
package com.seldatec.camerascannerlib

import androidx.camera.core.CameraSelector

enum class CameraScannerFacing {
    BACK, FRONT;

    internal fun toCameraSelector(): CameraSelector = when (this) {
        FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
        BACK -> CameraSelector.DEFAULT_BACK_CAMERA
    }
}
