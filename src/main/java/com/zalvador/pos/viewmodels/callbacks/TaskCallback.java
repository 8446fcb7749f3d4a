/*
 * Implementers receive either the result through onSuccess or the error through onFailure.
 */
package com.zalvador.pos.viewmodels.callbacks;

/** The result of a task that a view model or dialog runs. */
public interface TaskCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable t);
}
