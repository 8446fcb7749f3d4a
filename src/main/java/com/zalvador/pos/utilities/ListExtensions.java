/*
 * Turns a plain list into a PagedList whose data source serves slices of that list. Both executors
 * run work on the calling thread, so the list is fully loaded when build returns.
 */
package com.zalvador.pos.utilities;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import java.util.List;
import java.util.concurrent.Executor;

public class ListExtensions {

    /**
     * Wraps an in-memory list as a PagedList holding all its items, for adapters that take paged
     * lists. The items are loaded at once on the calling thread.
     */
    public static <T> PagedList<T> ConvertToPagedList(List<T> items) {
        PositionalDataSource<T> source = new PositionalDataSource<T>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<T> callback) {
                // The initial load ignores the requested size and hands over the whole list at
                // position 0, with the list size as the total count.
                callback.onResult(items, 0, items.size());
            }

            @Override
            public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<T> callback) {
                // The range is clamped to the list end. With 10 items, start 8 and load size 5, it
                // returns items 8 and 9; a start past the end gives an empty sublist.
                int end = Math.min(items.size(), params.startPosition + params.loadSize);
                callback.onResult(items.subList(Math.min(params.startPosition, end), end));
            }
        };
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(Math.max(1, items.size()))
                .build();
        // A direct executor runs each task at once on the calling thread, so loading happens
        // synchronously inside build.
        Executor direct = Runnable::run;
        return new PagedList.Builder<>(source, config)
                .setNotifyExecutor(direct)
                .setFetchExecutor(direct)
                .build();
    }
}
