/*
 * Triggers seed and complete-data requests on the online POS service; their responses carry no
 * body, so success is reduced to a Boolean true. Each request comes as a Future run on the shared
 * backofficeExecutor and as a callback form enqueued through Retrofit. Both forms accept only
 * status 200 and turn every other status, or a transport failure, into an error from ErrorHelper.
 * Unlike the list queries in PosKeysRepo, a 404 here is an error, not an empty result.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.SeedsService;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeedsRepo {
    private final SeedsService service;
    private final Application application;

    public SeedsRepo(Application application) {
        this.application = application;
        // The single service proxy for this repository comes from the online POS Retrofit
        // instance, while the Future methods run on the back office client's executor.
        service = RetrofitOnlinePOSClientInstance.getRetrofitInstance().create(SeedsService.class);
    }

    /**
     * Posts the system seeds. The Future never completes with false, because every non-200 outcome
     * throws, so get() either returns true or throws an ExecutionException.
     */
    public Future<Boolean> post() {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<Void> r = service.post().execute();
                if (r.code() == 200) return true;
                throw ErrorHelper.fromResponse(r, "posting system seeds");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "posting system seeds");
            }
        });
    }

    /**
     * Callback form of the system seed post: onSuccess(true) on 200, otherwise onFailure with the
     * "posting system seeds" context.
     */
    public void post(final SingleItemOfDataCallback<Boolean> callback) {
        service.post().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) callback.onSuccess(true);
                else callback.onFailure(ErrorHelper.fromResponse(response, "posting system seeds"));
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "posting system seeds"));
            }
        });
    }

    /**
     * Overload taking a branch id, which goes to the service's int-parameter post; status rules
     * match the parameterless version, but errors carry "posting branch seeds" as context.
     */
    public Future<Boolean> post(int tmpBranchId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<Void> r = service.post(tmpBranchId).execute();
                if (r.code() == 200) return true;
                throw ErrorHelper.fromResponse(r, "posting branch seeds");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "posting branch seeds");
            }
        });
    }

    /**
     * Callback form of the branch seed post; any status other than 200 is a failure.
     */
    public void post(int tmpBranchId, final SingleItemOfDataCallback<Boolean> callback) {
        service.post(tmpBranchId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) callback.onSuccess(true);
                else callback.onFailure(ErrorHelper.fromResponse(response, "posting branch seeds"));
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "posting branch seeds"));
            }
        });
    }

    /**
     * The response type is Void, so no data reaches the caller: true only confirms that the server
     * answered 200.
     */
    public Future<Boolean> GetCompleteData() {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<Void> r = service.getCompleteData().execute();
                if (r.code() == 200) return true;
                throw ErrorHelper.fromResponse(r, "getting complete data");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "getting complete data");
            }
        });
    }

    /**
     * Callback form of the complete-data request with the same 200-only success rule.
     */
    public void GetCompleteData(final SingleItemOfDataCallback<Boolean> callback) {
        service.getCompleteData().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) callback.onSuccess(true);
                else callback.onFailure(ErrorHelper.fromResponse(response, "getting complete data"));
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "getting complete data"));
            }
        });
    }
}
