/*
 * Reports whether the camera service lists at least one camera id, and logs a Crashlytics
 * breadcrumb for each false result.
 */
package com.zalvador.pos.utilities;

import android.content.Context;
import android.hardware.camera2.CameraManager;

/**
 * True only when the device can actually report a camera to apps.
 */
public final class CameraCheck {

    private CameraCheck() { }

    public static boolean hasWorkingCamera(Context context) {
        try {
            CameraManager cameras =
                (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameras != null && cameras.getCameraIdList().length > 0) return true;
        } catch (Exception e) {
            // getCameraIdList may throw CameraAccessException; any exception gives false with its
            // own breadcrumb.
            CrashlyticsLog.log("CameraCheck: cameras not readable: " + e);
            return false;
        }
        CrashlyticsLog.log("CameraCheck: no camera on this device, scanner not opened");
        return false;
    }
}
