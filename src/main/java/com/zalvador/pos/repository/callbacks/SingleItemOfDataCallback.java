/*
 * Repositories call exactly one method per request; any non-200 reply arrives as onFailure.
 */
package com.zalvador.pos.repository.callbacks;

/** The result of a repository call that gives one item. */
public interface SingleItemOfDataCallback<T> {
    void onSuccess(T item);

    void onFailure(Throwable t);
}
