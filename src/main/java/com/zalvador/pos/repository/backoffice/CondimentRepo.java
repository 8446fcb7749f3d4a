/*
 * Loads and creates condiments through the back-office REST API. The Future list read pages
 * through all condiments of the branch held in ConfigurationManager's configuration via
 * getAllAsync. The callback list read makes one unpaged request, and a second callback read
 * narrows the list to one condiment group. Every read treats 404 as an empty list. Single creates
 * report through a callback and accept only 200. PostAll posts a list item by item on its own
 * single-thread executor and yields either all created condiments or null.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.CondimentService;
import com.zalvador.pos.dataservices.backoffice.models.Condiment;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CondimentRepo implements IBackofficeRepo<Condiment>{
    private final CondimentService service;
    private final Application application;

    public CondimentRepo(Application application){
        this.application = application;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(CondimentService.class);
    }


    /**
     * The branch id is taken from ConfigurationManager.getConfig().getBranch().Id when the task
     * runs, so a branch must be configured by then.
     */
    @Override
    public Future<List<Condiment>> GetAll(int branchId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                return getAllAsync(ConfigurationManager.getConfig().getBranch().Id);
            } catch (Exception ex) {
                // Unchecked exceptions from paging pass through unchanged; checked ones are
                // wrapped by ErrorHelper.fromThrowable.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading condiments");
            }
        });
    }

    /**
     * One unpaged request, unlike the Future form, which walks pages of 1000.
     */
    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<Condiment> callback) {
        service.getAll(branchId).enqueue(new Callback<List<Condiment>>() {
            @Override
            public void onResponse(Call<List<Condiment>> call, Response<List<Condiment>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading condiments"));
                }
            }

            @Override
            public void onFailure(Call<List<Condiment>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading condiments"));
            }
        });
    }

    /**
     * Asks the server for the condiments of one group in the branch; as in GetAll, a 404 is
     * reported as an empty list.
     */
    public void GetByGroup(int branchId, int groupId,CollectionOfDataCallback<Condiment> callback) {
        service.getByGroup(branchId, groupId).enqueue(new Callback<List<Condiment>>() {
            @Override
            public void onResponse(Call<List<Condiment>> call, Response<List<Condiment>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading condiments"));
                }
            }

            @Override
            public void onFailure(Call<List<Condiment>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading condiments"));
            }
        });
    }

    /**
     * Only status 200 counts as created; every other status goes to onFailure.
     */
    @Override
    public void Post(int branchId, Condiment request, SingleItemOfDataCallback<Condiment> callback) {
        service.post(branchId, request).enqueue(new Callback<Condiment>() {
            @Override
            public void onResponse(Call<Condiment> call, Response<Condiment> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating condiment"));
                }
            }

            @Override
            public void onFailure(Call<Condiment> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating condiment"));
            }
        });
    }

    /**
     * Each call makes a fresh one-thread pool rather than using backofficeExecutor, so the posts
     * of one call run in list order while separate calls may run side by side.
     */
    public Future<List<Condiment>> PostAll(int branchId, List<Condiment> condiments) {
        ExecutorService executor = Executors.newFixedThreadPool(1);

        Future<List<Condiment>> future = executor.submit(new Callable<List<Condiment>>() {
            @Override
            public List<Condiment> call() throws Exception {
                try {
                    List<Condiment> postedCondiments = new ArrayList<>();

                    // An empty input list sends no requests and yields an empty list.
                    for(Condiment condiment : condiments){
                        Response<Condiment> response = service.post(branchId, condiment).execute();

                        // Posting stops at the first response that is not 200, and the future then
                        // yields null. Condiments already created before that point are not part
                        // of any result.
                        if (response != null && response.code() == 200) {
                            // Results keep the input order, so when all succeed, entry i of the
                            // result is the server's reply for entry i of the input.
                            postedCondiments.add(response.body());
                        }
                        else return null;
                    }

                    return postedCondiments;
                }
                catch(Exception ex){
                    // Any exception, such as an IOException from execute(), also yields null, so
                    // Future.get() does not throw for request failures; callers must test for
                    // null.
                    return null;
                }

            }
        });
        // The submitted task still runs; the worker thread ends once it is done.
        executor.shutdown();
        return future;
    }

    /**
     * Loads the full list by requesting pages in order until a page returns fewer items than the page size.
     */
    public List<Condiment> getAllAsync(int branchId) throws Exception {
        // Blocks the calling thread for every page; GetAll runs it inside a task on
        // backofficeExecutor.
        try {
            ArrayList<Condiment> items = new ArrayList<>();
            int skip = 0;
            int pageSize = 1000;
            // Starting resultsCount at pageSize guarantees that the first page is requested.
            int resultsCount = pageSize;

            while (resultsCount == pageSize) {
                Response<List<Condiment>> response = service.getPage(branchId, skip, pageSize).execute();
                if (response.code() == 200) {
                    // Three pages of 1000, 1000 and 400 give 2400 condiments and stop on the short
                    // page. A total of exactly 3000 needs a fourth request that returns 0 items.
                    resultsCount = response.body().size();
                    // Offsets run 0, 1000, 2000 and so on, one full page apart.
                    skip = skip + pageSize;
                    items.addAll(response.body());
                } else if (response.code() == 404) {
                    // A 404 ends paging and keeps what was already gathered; on the first page it
                    // means an empty list.
                    resultsCount = 0;
                } else {
                    // Any other status aborts the load and drops all pages fetched so far.
                    throw ErrorHelper.fromResponse(response, "loading condiments page");
                }
            }

            return items;
        } catch (Exception ex) {
            if (ex instanceof RuntimeException) throw (RuntimeException) ex;
            throw ErrorHelper.fromThrowable(ex, "loading condiments");
        }
    }
}
