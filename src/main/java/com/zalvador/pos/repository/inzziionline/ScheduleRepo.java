/*
 * Loads PLU schedules for a branch, either as a Future on the shared backoffice executor or
 * through a Retrofit callback, filtered by a channel chosen from the global kiosk flag. Both paths
 * map 200 to the body, 404 to an empty list and anything else to an ErrorHelper error.
 */
package com.zalvador.pos.repository.inzziionline;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.dataservices.inzziionline.ScheduleService;
import com.zalvador.pos.dataservices.inzziionline.models.schedule.PluSchedule;
import com.zalvador.pos.dataservices.inzziionline.models.schedule.ScheduleChannels;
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

public class ScheduleRepo implements IBackofficeRepo<PluSchedule> {

    private final ScheduleService service;
    private final Application application;

    public ScheduleRepo(Application application) {
        this.application = application;
        service = RetrofitSeldatecOnlineClientInstance.getRetrofitInstance().create(ScheduleService.class);
    }

    @Override
    public Future<List<PluSchedule>> GetAll(int branchId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                // The channel is read from PosApplication.isKiosk when the task runs on the
                // executor, not when GetAll is called, so a flag change in between affects the
                // request; getValue() converts it to the parameter passed to the service.
                ScheduleChannels channel = PosApplication.isKiosk ? ScheduleChannels.Kiosk : ScheduleChannels.Pos;
                Response<List<PluSchedule>> payload = service.getPluSchedule(branchId, channel.getValue()).execute();
                if (payload.code() == 200) return payload.body();
                // A 404 means no schedules, so callers get an empty list and can iterate without a
                // null check; any other non-200 code, including other 2xx codes, throws.
                if (payload.code() == 404) return new ArrayList<>();
                throw ErrorHelper.fromResponse(payload, "loading PLU schedules");
            } catch (Exception ex) {
                // Runtime exceptions, including the one thrown above, are rethrown as they are;
                // checked exceptions from execute() are wrapped by fromThrowable, and either
                // reaches Future.get() inside an ExecutionException.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading PLU schedules");
            }
        });
    }

    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<PluSchedule> callback) {
        // Here the channel is fixed at call time, before the request is queued.
        ScheduleChannels channel = PosApplication.isKiosk ? ScheduleChannels.Kiosk : ScheduleChannels.Pos;
        service.getPluSchedule(branchId, channel.getValue()).enqueue(new Callback<List<PluSchedule>>() {
            @Override
            public void onResponse(@NonNull Call<List<PluSchedule>> call, @NonNull Response<List<PluSchedule>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                    return;
                }
                if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                    return;
                }
                callback.onFailure(ErrorHelper.fromResponse(response, "loading PLU schedules"));
            }

            @Override
            public void onFailure(@NonNull Call<List<PluSchedule>> call, @NonNull Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading PLU schedules"));
            }
        });
    }

    @Override
    public void Post(int branchId, PluSchedule item, SingleItemOfDataCallback<PluSchedule> callback) {
    }
}
