/*
 * Asks for location, Bluetooth, camera, write storage and then read storage or media permissions
 * one group at a time, and reports the outcome to a PermissionCallback. checkAllPermissions starts
 * checkNextPermission, which requests the first missing group and returns; on success that group's
 * result handler calls checkNextPermission again, so only one request is pending at a time and the
 * chain resumes where it stopped. The first denial ends the chain with onPermissionDenied, and
 * onAllPermissionsGranted fires once every check passes.
 */
package com.zalvador.pos.utilities;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.zalvador.pos.R;

public class PermissionManager {

    /**
     * onPermissionDenied receives the permission constant for the camera and a descriptive label
     * such as "Location permissions" for the other groups.
     */
    public interface PermissionCallback {
        void onAllPermissionsGranted();
        void onPermissionDenied(String permissionName);
    }

    private final Activity activity;
    private final PermissionCallback callback;

    private final ActivityResultLauncher<String> cameraPermissionRequest;
    private final ActivityResultLauncher<String[]> locationPermissionRequest;
    private final ActivityResultLauncher<String[]> bluetoothPermissionRequest;
    private final ActivityResultLauncher<String> storagePermissionRequest;
    private final ActivityResultLauncher<String[]> mediaPermissionRequest;

    public PermissionManager(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // The activity must be a ComponentActivity or this cast throws ClassCastException;
        // registerForActivityResult must run before the activity reaches STARTED, so the manager
        // has to be built in onCreate or earlier.
        ComponentActivity componentActivity = (ComponentActivity) activity;

        cameraPermissionRequest = componentActivity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        checkNextPermission();
                    } else {
                        callback.onPermissionDenied(Manifest.permission.CAMERA);
                    }
                }
        );

        locationPermissionRequest = componentActivity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> {
                    // getOrDefault covers a permission absent from the result map; fine and coarse
                    // must both be granted for the chain to continue.
                    Boolean fine = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false);
                    Boolean coarse = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false);

                    if (fine != null && fine && coarse != null && coarse) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.permission_bluetooth_success), Toast.LENGTH_SHORT).show();
                        checkNextPermission();
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.permission_bluetooth_failure), Toast.LENGTH_SHORT).show();
                        callback.onPermissionDenied("Location permissions");
                    }
                }
        );

        bluetoothPermissionRequest = componentActivity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> {
                    // Connect and scan are both required; if either is denied the chain stops
                    // here.
                    Boolean connect = permissions.getOrDefault(Manifest.permission.BLUETOOTH_CONNECT, false);
                    Boolean scan = permissions.getOrDefault(Manifest.permission.BLUETOOTH_SCAN, false);

                    if (connect != null && connect && scan != null && scan) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.permission_bluetooth_success), Toast.LENGTH_SHORT).show();
                        checkNextPermission();
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.permission_bluetooth_failure), Toast.LENGTH_SHORT).show();
                        callback.onPermissionDenied("Bluetooth permissions");
                    }
                }
        );

        // This launcher serves both the write request and the read request below API 33, so both
        // share its toasts and its "Storage permission" denial label.
        storagePermissionRequest = componentActivity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.permission_storage_success), Toast.LENGTH_SHORT).show();
                        checkNextPermission();
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.permission_storage_failure), Toast.LENGTH_SHORT).show();
                        callback.onPermissionDenied("Storage permission");
                    }
                }
        );

        mediaPermissionRequest = componentActivity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> {
                    // The media permissions are named as strings, and images and video must both
                    // be granted.
                    Boolean images = permissions.getOrDefault("android.permission.READ_MEDIA_IMAGES", false);
                    Boolean video = permissions.getOrDefault("android.permission.READ_MEDIA_VIDEO", false);

                    if (images != null && images && video != null && video) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.permission_storage_success), Toast.LENGTH_SHORT).show();
                        checkNextPermission();
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.permission_storage_failure), Toast.LENGTH_SHORT).show();
                        callback.onPermissionDenied("Media permissions");
                    }
                }
        );
    }

    public void checkAllPermissions() {
        checkNextPermission();
    }

    /**
     * A group is checked only after every earlier one passes, and each request returns at once
     * because its result arrives later through its launcher callback, which re-enters this method.
     */
    private void checkNextPermission() {
        // 1. Location permissions
        if (!Misctool.isAccessFineCoarseLocationPermissionGranted(activity)) {
            requestLocationPermissions();
            return;
        }

        // 2. Bluetooth permissions
        if (!Misctool.isBluetoothConnectScanPermissionGranted(activity)) {
            requestBluetoothPermissions();
            return;
        }

        // 3. Camera permission
        if (!Misctool.isCameraPermissionGranted(activity)) {
            requestCameraPermission();
            return;
        }

        // 4. Storage permission (Write)
        if (!Misctool.isWriteStoragePermissionGranted(activity)) {
            requestStoragePermission();
            return;
        }

        // 5. Read Storage / Media permissions
        if (!Misctool.isReadStoragePermissionGranted(activity)) {
            requestReadStoragePermission();
            return;
        }

        // All done
        callback.onAllPermissionsGranted();
    }

    private void requestLocationPermissions() {
        // Location is the only group preceded by an explanatory dialog; choosing No reports a
        // denial without showing the system prompt.
        new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(activity.getResources().getString(R.string.activity_startUp_DialogAlertTitle))
                .setMessage(activity.getResources().getString(R.string.activity_startUp_DialogAlertMessage))
                .setPositiveButton(activity.getResources().getString(R.string.activity_startUp_DialogAlertYes), (dialog, which) -> {
                    locationPermissionRequest.launch(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    });
                })
                .setNegativeButton(activity.getResources().getString(R.string.activity_startUp_DialogAlertNo), (dialog, which) -> {
                    callback.onPermissionDenied("Location permissions");
                })
                .show();
    }

    private void requestBluetoothPermissions() {
        bluetoothPermissionRequest.launch(new String[]{
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
        });
    }

    private void requestCameraPermission() {
        cameraPermissionRequest.launch(Manifest.permission.CAMERA);
    }

    private void requestStoragePermission() {
        storagePermissionRequest.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void requestReadStoragePermission() {
        // From API 33 the images and video permissions take the place of READ_EXTERNAL_STORAGE;
        // older versions ask for that permission through the shared storage launcher.
        if (Build.VERSION.SDK_INT >= 33) {
            // Android 13+: Use granular media permissions
            mediaPermissionRequest.launch(new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
            });
        } else {
            storagePermissionRequest.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }
}
