/*
 * Keeps the device's login session in one private SharedPreferences file, shared through a
 * process-wide singleton. Either save method writes the whole session, and the support one adds
 * the support-access details. Later calls read those keys with fixed defaults, replace single keys
 * such as the rotated tokens, or wipe everything. Every write uses apply, so new values are
 * readable at once while the disk write happens in the background.
 */
package com.zalvador.pos.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceAuthResponse;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceSupportAuthResponse;

public class SecurePrefs {

    private static final String PREF_NAME = "pos_secure_prefs";

    public static final String AUTH_TYPE_NORMAL = "normal";
    public static final String AUTH_TYPE_SUPPORT = "support";

    /**
     * Created lazily by getInstance, and only the Context from the first call is used.
     */
    private static SecurePrefs instance;
    private final SharedPreferences prefs;

    private SecurePrefs(Context context) {
        // The application context keeps the singleton from holding on to the Activity or Service
        // passed in, and MODE_PRIVATE limits the file to this app.
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two instances over the
     * same file.
     */
    public static synchronized SecurePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SecurePrefs(context);
        }
        return instance;
    }

    /**
     * Writes all keys through one editor, so they appear together. Keys written only by
     * saveSupportTokens keep their old values, but auth_type is reset to normal.
     */
    public void saveTokens(RegisterDeviceAuthResponse auth, String deviceIdentifier) {
        prefs.edit()
                .putString("access_token", auth.AccessToken)
                .putString("refresh_token", auth.RefreshToken)
                .putString("device_identifier", deviceIdentifier)
                .putInt("register_number", auth.RegisterNumber)
                .putLong("branch_office_id", auth.BranchOfficeId)
                .putString("branch_office_name", auth.BranchOfficeName)
                .putLong("authenticated_at", System.currentTimeMillis())
                .putBoolean("is_authenticated", true)
                .putString("auth_type", AUTH_TYPE_NORMAL)
                .apply();
    }

    /**
     * A null SupportAccessExpiresAt is stored as 0, so readers using getLong cannot tell it apart
     * from an epoch-zero expiry.
     */
    public void saveSupportTokens(RegisterDeviceSupportAuthResponse auth, String deviceIdentifier) {
        prefs.edit()
                .putString("access_token", auth.AccessToken)
                .putString("refresh_token", auth.RefreshToken)
                .putString("device_identifier", deviceIdentifier)
                .putInt("register_number", auth.RegisterNumber)
                .putLong("branch_office_id", auth.BranchOfficeId)
                .putString("branch_office_name", auth.BranchOfficeName)
                .putLong("authenticated_at", System.currentTimeMillis())
                .putBoolean("is_authenticated", true)
                .putString("auth_type", AUTH_TYPE_SUPPORT)
                .putLong("support_access_id", auth.SupportAccessId)
                .putLong("support_access_expires_at", auth.SupportAccessExpiresAt != null ? auth.SupportAccessExpiresAt.getTime() : 0)
                .putString("granted_by", auth.GrantedBy)
                .apply();
    }

    public String getAccessToken() {
        return prefs.getString("access_token", null);
    }

    public String getRefreshToken() {
        return prefs.getString("refresh_token", null);
    }

    /**
     * Replaces only the token and leaves the other session keys alone. Passing null removes the
     * key, which makes isAuthenticated return false.
     */
    public void setAccessToken(String token) {
        prefs.edit()
                .putString("access_token", token)
                .apply();
    }

    public void setRefreshToken(String token) {
        prefs.edit()
                .putString("refresh_token", token)
                .apply();
    }

    /**
     * Both checks must pass, so the session counts only when the saved flag is set and an access
     * token is still present.
     */
    public boolean isAuthenticated() {
        return prefs.getBoolean("is_authenticated", false) &&
                prefs.getString("access_token", null) != null;
    }

    /**
     * Falls back to normal when no type is stored, so an empty store never reports a support
     * session.
     */
    public String getAuthType() {
        return prefs.getString("auth_type", AUTH_TYPE_NORMAL);
    }

    public boolean isSupportAuth() {
        return AUTH_TYPE_SUPPORT.equals(getAuthType());
    }

    public String getDeviceIdentifier() {
        return prefs.getString("device_identifier", null);
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        prefs.edit()
                .putString("device_identifier", deviceIdentifier)
                .apply();
    }

    /**
     * Returns 0 until a save method has run or after clear.
     */
    public long getAuthBranchId() {
        return prefs.getLong("branch_office_id", 0);
    }

    public int getAuthRegisterNumber() {
        return prefs.getInt("register_number", 0);
    }

    /**
     * Reads keys that have no dedicated getter, such as branch_office_name or granted_by. Reading
     * a key stored under another type throws ClassCastException.
     */
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * Also removes device_identifier, so a later save must be given the identifier again.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
