/*
 * Unlike TaskCallback, onFailure gets a result alongside the error, so both can be inspected.
 */
package com.zalvador.pos.viewmodels.callbacks;

/** The result of a task whose failure can still carry a result (a payment that ended unknown). */
public interface TaskCallbackFailureResult<T> {
    void onSuccess(T result);

    void onFailure(T result, Throwable t);
}
