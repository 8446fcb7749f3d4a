/*
 * Identifies the hardware the app runs on and builds registration data for it. GetDeviceModel
 * produces a lowercase manufacturer_model key, which is compared against the model constants to
 * pick printer and camera behaviour. getDeviceIdentifier hashes randomised input into an
 * eight-character code drawn from an alphabet without 0, 1, I, L and O, and formatForDisplay
 * splits such a code for reading. createDeviceMetadata gathers the model, OS and app version
 * strings into one object.
 */
package com.zalvador.pos.utilities;

import android.os.Build;

import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceMetadata;

public class DeviceInfoUtils {

    /**
     * These values are compared with GetDeviceModel output, so they are lowercase, have an
     * underscore between manufacturer and model, and keep the model's own spaces.
     */
    public static final String SUNMI_D3 = "sunmi_d3";
    public static final String SUNMI_D3_mini = "sunmi_d3 mini";
    public static final String SUNMI_FLEX_3 = "sunmi_flex 3";
    public static final String SUNMI_K2 = "sunmi_k2_mini";

    public static final String SUNMI_V2s_STGL = "sunmi_v2s_stgl";







    /**
     * Example: manufacturer ABC and model X1 Pro give abc_x1 pro; a null or empty part is dropped
     * together with the underscore, and when both are missing the result is an empty string.
     */
    public static String GetDeviceModel(){

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        manufacturer = manufacturer == null || manufacturer.length() == 0 ? "" : manufacturer.toLowerCase();
        model = model == null || model.length() == 0 ? "" : model.toLowerCase();

        if (manufacturer == null || manufacturer.length() == 0) return model;
        if (model == null || model.length() == 0) return manufacturer;
        return manufacturer + "_" + model;
    }

    /**
     * True for every model except the four listed constants, which includes unknown devices and an
     * empty model string.
     */
    public static boolean isSunmiCheckablePrinter() {
        String id= GetDeviceModel();
        return
            !SUNMI_V2s_STGL.equals(id)
                &&
                !SUNMI_FLEX_3.equals(id)
                &&
                !SUNMI_D3_mini.equals(id)
                &&
                !SUNMI_D3.equals(id);
    }

    /**
     * True on the devices (K2 mini and Flex 3) whose kiosk loyalty scan uses the back camera.
     */
    public static boolean usesBackCameraForKioskLoyaltyScan() {
        String id = GetDeviceModel();
        return SUNMI_K2.equals(id) || SUNMI_FLEX_3.equals(id);
    }

    /**
     * Each call yields a new value, because nanoTime and a random UUID feed the hash, so the code
     * does not identify the hardware across calls; a caller that needs the same code later has to
     * keep the first one.
     */
    public static String getDeviceIdentifier() {
        try {
            // Generate a unique seed from various factors
            long timeNano = System.nanoTime();
            String deviceInfo = Build.MANUFACTURER + Build.MODEL + Build.BRAND + 
                              Build.DEVICE + Build.HARDWARE + Build.BOARD + Build.FINGERPRINT;
            String uuid = java.util.UUID.randomUUID().toString();
            
            // Combine multiple sources of randomness
            String combined = timeNano + deviceInfo + uuid;
            
            // Use SHA-256 to generate a strong hash
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            // SHA-256 yields 32 bytes, of which encodeHashToDeviceId reads only the first eight.
            byte[] hash = digest.digest(combined.getBytes("UTF-8"));
            
            // Convert hash to an 8-digit alphanumeric code
            String generatedID = encodeHashToDeviceId(hash);
            
            // Validate the generated ID format
            if (isValidDeviceId(generatedID)) {
                return generatedID;
            } else {
                throw new Exception("Invalid format generated");
            }
            
        } catch (Exception e) {
            // Each fallback level uses a simpler input or digest, and every level ends in
            // encodeHashToDeviceId, so the result keeps the eight-character format.
            e.printStackTrace();
            
            // Ultimate fallback - use MD5 for 8 character output
            try {
                String fallback = System.currentTimeMillis() + 
                                java.util.UUID.randomUUID().toString().replace("-", "");
                java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
                byte[] md5Hash = md5.digest(fallback.getBytes("UTF-8"));
                return encodeHashToDeviceId(md5Hash);
            } catch (Exception ex) {
                // Last resort
                try {
                    java.security.MessageDigest sha = java.security.MessageDigest.getInstance("SHA-256");
                    String uuid = java.util.UUID.randomUUID().toString();
                    byte[] uuidHash = sha.digest(uuid.getBytes("UTF-8"));
                    return encodeHashToDeviceId(uuidHash);
                } catch (Exception finalEx) {
                    // Emergency fallback using only UUID
                    String uuid = java.util.UUID.randomUUID().toString();
                    return encodeHashToDeviceId(uuid.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
            }
        }
    }
    
    /**
     * 31 symbols: the digits 2 to 9 and the capitals other than I, L and O.
     */
    private static final String DEVICE_ID_ALPHABET = "23456789ABCDEFGHJKMNPQRSTUVWXYZ";
    private static final int DEVICE_ID_BASE = DEVICE_ID_ALPHABET.length();
    
    /**
     * Maps each of the first eight bytes, read unsigned, to the symbol at value mod 31; for
     * example, byte 0xFF gives 255 % 31 = 7, the symbol 9. The input needs at least eight bytes,
     * or substring(0, 8) throws.
     */
    private static String encodeHashToDeviceId(byte[] hash) {
        StringBuilder sb = new StringBuilder(8);
        
        // Convert the first bytes of the hash to our alphanumeric alphabet
        for (byte b : hash) {
            // Use unsigned value and modulo to ensure it fits in our alphabet
            int index = (b & 0xFF) % DEVICE_ID_BASE;
            sb.append(DEVICE_ID_ALPHABET.charAt(index));
            
            if (sb.length() >= 8) {
                break;
            }
        }
        
        // Ensure exactly 8 characters
        return sb.substring(0, 8);
    }
    
    /**
     * Rejects null, any length other than eight, and any character outside DEVICE_ID_ALPHABET.
     */
    private static boolean isValidDeviceId(String id) {
        // Check length (should be 8 characters)
        if (id == null || id.length() != 8) {
            return false;
        }
        
        // Check that all characters are in the allowed character set
        for (int i = 0; i < id.length(); i++) {
            if (DEVICE_ID_ALPHABET.indexOf(id.charAt(i)) < 0) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * ABCD2345 becomes ABCD-2345; null or a string of any other length is returned as given.
     */
    public static String formatForDisplay(String deviceIdentifier) {
        // Format as XXXX-XXXX for better readability
        if (deviceIdentifier != null && deviceIdentifier.length() == 8) {
            return deviceIdentifier.substring(0, 4) + "-" + deviceIdentifier.substring(4);
        }
        return deviceIdentifier;
    }
    
    public static String getOSVersion() {
        return "Android " + Build.VERSION.RELEASE + " SDK " + Integer.toString(Build.VERSION.SDK_INT);
    }
    
    public static String getAppVersion() {
        return "1.0.9.c";
    }
    
    /**
     * Creates complete device metadata for registration
     */
    public static RegisterDeviceMetadata createDeviceMetadata() {
        // Each field is filled by its matching helper, so the lowercase key from GetDeviceModel is
        // what gets registered as the model.
        RegisterDeviceMetadata deviceMetadata = new RegisterDeviceMetadata();
        deviceMetadata.ClientDeviceModel = DeviceInfoUtils.GetDeviceModel();
        deviceMetadata.ClientOSVersion = DeviceInfoUtils.getOSVersion();
        deviceMetadata.ClientAppVersion = DeviceInfoUtils.getAppVersion();
        return deviceMetadata;
    }
}
