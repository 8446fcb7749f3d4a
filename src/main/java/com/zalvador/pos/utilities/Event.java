/*
 * A one-shot holder: the first getContentIfNotHandled call gets the content and flips the flag,
 * and later calls get null. Because the method is synchronized, only one of two racing callers
 * receives it.
 */
package com.zalvador.pos.utilities;

/**
 * Wraps a LiveData value that must be handled only once, e.g. after the observer is attached
 * again on a configuration change.
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content the first time and null after that.
     */
    public synchronized T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
