/*
 * Turns failed Retrofit outcomes into SyncError values that carry an ErrorType, the caller's
 * operation text and the best message available. fromResponse handles responses with a non-success
 * status: it reads the error body for a message, then classifies the status code. fromThrowable
 * handles calls that produced no response. The two create methods build errors with no HTTP
 * context, so their response code stays -1.
 */
package com.zalvador.pos.repository.error;

import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

import retrofit2.Response;

public class ErrorHelper {
    
    public static SyncError fromResponse(Response<?> response, String operation) {
        int code = response.code();
        String message = response.message();
        
        // Try to extract error message from the response body if available
        String errorBodyMessage = null;
        try {
            if (response.errorBody() != null) {
                // string() consumes the OkHttp body, so no other code can read the error body
                // after this.
                String errorBody = response.errorBody().string();
                // If the error body is a JSON response, try to parse it
                if (errorBody.startsWith("{")) {
                    try {
                        JSONObject jsonError = new JSONObject(errorBody);
                        // Try different possible fields for error message
                        errorBodyMessage = jsonError.optString("message", null);
                        if (errorBodyMessage == null || errorBodyMessage.isEmpty()) {
                            errorBodyMessage = jsonError.optString("error", null);
                        }
                        if (errorBodyMessage == null || errorBodyMessage.isEmpty()) {
                            errorBodyMessage = errorBody;
                        }
                    } catch (Exception parseEx) {
                        // If JSON parsing fails, use raw error body
                        errorBodyMessage = errorBody;
                    }
                } else {
                    errorBodyMessage = errorBody;
                }
            }
        } catch(Exception ex) {
            // A read failure is only logged, and the status line's message is used instead.
            Log.w("ErrorHelper", "Failed to read error body", ex);
        }

        // A blank body message falls back to the HTTP reason phrase from response.message().
        String originalMessage = errorBodyMessage != null && !errorBodyMessage.trim().isEmpty() 
            ? errorBodyMessage 
            : message;

        // Codes not listed here, such as 409 or 422, become UNKNOWN_ERROR. That is the only type
        // whose user message includes this text.
        if (code == 401 || code == 403) {
            return new SyncError(ErrorType.AUTHENTICATION_ERROR, operation, code, originalMessage);
        } else if (code == 404) {
            return new SyncError(ErrorType.NOT_FOUND_ERROR, operation, code, originalMessage);
        } else if (code == 400) {
            return new SyncError(ErrorType.VALIDATION_ERROR, operation, code, originalMessage);
        } else if (code >= 500) {
            return new SyncError(ErrorType.SERVER_ERROR, operation, code, originalMessage);
        } else {
            return new SyncError(ErrorType.UNKNOWN_ERROR, operation, code, originalMessage);
        }
    }

    public static SyncError fromThrowable(Throwable throwable, String operation) {
        // All three named types are IOException subclasses, so they get the same NETWORK_ERROR as
        // the next branch. Anything that is not an IOException becomes UNKNOWN_ERROR.
        if (throwable instanceof ConnectException || 
            throwable instanceof UnknownHostException ||
            throwable instanceof SocketTimeoutException) {
            return new SyncError(ErrorType.NETWORK_ERROR, operation, throwable);
        } else if (throwable instanceof IOException) {
            return new SyncError(ErrorType.NETWORK_ERROR, operation, throwable);
        } else {
            return new SyncError(ErrorType.UNKNOWN_ERROR, operation, throwable);
        }
    }

    public static SyncError createDatabaseError(String operation, String message) {
        return new SyncError(ErrorType.DATABASE_ERROR, operation, message);
    }

    public static SyncError createError(ErrorType errorType, String operation, String message) {
        return new SyncError(errorType, operation, message);
    }
}
