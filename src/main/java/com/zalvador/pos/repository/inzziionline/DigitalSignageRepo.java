/*
 * Lists a branch's digital signage screens from the online signage service. It offers a Future
 * that blocks on the request inside the back-office executor, or an enqueued call that answers a
 * callback. Both paths treat 200 as the screen list, 404 as an empty list and any other status as
 * an error built through ErrorHelper, so a 404 always reaches callers as success.
 */
package com.zalvador.pos.repository.inzziionline;

import android.app.Application;

import com.zalvador.pos.dataservices.inzziionline.DigitalSignageService;
import com.zalvador.pos.dataservices.inzziionline.models.DigitalSignageScreen;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.backoffice.IBackofficeRepo;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Digital signage screens from the SeldatecOnline service. The blocking GetAll runs on the
 * back-office executor.
 */
public class DigitalSignageRepo implements IBackofficeRepo<DigitalSignageScreen> {
    private final Application application;
    private final DigitalSignageService service;

    public DigitalSignageRepo(Application application) {
        this.application = application;
        service = RetrofitSeldatecOnlineClientInstance.getRetrofitInstance().create(DigitalSignageService.class);
    }

    @Override
    public Future<List<DigitalSignageScreen>> GetAll(int branchNo) {
        // Nothing is requested until the executor runs the task, and the request then runs
        // synchronously on that executor thread.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<List<DigitalSignageScreen>> call = service.getDigitalSignageScreens(branchNo);
                retrofit2.Response<List<DigitalSignageScreen>> response = call.execute();

                // Because 404 becomes an empty list, callers cannot tell a missing resource from a
                // branch with no screens.
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    return new ArrayList<>();
                } else {
                    throw ErrorHelper.fromResponse(response, "loading digital signage screens");
                }
            } catch (Exception e) {
                // Runtime exceptions are rethrown untouched. Checked ones, such as an IOException
                // from execute(), go through fromThrowable and become NETWORK_ERROR or
                // UNKNOWN_ERROR.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading digital signage screens");
            }
        });
    }

    @Override
    public void GetAll(int branchNo, CollectionOfDataCallback<DigitalSignageScreen> callback) {
        Call<List<DigitalSignageScreen>> call = service.getDigitalSignageScreens(branchNo);

        // enqueue returns at once; exactly one of the two methods below runs later, each calling
        // the callback a single time.
        call.enqueue(new Callback<List<DigitalSignageScreen>>() {
            @Override
            public void onResponse(Call<List<DigitalSignageScreen>> call, Response<List<DigitalSignageScreen>> response) {
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else if (response.code() == 404)
                    callback.onSuccess(new ArrayList<>());
                else
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading digital signage screens"));
            }

            @Override
            public void onFailure(Call<List<DigitalSignageScreen>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading digital signage screens"));
            }
        });
    }

    @Override
    public void Post(int branchNo, DigitalSignageScreen item, SingleItemOfDataCallback<DigitalSignageScreen> callback) {
    }
}
