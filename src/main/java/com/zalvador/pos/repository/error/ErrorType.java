package com.zalvador.pos.repository.error;

/**
 * Enum representing different types of errors that can occur during data synchronization
 */
public enum ErrorType {
    /**
     * Every IOException from a request maps here, not only connection failures.
     */
    NETWORK_ERROR,
    SERVER_ERROR,
    AUTHENTICATION_ERROR,
    NOT_FOUND_ERROR,
    VALIDATION_ERROR,
    DATABASE_ERROR,
    UNKNOWN_ERROR;
}
