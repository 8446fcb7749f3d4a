/*
 * Loads and creates condiment groups through the back-office REST API. The Future list read runs
 * getAllAsync on the shared backofficeExecutor. That method pages through the groups of the branch
 * held in ConfigurationManager's configuration, 1000 at a time, until a short page arrives. The
 * callback list read instead makes a single unpaged getAll request for the given branch. Both
 * treat 404 as no data, and create accepts only 200.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.CondimentGroupService;
import com.zalvador.pos.dataservices.backoffice.models.CondimentGroup;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CondimentGroupRepo implements IBackofficeRepo<CondimentGroup> {
    private final CondimentGroupService service;
    private final Application application;

    public CondimentGroupRepo(Application application){
        this.application = application;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(CondimentGroupService.class);
    }


    /**
     * The branch id is read from ConfigurationManager.getConfig().getBranch().Id when the task
     * runs, so the configuration must already hold a branch by then.
     */
    @Override
    public Future<List<CondimentGroup>> GetAll(int branchId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                return getAllAsync(ConfigurationManager.getConfig().getBranch().Id);
            } catch (Exception ex) {
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading condiment groups");
            }
        });
    }

    /**
     * A single request with no paging, so the result is whatever the getAll endpoint returns in
     * one response.
     */
    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<CondimentGroup> callback) {
        service.getAll(branchId).enqueue(new Callback<List<CondimentGroup>>() {
            @Override
            public void onResponse(Call<List<CondimentGroup>> call, Response<List<CondimentGroup>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading condiment groups"));
                }
            }

            @Override
            public void onFailure(Call<List<CondimentGroup>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading condiment groups"));
            }
        });
    }

    /**
     * Only status 200 counts as success; every other status goes to onFailure with the
     * response-derived error.
     */
    @Override
    public void Post(int branchId, CondimentGroup request, SingleItemOfDataCallback<CondimentGroup> callback) {
        service.post(branchId, request).enqueue(new Callback<CondimentGroup>() {
            @Override
            public void onResponse(Call<CondimentGroup> call, Response<CondimentGroup> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating condiment group"));
                }
            }

            @Override
            public void onFailure(Call<CondimentGroup> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating condiment group"));
            }
        });
    }

    /**
     * Loads the full list by requesting pages in order until a page returns fewer items than the page size.
     */
    public List<CondimentGroup> getAllAsync(int branchId) throws Exception {
        // Each page is a blocking execute() on the calling thread, so the whole load blocks until
        // the last page arrives; GetAll wraps it in a task on backofficeExecutor.
        try {
            ArrayList<CondimentGroup> items = new ArrayList<>();
            int skip = 0;
            int pageSize = 1000;
            // Starting resultsCount at pageSize makes the loop condition true, so the first page
            // is always requested.
            int resultsCount = pageSize;

            while (resultsCount == pageSize) {
                Response<List<CondimentGroup>> response = service.getPage(branchId, skip, pageSize).execute();
                if (response.code() == 200) {
                    // With 2500 groups the pages hold 1000, 1000 and 500, so three requests are
                    // made and the loop stops on the 500. With exactly 2000, a third request that
                    // returns 0 items ends it.
                    resultsCount = response.body().size();
                    // skip grows by a full pageSize after each page, so requests ask for offsets
                    // 0, 1000, 2000 and so on.
                    skip = skip + pageSize;
                    items.addAll(response.body());
                } else if (response.code() == 404) {
                    // A 404 ends paging but keeps the groups already gathered; on the first page
                    // it gives an empty list.
                    resultsCount = 0;
                } else {
                    // Any other status aborts the whole load, and the pages already gathered are
                    // discarded with the local list.
                    throw ErrorHelper.fromResponse(response, "loading condiment groups page");
                }
            }

            return items;
        } catch (Exception ex) {
            if (ex instanceof RuntimeException) throw (RuntimeException) ex;
            throw ErrorHelper.fromThrowable(ex, "loading condiment groups");
        }
    }
}
