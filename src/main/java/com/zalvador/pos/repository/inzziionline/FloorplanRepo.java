/*
 * Lists a branch's floorplan areas from the online floorplan service. The Future form runs a
 * blocking execute() on the back-office executor and throws on failure. The callback form enqueues
 * the same request and reports through onSuccess or onFailure. Both forms map 200 to the area
 * list, 404 to an empty list and other statuses to a SyncError whose operation is loading
 * floorplan areas.
 */
package com.zalvador.pos.repository.inzziionline;

import android.app.Application;

import com.zalvador.pos.dataservices.inzziionline.FloorplanService;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Area;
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
 * Floorplan areas from the SeldatecOnline service. The blocking GetAll runs on the back-office
 * executor.
 */
public class FloorplanRepo implements IBackofficeRepo<Area> {
    private final Application application;
    private final FloorplanService service;

    public FloorplanRepo(Application application) {
        this.application = application;
        service = RetrofitSeldatecOnlineClientInstance.getRetrofitInstance().create(FloorplanService.class);
    }

    @Override
    public Future<List<Area>> GetAll(int branchNo) {
        // Future.get blocks until the network round trip finishes and rethrows failures wrapped in
        // ExecutionException.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<List<Area>> call = service.getAreas(branchNo);
                retrofit2.Response<List<Area>> response = call.execute();

                // A 404 is answered with a new empty list rather than an error.
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    return new ArrayList<>();
                } else {
                    throw ErrorHelper.fromResponse(response, "loading floorplan areas");
                }
            } catch (Exception e) {
                // Only checked exceptions are converted; a RuntimeException ends the task
                // unchanged.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading floorplan areas");
            }
        });
    }

    @Override
    public void GetAll(int branchNo, CollectionOfDataCallback<Area> callback) {
        Call<List<Area>> call = service.getAreas(branchNo);
        call.enqueue(new Callback<List<Area>>() {
            @Override
            public void onResponse(Call<List<Area>> call, Response<List<Area>> response) {
                // A 500 here, for example, reaches onFailure as SERVER_ERROR with the message
                // Server error occurred while loading floorplan areas. Please try again later.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else if (response.code() == 404)
                    callback.onSuccess(new ArrayList<>());
                else
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading floorplan areas"));
            }

            @Override
            public void onFailure(Call<List<Area>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading floorplan areas"));
            }
        });
    }

    @Override
    public void Post(int branchNo, Area item, SingleItemOfDataCallback<Area> callback) {
    }
}
