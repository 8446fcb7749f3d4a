/*
 * Loads and creates backoffice modifiers. The Future-based load collects every modifier for the
 * configured branch by requesting pages of 1000 synchronously on the backoffice executor until a
 * page comes back short. The callback load and create each send one request through Retrofit's
 * async queue. For loads a 404 means no data; any other non-200 response or transport failure
 * becomes an error from ErrorHelper.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.ModifierService;
import com.zalvador.pos.dataservices.backoffice.models.Modifier;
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

public class ModifierRepo implements IBackofficeRepo<Modifier> {
    private final ModifierService service;

    private final Application application;

    public ModifierRepo(Application app)
    {
        this.application = app;
        // Retrofit proxy shared by the paged load, the single-request load and the create call.
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(ModifierService.class);
    }

    @Override
    public Future<List<Modifier>> GetAll(int restaurantId) {
        // The paged load uses the branch id read from ConfigurationManager when the task runs, so
        // configuration must be loaded before the Future is awaited. Failures reach the caller
        // from Future.get().
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                return getAllAsync(ConfigurationManager.getConfig().getBranch().Id);
            } catch (Exception ex) {
                // getAllAsync already throws unchecked errors, so these are rethrown directly;
                // only checked exceptions are wrapped.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading modifiers");
            }
        });
    }

    @Override
    public void GetAll(int restaurantId, CollectionOfDataCallback<Modifier> callback) {
        // Single request with no paging, delivering the result to the callback from one of the
        // overrides below.
        this.service.getAll(restaurantId).enqueue(new retrofit2.Callback<List<Modifier>>() {
            @Override
            public void onResponse(Call<List<Modifier>> call, Response<List<Modifier>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading modifiers"));
                }
            }

            @Override
            public void onFailure(Call<List<Modifier>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading modifiers"));
            }
        });
    }

    @Override
    public void Post(int restaurantId, Modifier item, SingleItemOfDataCallback<Modifier> callback) {
        // Only status 200 is accepted as a successful create.
        this.service.post(restaurantId, item).enqueue(new retrofit2.Callback<Modifier>() {
            @Override
            public void onResponse(Call<Modifier> call, Response<Modifier> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating modifier"));
                }
            }

            @Override
            public void onFailure(Call<Modifier> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating modifier"));
            }
        });
    }

    /**
     * Blocking method that must be called off the UI thread. Example: 1500 modifiers give pages of
     * 1000 at skip 0 and 500 at skip 1000. Count becomes 500, so the loop stops and the method
     * returns 1500 items. If the total is a multiple of 1000, one more request is made, and it
     * ends the loop with an empty page or a 404.
     */
    public List<Modifier> getAllAsync(int branchId) throws Exception {
        try {
            List<Modifier> allModifiers = new ArrayList<>();
            int skip = 0;
            int take = 1000;
            int count = 1000;
            // Page through until a page comes back short
            while (count == 1000) {
                Response<List<Modifier>> response = this.service.getPage(branchId, skip, take).execute();

                if (response.code() == 200) {
                    count = response.body().size();
                    // The skip step and the loop test both use the literal 1000, not take, so a
                    // page size change must update all three.
                    skip += 1000;
                    allModifiers.addAll(response.body());
                } else if (response.code() == 404) {
                    // A 404 stops paging and keeps the modifiers collected so far.
                    count = 0;
                } else {
                    // An error status on any page abandons the whole load, including pages already
                    // read.
                    throw ErrorHelper.fromResponse(response, "loading modifiers page");
                }
            }

            return allModifiers;
        } catch (Exception ex) {
            if (ex instanceof RuntimeException) throw (RuntimeException) ex;
            throw ErrorHelper.fromThrowable(ex, "loading modifiers");
        }
    }
}
