/*
 * Carries a classified failure as a checked exception: its error type, the operation text, an HTTP
 * status when there was one, and the raw server or cause message. Each constructor passes text
 * built by generateUserMessage to Exception, so getMessage and getUserMessage return that wording.
 * getOriginalMessage keeps the raw text, and getDetailedMessage joins all fields into one line.
 */
package com.zalvador.pos.repository.error;

/**
 * Custom exception class for handling sync-related errors with detailed error information
 */
public class SyncError extends Exception {
    private final ErrorType errorType;
    private final String operation;
    /**
     * -1 means no HTTP status was involved, and getDetailedMessage then leaves the code out.
     */
    private final int responseCode;
    private final String originalMessage;

    public SyncError(ErrorType errorType, String operation, String message) {
        super(generateUserMessage(errorType, operation, message));
        this.errorType = errorType;
        this.operation = operation;
        this.responseCode = -1;
        this.originalMessage = message;
    }

    public SyncError(ErrorType errorType, String operation, int responseCode, String message) {
        super(generateUserMessage(errorType, operation, message));
        this.errorType = errorType;
        this.operation = operation;
        this.responseCode = responseCode;
        this.originalMessage = message;
    }

    /**
     * cause must not be null, because its message is read before any field is set. A cause with no
     * message leaves originalMessage null.
     */
    public SyncError(ErrorType errorType, String operation, Throwable cause) {
        super(generateUserMessage(errorType, operation, cause.getMessage()), cause);
        this.errorType = errorType;
        this.operation = operation;
        this.responseCode = -1;
        this.originalMessage = cause.getMessage();
    }

    /**
     * Only the default branch, reached by UNKNOWN_ERROR, shows originalMessage, and operation
     * always follows the word while. So UNKNOWN_ERROR with "loading orders" and "Conflict" gives
     * "Unknown error occurred while loading orders: Conflict".
     */
    private static String generateUserMessage(ErrorType errorType, String operation, String originalMessage) {
        switch (errorType) {
            case NETWORK_ERROR:
                return "Network connection failed while " + operation + ". Please check your internet connection.";
            case SERVER_ERROR:
                return "Server error occurred while " + operation + ". Please try again later.";
            case AUTHENTICATION_ERROR:
                return "Authentication failed while " + operation + ". Please re-authenticate.";
            case NOT_FOUND_ERROR:
                return "Data not found while " + operation + ".";
            case VALIDATION_ERROR:
                return "Invalid data received while " + operation + ".";
            case DATABASE_ERROR:
                return "Local database error while " + operation + ". Please contact support.";
            default:
                return "Unknown error occurred while " + operation + ": " + originalMessage;
        }
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getOperation() {
        return operation;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getOriginalMessage() {
        return originalMessage;
    }

    public String getDetailedMessage() {
        // For a 404 while loading order this gives ErrorType: NOT_FOUND_ERROR, Operation: loading
        // order, ResponseCode: 404, Message: and then the raw text. A cause is appended only when
        // it has a message.
        StringBuilder sb = new StringBuilder();
        sb.append("ErrorType: ").append(errorType);
        sb.append(", Operation: ").append(operation);
        if(responseCode != -1) {
            sb.append(", ResponseCode: ").append(responseCode);
        }
        sb.append(", Message: ").append(originalMessage);
        if (getCause() != null && getCause().getMessage() != null) {
            sb.append(", Cause: ").append(getCause().getMessage());
        }
        return sb.toString();
    }

    /**
     * Returns a user-friendly error message that can be safely displayed in the UI
     */
    public String getUserMessage() {
        return getMessage();
    }
}
