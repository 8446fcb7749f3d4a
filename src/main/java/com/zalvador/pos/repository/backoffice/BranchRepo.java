/*
 * Fetches branches from the back-office REST API and keeps only those whose IsAndroidPos flag is
 * set. Each read comes in two forms. One runs a blocking execute() on the shared
 * backofficeExecutor and returns a Future. The other enqueues the call and reports through a
 * callback. In both forms, 200 yields data, 404 yields an empty list or null, and any other status
 * or transport error becomes an ErrorHelper exception tagged with a short context text. Creating a
 * branch is not offered and fails at once.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.BranchService;
import com.zalvador.pos.dataservices.backoffice.models.Branch;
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

public class BranchRepo implements IBackofficeRepo<Branch>{
    private final BranchService service;
    private final Application application;


    public BranchRepo(Application application){
        this.application = application;
        // The proxy comes from the shared Retrofit instance, so every request uses that instance's
        // base URL and HTTP client.
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(BranchService.class);
    }


    /**
     * The task runs on the shared executor, so an exception thrown inside it reaches the caller as
     * an ExecutionException from Future.get().
     */
    @Override
    public Future<List<Branch>> GetAll(int branchId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<Branch>> response = service.getAll().execute();
                if (response.code() == 200) {
                    List<Branch> branches = new ArrayList<>();
                    if (response.body() != null) {
                        for (Branch branch : response.body()) {
                            // Non-Android branches are dropped, so a response of three branches
                            // with only one flagged yields a list of one.
                            if (branch.IsAndroidPos) branches.add(branch);
                        }
                    }
                    return branches;
                } else if (response.code() == 404) {
                    // A 404 means no branches rather than an error.
                    return new ArrayList<>();
                } else {
                    throw ErrorHelper.fromResponse(response, "loading branches");
                }
            } catch (Exception ex) {
                // Unchecked exceptions pass through unchanged; checked ones, such as an
                // IOException from execute(), are wrapped by ErrorHelper.fromThrowable with the
                // same context text.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading branches");
            }
        });
    }

    /**
     * Same filtering and status rules as the Future form, but the call is enqueued, so this
     * returns at once and the callback fires later.
     */
    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<Branch> callback) {
        service.getAll().enqueue(new Callback<List<Branch>>() {
            @Override
            public void onResponse(Call<List<Branch>> call, Response<List<Branch>> response) {
                if (response.code() == 200) {
                    List<Branch> branches = new ArrayList<>();
                    if (response.body() != null) {
                        for (Branch branch : response.body()) {
                            if (branch.IsAndroidPos) branches.add(branch);
                        }
                    }

                    callback.onSuccess(branches);
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading branches"));
                }
            }

            @Override
            public void onFailure(Call<List<Branch>> call, Throwable t) {
                // Reached when no HTTP response arrives, for example on a network or conversion
                // error.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading branches"));
            }
        });
    }

    public Future<Branch> Get(int id) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<Branch> response = service.getBranch(id).execute();

                if (response.code() == 200) {
                    Branch branch = response.body();
                    // A branch that exists but is not flagged for Android is returned as null, the
                    // same as a 404, so callers cannot tell the two apart.
                    if (branch != null && branch.IsAndroidPos) return branch;
                    return null;
                } else if (response.code() == 404) {
                    return null;
                } else {
                    throw ErrorHelper.fromResponse(response, "loading branch");
                }
            } catch (Exception ex) {
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading branch");
            }
        });
    }

    public void Get(int branchId, SingleItemOfDataCallback<Branch> callback) {
        service.getBranch(branchId).enqueue(new Callback<Branch>() {
            @Override
            public void onResponse(Call<Branch> call, Response<Branch> response) {
                if(response.code() == 200) {
                    Branch branch = response.body();

                    // A null body, a non-Android branch and a 404 all end in onSuccess(null); only
                    // other statuses and transport errors reach onFailure.
                    if(branch != null){
                        if(branch.IsAndroidPos)
                            callback.onSuccess(branch);
                        else
                            callback.onSuccess(null);
                    }
                    else
                        callback.onSuccess(branch);
                } else if (response.code() == 404) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading branch"));
                }
            }

            @Override
            public void onFailure(Call<Branch> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading branch"));
            }
        });
    }

    @Override
    public void Post(int branchId, Branch request, SingleItemOfDataCallback<Branch> callback) {
        // No request is sent, and the failure is delivered synchronously on the caller's thread
        // before this method returns.
        callback.onFailure(new Exception("no such method in cloud"));
    }
}
