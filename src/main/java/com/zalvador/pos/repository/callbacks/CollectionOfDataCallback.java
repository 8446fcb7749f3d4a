/*
 * Repositories call exactly one method per request; a 404 listing arrives as an empty list.
 */
package com.zalvador.pos.repository.callbacks;

import java.util.List;

/** The result of a repository call that gives a list. */
public interface CollectionOfDataCallback<T> {
    void onSuccess(List<T> items);

    void onFailure(Throwable t);
}
