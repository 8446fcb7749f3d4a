/*
 * Loads and creates backoffice departments. The Future-based fetch pages through the whole list
 * for the configured branch, collecting 1000 rows per request with blocking calls on the
 * backoffice executor. The callback fetch and create go through Retrofit's async queue in a single
 * request each. In the list fetches a 404 means no data and yields an empty result, while any
 * other non-200 status or transport failure is reported through ErrorHelper.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.DepartmentService;
import com.zalvador.pos.dataservices.backoffice.models.Department;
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

public class DepartmentRepo implements IBackofficeRepo<Department> {
    private final DepartmentService service;

    private final Application application;

    public DepartmentRepo(Application app)
    {
        this.application = app;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(DepartmentService.class);
    }

    @Override
    public Future<List<Department>> GetAll(int restaurantId) {
        // The paged load runs on the executor thread. It uses the branch id from
        // ConfigurationManager, which must already be loaded when the task runs. Errors reach the
        // caller from Future.get() wrapped in an ExecutionException.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                return getAllAsync(ConfigurationManager.getConfig().getBranch().Id);
            } catch (Exception ex) {
                // Errors thrown by getAllAsync are already unchecked and pass straight through.
                // Only checked exceptions are wrapped here.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading departments");
            }
        });
    }

    @Override
    public void GetAll(int restaurantId, CollectionOfDataCallback<Department> callback) {
        // This is a single unpaged request, unlike the Future variant. Its result reaches the
        // callback through one of the two overrides below.
        this.service.getAll(restaurantId).enqueue(new retrofit2.Callback<List<Department>>() {
            @Override
            public void onResponse(Call<List<Department>> call, Response<List<Department>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading departments"));
                }
            }

            @Override
            public void onFailure(Call<List<Department>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading departments"));
            }
        });
    }

    @Override
    public void Post(int restaurantId, Department item, SingleItemOfDataCallback<Department> callback) {
        // Only 200 counts as a successful post; every other status is passed to onFailure.
        this.service.post(restaurantId, item).enqueue(new retrofit2.Callback<Department>() {
            @Override
            public void onResponse(Call<Department> call, Response<Department> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "posting department"));
                }
            }

            @Override
            public void onFailure(Call<Department> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "posting department"));
            }
        });
    }

    /**
     * Blocking method that must not run on the UI thread. Example: 2350 departments are fetched as
     * pages of 1000 at skip 0, 1000 at skip 1000, and 350 at skip 2000. The short page sets count
     * to 350, which ends the loop, so the method returns 2350 items. With exactly 2000 rows, a
     * third request is sent and the loop stops on an empty page or a 404.
     */
    public List<Department> getAllAsync(int branchId) throws Exception {
        try {
            List<Department> allDepartments = new ArrayList<>();
            int skip = 0;
            int take = 1000;
            int count = 1000;
            // Page through until a page comes back short
            while (count == 1000) {
                Response<List<Department>> response = this.service.getPage(branchId, skip, take).execute();

                if (response.code() == 200) {
                    count = response.body().size();
                    // skip advances by the literal 1000 rather than by take, so both values and
                    // the loop test must change together.
                    skip += 1000;
                    allDepartments.addAll(response.body());
                } else if (response.code() == 404) {
                    // A 404 ends the loop but keeps the pages already collected; a 404 on the
                    // first page gives an empty list.
                    count = 0;
                } else {
                    // A failed page discards all rows gathered so far; no partial list is
                    // returned.
                    throw ErrorHelper.fromResponse(response, "loading departments");
                }
            }

            return allDepartments;
        } catch (Exception ex) {
            if (ex instanceof RuntimeException) throw (RuntimeException) ex;
            throw ErrorHelper.fromThrowable(ex, "loading departments");
        }
    }
}
