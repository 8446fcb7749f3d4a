/*
 * Reads and creates backoffice PLU notes through Retrofit. A list fetch is available both as a
 * blocking call on the shared backoffice executor, returned as a Future, and as a callback call. A
 * single-note lookup and the create call are callback-based. Status 200 delivers the body, and a
 * 404 delivers an empty result for both the list and the single lookup. Other statuses and
 * transport failures are turned into errors by ErrorHelper.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.PluNotesService;
import com.zalvador.pos.dataservices.backoffice.models.PluNote;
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

public class PluNoteRepo implements IBackofficeRepo<PluNote> {
    /**
     * Retrofit proxy for the PLU note endpoints, created once in the constructor.
     */
    private final PluNotesService service;

    private final Application application;

    public PluNoteRepo(Application app)
    {
        this.application = app;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(PluNotesService.class);
    }

    @Override
    public Future<List<PluNote>> GetAll(int restaurantId) {
        // The request blocks only the executor thread; errors come out of Future.get() wrapped in
        // an ExecutionException.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<PluNote>> response = service.getAll(restaurantId).execute();
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    // A 404 means no notes and is returned as an empty list.
                    return new ArrayList<>();
                }
                throw ErrorHelper.fromResponse(response, "loading PLU notes");
            } catch (Exception ex) {
                // Unchecked exceptions, such as one built by ErrorHelper above, pass through;
                // checked ones from execute() are converted first.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading PLU notes");
            }
        });
    }

    @Override
    public void GetAll(int restaurantId, CollectionOfDataCallback<PluNote> callback) {
        // Async list fetch with the same 200 and 404 rules as the Future variant.
        this.service.getAll(restaurantId).enqueue(new retrofit2.Callback<List<PluNote>>() {
            @Override
            public void onResponse(Call<List<PluNote>> call, Response<List<PluNote>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading PLU notes"));
                }
            }

            @Override
            public void onFailure(Call<List<PluNote>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading PLU notes"));
            }
        });
    }

    /**
     * Looks up one note by restaurantId and the random key string, delivering the result
     * asynchronously to the callback.
     */
    public void GetOne(int restaurantId, String random, SingleItemOfDataCallback<PluNote> callback) {
        this.service.getItem(restaurantId, random).enqueue(new retrofit2.Callback<PluNote>() {
            @Override
            public void onResponse(Call<PluNote> call, Response<PluNote> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    // A missing note still reaches onSuccess, as a freshly constructed PluNote. A
                    // caller can tell found from not found only by inspecting that object's
                    // fields.
                    callback.onSuccess(new PluNote());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading PLU note"));
                }
            }

            @Override
            public void onFailure(Call<PluNote> call, Throwable t) {
                // Called only for network or conversion failures, not for HTTP error statuses.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading PLU note"));
            }
        });
    }

    @Override
    public void Post(int restaurantId, PluNote item, SingleItemOfDataCallback<PluNote> callback) {
        // Creation has no 404 fallback, so any status other than 200 goes to onFailure.
        this.service.post(restaurantId, item).enqueue(new retrofit2.Callback<PluNote>() {
            @Override
            public void onResponse(Call<PluNote> call, Response<PluNote> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating PLU note"));
                }
            }

            @Override
            public void onFailure(Call<PluNote> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating PLU note"));
            }
        });
    }
}
