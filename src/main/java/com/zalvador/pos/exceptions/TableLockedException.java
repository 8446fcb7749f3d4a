/*
 * Checked exception for a locked table; its four constructors pass the message and cause straight
 * to Exception, so callers must catch or declare it.
 */
package com.zalvador.pos.exceptions;

public class TableLockedException extends Exception {
    public TableLockedException() {
        // Default constructor
    }

    public TableLockedException(String message) {
        super(message);
    }

    public TableLockedException(String message, Throwable cause) {
        super(message, cause);
    }

    public TableLockedException(Throwable cause) {
        super(cause);
    }
}
