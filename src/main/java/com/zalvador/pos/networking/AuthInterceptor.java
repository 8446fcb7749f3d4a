package com.zalvador.pos.networking;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceRefreshTokenRequest;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceTokenRefreshResponse;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.repository.backoffice.RegisterAuthRepo;
import com.zalvador.pos.repository.error.SyncError;
import com.zalvador.pos.storage.SecurePrefs;
import com.zalvador.pos.utilities.DeviceInfoUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Adds the bearer token and branch, register and clerk headers to every call except the token
 * endpoints. It refreshes the token shortly before expiry and once after a 401.
 */
public class AuthInterceptor implements Interceptor {
    private static final String TAG = "AuthInterceptor";
    private static final String BEARER_PREFIX = "Bearer ";
    /**
     * The buffer is 1,800 s. A token with exp 10,000 is refreshed from second 8,200 onward.
     */
    private static final int REFRESH_BUFFER_MINUTES = 30; // Refresh 30 minutes before expiry
    /**
     * How long a thread that got a 401 waits for a refresh running in another thread. It covers
     * the refresh call's connect, write and read timeouts (30 s each), so the waiter sees the
     * refreshed token instead of giving up while the refresh is still under way.
     */
    private static final int LOCK_TIMEOUT_MS = 90_000;
    /**
     * The lock is static because each Retrofit client creates its own interceptor. Refreshes from
     * both clients are therefore serialized on this one lock.
     */
    private static final ReentrantLock refreshLock = new ReentrantLock();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // Skip auth headers for auth endpoints
        if (shouldSkipAuth(originalRequest)) {
            return chain.proceed(originalRequest);
        }

        // Get current access token
        SecurePrefs prefs = SecurePrefs.getInstance(PosApplication.appContext);
        String accessToken = prefs.getAccessToken();

        // Proactively refresh token if it's close to expiry
        accessToken = performProactiveRefresh(accessToken, prefs);

        // Build request with current token and headers
        Request.Builder requestBuilder = originalRequest.newBuilder();
        requestBuilder = addAuthAndContextHeaders(requestBuilder, accessToken);
        Request authenticatedRequest = requestBuilder.build();

        // Execute request with refresh-on-401 logic
        return executeWithRetry(chain, authenticatedRequest, originalRequest, prefs);
    }

    /**
     * Checks if a request should skip auth headers (auth endpoints)
     */
    private boolean shouldSkipAuth(Request request) {
        String path = request.url().encodedPath();
        // contains() matches anywhere in the path, so "register/authenticate" also covers
        // "register/authenticate-support". The equals() checks need the exact path.
        return path.equals("/AppVersionSetting") ||
                path.equals("/login") ||
                path.equals("/RefreshToken") ||
                path.contains("register/authenticate") ||
                path.contains("register/authenticate-support") ||
                path.contains("/register/status/") ||
                path.contains("/register/refresh") ||
                path.contains("/register/refresh-support");
    }

    /**
     * Performs proactive refresh if token is nearing expiry
     */
    private String performProactiveRefresh(String currentToken, SecurePrefs prefs) {
        // Only attempt refresh if we have a valid token that's approaching expiry
        if (isNullOrEmpty(currentToken) || !shouldRefreshSoon(currentToken)) {
            return currentToken;
        }

        // Don't block - if we can't get the lock immediately, just use current token
        if (!refreshLock.tryLock()) {
            return currentToken;
        }

        try {
            // This re-reads the stored token rather than using currentToken, so a refresh done
            // meanwhile by another thread is picked up.
            String refreshedToken = refreshTokenIfNeeded();
            if (!isNullOrEmpty(refreshedToken) && !refreshedToken.equals(currentToken)) {
                prefs.setAccessToken(refreshedToken);
                return refreshedToken;
            }
        } catch (Exception e) {
            Log.e(TAG, "Proactive token refresh failed: " + e.getMessage(), e);
        } finally {
            refreshLock.unlock();
        }

        return currentToken;
    }

    /**
     * Executes request with retry logic for 401 responses
     */
    private Response executeWithRetry(Chain chain, Request authenticatedRequest,
                                      Request originalRequest, SecurePrefs prefs) throws IOException {
        // First attempt with current token
        Response response = chain.proceed(authenticatedRequest);

        // If not 401, return response immediately
        if (response.code() != 401) {
            // Any status but 401, including 403, is handed back unchanged.
            return response;
        }

        // Handle 401 response with token refresh
        return handleUnauthorizedResponse(chain, response, originalRequest, prefs);
    }

    /**
     * Handles 401 response by attempting token refresh and retry
     */
    private Response handleUnauthorizedResponse(Chain chain, Response response,
                                                Request originalRequest, SecurePrefs prefs) throws IOException {
        // Close the original response to release resources
        response.close();

        // Attempt to refresh token
        String refreshedToken = attemptTokenRefresh(prefs, true);
        // The first 401 has already been closed. On refresh failure the caller gets a locally
        // built 401 with body "Token refresh failed".
        if (refreshedToken != null) {
            // Build new request with refreshed token
            Request.Builder requestBuilder = originalRequest.newBuilder();
            requestBuilder = addAuthAndContextHeaders(requestBuilder, refreshedToken);
            Request retryRequest = requestBuilder.build();

            // Retry with new token
            Response retryResponse = chain.proceed(retryRequest);

            // The retry is made only once. A second 401 is returned as is, with no further
            // refresh.
            return retryResponse;
        }

        // If refresh failed, return 401 response
        return new Response.Builder()
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(401)
                .message("Unauthorized")
                .body(ResponseBody.create("Token refresh failed",
                        MediaType.get("text/plain")))
                .build();
    }

    /**
     * Attempts to refresh the token with timeout and locking
     */
    private String attemptTokenRefresh(SecurePrefs prefs, boolean force401Refresh) {
        // This is read before waiting for the lock. After a timed-out wait, a different stored
        // token means another thread finished a refresh, and that token is reused.
        String currentToken = prefs.getAccessToken();

        try {
            // Try to acquire lock with timeout - don't block forever
            if (!refreshLock.tryLock(LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                // Another thread might be refreshing, check if token changed
                String newToken = prefs.getAccessToken();
                // After waiting up to LOCK_TIMEOUT_MS, an unchanged token yields null, which
                // makes the caller return the local 401.
                return newToken.equals(currentToken) ? null : newToken;
            }

            try {
                String refreshedToken = currentToken;

                // A 401 means the server refused the token whatever its exp says, so the refresh
                // is not gated on expiry here.
                if (force401Refresh) {
                    // Force refresh for 401 scenarios
                    Log.d(TAG, "Force refreshing token due to 401");
                    try {
                        refreshedToken = performTokenRefresh(prefs);
                    } catch (Exception refreshException) {
                        Log.e(TAG, "Force refresh failed: " + refreshException.getMessage(), refreshException);
                        // The outer catch logs it again and turns it into a null return.
                        throw refreshException; // Re-throw to be caught by outer handler
                    }
                } else {
                    // Normal refresh check
                    refreshedToken = refreshTokenIfNeeded();
                }

                // Success requires a non-empty token that differs from the one held before. An
                // unchanged token counts as failure.
                if (!isNullOrEmpty(refreshedToken) && !refreshedToken.equals(currentToken)) {
                    // Update stored token
                    prefs.setAccessToken(refreshedToken);
                    return refreshedToken;
                }
            } finally {
                refreshLock.unlock();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that tryLock cleared when it threw.
            Thread.currentThread().interrupt();
            Log.e(TAG, "Token refresh interrupted", e);
        } catch (Exception e) {
            Log.e(TAG, "Token refresh failed: " + e.getMessage(), e);
        }

        return null; // Return null if refresh failed
    }

    /**
     * Adds authorization and context headers to request builder
     */
    private Request.Builder addAuthAndContextHeaders(Request.Builder requestBuilder, String accessToken) {
        // Add authorization header if token exists
        if (!isNullOrEmpty(accessToken)) {
            // Without a token the request goes out unauthenticated. Its 401 then drives the
            // refresh path.
            requestBuilder.addHeader("Authorization", BEARER_PREFIX + accessToken);
        }

        // Add context headers
        try {
            SecurePrefs prefs = SecurePrefs.getInstance(PosApplication.appContext);
            long branchofficeId = prefs.getAuthBranchId();
            int registerNumber = prefs.getAuthRegisterNumber();
            Clerk cashier = ConfigurationManager.getConfig().getCurrentClerk();

            // Zero means no stored value, and the header is left off.
            if (branchofficeId != 0) {
                requestBuilder.addHeader("BranchofficeId", String.valueOf(branchofficeId));
            }

            if (registerNumber != 0) {
                requestBuilder.addHeader("RegisterNumber", String.valueOf(registerNumber));
            }

            if (cashier != null && !isNullOrEmpty(cashier.Random)) {
                requestBuilder.addHeader("ClerkRandom", cashier.Random);
            }
        } catch (Exception e) {
            // An error here only drops the context headers not yet added. The request is still
            // sent.
            Log.w(TAG, "Failed to add context headers", e);
        }

        return requestBuilder;
    }

    /**
     * Helper method to check if string is null or empty
     */
    private boolean isNullOrEmpty(String str) {
        // A whitespace-only string counts as empty.
        return str == null || str.trim().isEmpty();
    }

    /**
     * Safely extracts expiration time from JWT token
     */
    private long getTokenExpiration(String token) {
        if (isNullOrEmpty(token)) {
            return 0;
        }

        try {
            // The dot is escaped because split() takes a regex. A JWT must have header, payload
            // and signature parts.
            String[] parts = token.split("\\.");
            if (parts.length < 3) {
                return 0;
            }

            // JWT segments are base64url encoded
            String payload = parts[1];
            byte[] decodedBytes = Base64.decode(payload, Base64.URL_SAFE);
            String decodedPayload = new String(decodedBytes);

            JSONObject payloadJson = new JSONObject(decodedPayload);
            // exp is in seconds, matching getCurrentTimeSeconds(). A missing exp becomes 0.
            String expValue = payloadJson.optString("exp", "0");
            return Long.parseLong(expValue);

        } catch (Exception e) {
            Log.w(TAG, "Failed to parse JWT token", e);
            // 0 means "expiry unknown". shouldRefreshSoon() then skips refreshing, while
            // isTokenExpired() treats it as expired.
            return 0;
        }
    }

    /**
     * Gets current time in seconds since epoch
     */
    private long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Checks if token should be refreshed soon (within buffer window)
     */
    private boolean shouldRefreshSoon(String token) {
        if (isNullOrEmpty(token)) {
            return false;
        }

        try {
            SecurePrefs prefs = SecurePrefs.getInstance(PosApplication.appContext);
            long expiration = getTokenExpiration(token);

            if (expiration == 0) {
                return false;
            }

            long currentTime = getCurrentTimeSeconds();
            boolean needsRefresh = (expiration - (REFRESH_BUFFER_MINUTES * 60)) <= currentTime;

            // Additional check for support auth
            if (prefs.isSupportAuth()) {
                // The support expiry is stored in milliseconds. For example, 1,700,000,000,000
                // becomes 1,700,000,000 s.
                long supportExpiration = prefs.getLong("support_access_expires_at", 0) / 1000;
                if (supportExpiration > 0) {
                    boolean supportNeedsRefresh = (supportExpiration - (REFRESH_BUFFER_MINUTES * 60)) <= currentTime;
                    // Either deadline entering the 30-minute buffer triggers a refresh.
                    needsRefresh = needsRefresh || supportNeedsRefresh;
                }
            }

            return needsRefresh;

        } catch (Exception e) {
            Log.w(TAG, "Error checking token refresh status", e);
            return false;
        }
    }

    /**
     * Refreshes token if needed - called from within lock
     */
    private String refreshTokenIfNeeded() {
        SecurePrefs prefs = SecurePrefs.getInstance(PosApplication.appContext);
        String currentToken = prefs.getAccessToken();

        if (isNullOrEmpty(currentToken)) {
            // With no token there is nothing to refresh. The empty value is returned and callers
            // treat it as no change.
            return currentToken;
        }

        try {
            if (isTokenExpired(currentToken, prefs)) {
                return performTokenRefresh(prefs);
            }
        } catch (Exception e) {
            Log.e(TAG, "Token refresh failed", e);
        }

        return currentToken;
    }

    /**
     * Checks if the current token is expired or close to expiring
     */
    private boolean isTokenExpired(String token, SecurePrefs prefs) {
        long expiration = getTokenExpiration(token);
        if (expiration == 0) {
            return true; // Invalid token format - treat as expired
        }

        long currentTime = getCurrentTimeSeconds();
        boolean expired = (expiration - (REFRESH_BUFFER_MINUTES * 60)) <= currentTime;

        // For support auth, also check support-specific expiration
        if (prefs.isSupportAuth()) {
            long supportExpiration = prefs.getLong("support_access_expires_at", 0) / 1000;
            if (supportExpiration > 0) {
                boolean supportExpired = (supportExpiration - (REFRESH_BUFFER_MINUTES * 60)) <= currentTime;
                expired = expired || supportExpired;
            }
        }

        return expired;
    }

    /**
     * Performs the actual refresh API call - runs on calling thread
     */
    private String performTokenRefresh(SecurePrefs prefs) throws Exception {
        // This throw happens before the try below, so a missing refresh token never clears the
        // session.
        String refreshToken = prefs.getRefreshToken();
        if (isNullOrEmpty(refreshToken)) {
            Log.e(TAG, "Cannot refresh: No refresh token available");
            throw new IllegalStateException("No refresh token available");
        }

        Log.d(TAG, "Calling refresh token endpoint...");

        RegisterDeviceRefreshTokenRequest refreshRequest = new RegisterDeviceRefreshTokenRequest();
        refreshRequest.RefreshToken = refreshToken;
        refreshRequest.DeviceMetadata = DeviceInfoUtils.createDeviceMetadata();

        RegisterAuthRepo authRepo = new RegisterAuthRepo((Application) PosApplication.appContext);

        try {
            RegisterDeviceTokenRefreshResponse response;
            if (prefs.isSupportAuth()) {
                // get() blocks the OkHttp thread running this interceptor until the refresh call
                // completes.
                response = authRepo.RefreshTokenSupport(refreshRequest).get();
            } else {
                response = authRepo.RefreshToken(refreshRequest).get();
            }

            if (response != null) {
                Log.d(TAG, "Token refresh successful");
                prefs.setAccessToken(response.AccessToken);
                // The existing refresh token is kept when the response carries no new one.
                if (response.RefreshToken != null) {
                    prefs.setRefreshToken(response.RefreshToken);
                }
                return response.AccessToken;
            } else {
                Log.e(TAG, "Refresh token request returned null");
                // This is caught by the handler below. isServerRejection() is false for it, so the
                // session stays.
                throw new IllegalStateException("Refresh token request returned null");
            }
        } catch (Exception e) {
            Log.e(TAG, "Token refresh failed: " + e.getMessage(), e);

            // Check if this is a definitive server rejection (401, 403, etc.)
            if (isServerRejection(e)) {
                Log.e(TAG, "Server rejected token refresh - clearing session");

                // Clear tokens
                prefs.clear();
                ConfigurationManager.getConfig().setCurrentClerk(null);

                // Broadcast session expired event
                broadcastSessionExpired();
            }
            // The exception is rethrown even after clearing, so callers still see the refresh
            // fail.
            throw e;
        }
    }

    /**
     * Checks if the exception indicates a server rejection (not network error)
     */
    private boolean isServerRejection(Exception e) {
        // Check if it's a SyncError with specific HTTP codes
        if (e.getCause() != null && e.getCause().getCause() != null) {
            // Only a SyncError exactly two causes deep is recognised. Network errors or other
            // wrapping return false and keep the session.
            if (e.getCause().getCause() instanceof SyncError) {
                SyncError syncError = (SyncError) e.getCause().getCause();
                int responseCode = syncError.getResponseCode();
                // 401 = Unauthorized, 403 = Forbidden, 400 = Bad Request
                return responseCode == 401 || responseCode == 403 || responseCode == 400;
            }
        }
        return false;
    }

    /**
     * Broadcasts an event to notify the app that the session has expired
     */
    private void broadcastSessionExpired() {
        try {
            // Receivers must register this exact action string with LocalBroadcastManager.
            Intent intent = new Intent("com.zalvador.pos.ACTION_SESSION_EXPIRED");
            LocalBroadcastManager.getInstance(PosApplication.appContext).sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, "Failed to broadcast session expired", e);
        }
    }
}
