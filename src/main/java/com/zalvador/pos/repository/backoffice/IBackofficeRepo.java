/*
 * Two ways to list a branch's items, a Future or a callback, plus posting one item whose reply
 * goes to a callback.
 */
package com.zalvador.pos.repository.backoffice;

import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;

import java.util.List;
import java.util.concurrent.Future;

/**
 * A cloud data set of a branch that the sync and the back-office forms read and post through.
 */
public interface IBackofficeRepo<T> {
    Future<List<T>> GetAll(int branchId);

    void GetAll(int branchId, CollectionOfDataCallback<T> callback);

    void Post(int branchId, T item, SingleItemOfDataCallback<T> callback);
}
