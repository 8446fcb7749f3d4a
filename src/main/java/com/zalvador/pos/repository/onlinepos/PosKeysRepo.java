/*
 * Wraps the layout, panel and key endpoints of the online POS service, offering most operations
 * both as a Future and as a Retrofit callback. Future methods run the synchronous call on the
 * shared backofficeExecutor and either return the body or throw an error built by ErrorHelper.
 * Callback methods enqueue the call and route every outcome to exactly one of onSuccess or
 * onFailure. Every request goes through the single PosKeysService proxy made in the constructor,
 * and panels and keys are always addressed under a layout id. Every read query turns a 404 into an
 * empty list instead of an error.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.PosKeysService;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.Key;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.Layout;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.Panel;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PosKeysRepo {

    private final PosKeysService service;
    private final Application application;

    public PosKeysRepo(Application application) {
        this.application = application;
        // The service proxy is built once per repository from the online POS Retrofit instance and
        // shared by every method below; a Retrofit Call can only run once, so each method asks the
        // service for a fresh Call.
        service = RetrofitOnlinePOSClientInstance.getRetrofitInstance().create(PosKeysService.class);
    }

    /**
     * Runs the request synchronously on backofficeExecutor, so the caller's thread blocks only
     * when it calls get() on the returned Future; anything thrown inside surfaces from get()
     * wrapped in an ExecutionException.
     */
    public Future<java.util.List<Layout>> GetLayouts() {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<java.util.List<Layout>> r = service.getLayouts().execute();
                // Only status 200 yields the body; other success codes such as 201 or 204 fall
                // through to the error path below.
                if (r.code() == 200) return r.body();
                // A 404 means no layouts, so a fresh empty list is returned instead of an error,
                // and callers can iterate the result without treating "none found" as a failure.
                if (r.code() == 404) return new ArrayList<>();
                // Any other status, for example 500, becomes an error built from the response,
                // thrown inside the try so the catch below sees it as well.
                throw ErrorHelper.fromResponse(r, "loading layouts");
            } catch (Exception e) {
                // Unchecked errors pass through unchanged, including the one thrown just above if
                // ErrorHelper produced a runtime exception; only checked ones, such as an
                // IOException from execute(), are wrapped with the same context text.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading layouts");
            }
        });
    }

    /**
     * Callback form of the layout query, using the same 200, 404 and other-status rules as the
     * Future form above.
     */
    public void GetLayouts(final CollectionOfDataCallback<Layout> callback) {
        service.getLayouts().enqueue(new Callback<java.util.List<Layout>>() {
            @Override
            public void onResponse(Call<java.util.List<Layout>> call, Response<java.util.List<Layout>> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(new ArrayList<>());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading layouts"));
            }
            @Override
            public void onFailure(Call<java.util.List<Layout>> call, Throwable t) {
                // Transport failures such as no connection, a timeout or an unreadable body never
                // produce a response, so they are reported here with the same context text as
                // status errors.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading layouts"));
            }
        });
    }

    /**
     * Creates a layout and returns the server's copy on 200. A 404 yields null rather than an
     * error, so callers of get() must check for null; the callback form below sends a 404 to
     * onFailure instead.
     */
    public Future<Layout> PostLayout(Layout layoutModel) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<Layout> r = service.postLayout(layoutModel).execute();
                if (r.code() == 200) return r.body();
                if (r.code() == 404) return null;
                throw ErrorHelper.fromResponse(r, "creating layout");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "creating layout");
            }
        });
    }

    /**
     * Creates a layout asynchronously; any status other than 200, 404 included, goes to onFailure.
     */
    public void PostLayout(Layout layoutModel, final SingleItemOfDataCallback<Layout> callback) {
        service.postLayout(layoutModel).enqueue(new Callback<Layout>() {
            @Override
            public void onResponse(Call<Layout> call, Response<Layout> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "creating layout"));
            }
            @Override
            public void onFailure(Call<Layout> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating layout"));
            }
        });
    }

    /**
     * Deletes a layout by id. The response has no body, so success is reported as true, and only
     * status 200 counts: a 204 reply would reach onFailure.
     */
    public void DeleteLayout(int layoutId, final SingleItemOfDataCallback<Boolean> callback) {
        service.deleteLayout(layoutId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) callback.onSuccess(true);
                else callback.onFailure(ErrorHelper.fromResponse(response, "deleting layout"));
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "deleting layout"));
            }
        });
    }

    /**
     * Panel query scoped to one layout, run on backofficeExecutor; as with layouts, a 404 is taken
     * as an empty panel list.
     */
    public Future<java.util.List<Panel>> GetPanels(int layoutId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<java.util.List<Panel>> r = service.getPanels(layoutId).execute();
                if (r.code() == 200) return r.body();
                if (r.code() == 404) return new ArrayList<>();
                throw ErrorHelper.fromResponse(r, "loading panels");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading panels");
            }
        });
    }

    /**
     * Asynchronous panel query with the same 404-to-empty-list mapping as the Future form.
     */
    public void GetPanels(int layoutId, final CollectionOfDataCallback<Panel> callback) {
        service.getPanels(layoutId).enqueue(new Callback<java.util.List<Panel>>() {
            @Override
            public void onResponse(Call<java.util.List<Panel>> call, Response<java.util.List<Panel>> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(new ArrayList<>());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading panels"));
            }
            @Override
            public void onFailure(Call<java.util.List<Panel>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading panels"));
            }
        });
    }

    /**
     * Adds a panel under layoutId and hands the server's Panel to onSuccess on 200; there is no
     * 404 special case, so a 404 is a failure.
     */
    public void PostPanel(int layoutId, Panel model, final SingleItemOfDataCallback<Panel> callback) {
        service.postPanel(layoutId, model).enqueue(new Callback<Panel>() {
            @Override
            public void onResponse(Call<Panel> call, Response<Panel> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "creating panel"));
            }
            @Override
            public void onFailure(Call<Panel> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating panel"));
            }
        });
    }

    /**
     * Removes one panel; the service call takes both the layout id and the panel id, and only
     * status 200 is reported as success.
     */
    public void DeletePanel(int layoutId, int panelId, final SingleItemOfDataCallback<Boolean> callback) {
        service.deletePanel(layoutId, panelId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) callback.onSuccess(true);
                else callback.onFailure(ErrorHelper.fromResponse(response, "deleting panel"));
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "deleting panel"));
            }
        });
    }

    /**
     * Loads keys for a layout id alone, whereas GetKeysByPanel also passes a panel id; a 404 gives
     * an empty list.
     */
    public Future<java.util.List<Key>> GetKeys(int layoutId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<java.util.List<Key>> r = service.getKeys(layoutId).execute();
                if (r.code() == 200) return r.body();
                if (r.code() == 404) return new ArrayList<>();
                throw ErrorHelper.fromResponse(r, "loading keys");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading keys");
            }
        });
    }

    public void GetKeys(int layoutId, final CollectionOfDataCallback<Key> callback) {
        service.getKeys(layoutId).enqueue(new Callback<java.util.List<Key>>() {
            @Override
            public void onResponse(Call<java.util.List<Key>> call, Response<java.util.List<Key>> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(new ArrayList<>());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading keys"));
            }
            @Override
            public void onFailure(Call<java.util.List<Key>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading keys"));
            }
        });
    }

    /**
     * Same flow as GetKeys with a panel id added to the request. Because a 404 still becomes an
     * empty list, a missing panel and a panel with no keys look the same to the caller.
     */
    public Future<java.util.List<Key>> GetKeysByPanel(int layoutId, int panelId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<java.util.List<Key>> r = service.getKeysByPanel(layoutId, panelId).execute();
                if (r.code() == 200) return r.body();
                if (r.code() == 404) return new ArrayList<>();
                throw ErrorHelper.fromResponse(r, "loading keys by panel");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading keys by panel");
            }
        });
    }

    /**
     * Callback form of the per-panel key query, with the same 404-to-empty-list mapping.
     */
    public void GetKeysByPanel(int layoutId, int panelId, final CollectionOfDataCallback<Key> callback) {
        service.getKeysByPanel(layoutId, panelId).enqueue(new Callback<java.util.List<Key>>() {
            @Override
            public void onResponse(Call<java.util.List<Key>> call, Response<java.util.List<Key>> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(new ArrayList<>());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading keys by panel"));
            }
            @Override
            public void onFailure(Call<java.util.List<Key>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading keys by panel"));
            }
        });
    }

    /**
     * Creates a key under layoutId; unlike DeleteKey, the request carries no separate panel id.
     * Only status 200 delivers the created Key.
     */
    public void PostKey(int layoutId, Key model, final SingleItemOfDataCallback<Key> callback) {
        service.postKey(layoutId, model).enqueue(new Callback<Key>() {
            @Override
            public void onResponse(Call<Key> call, Response<Key> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "creating key"));
            }
            @Override
            public void onFailure(Call<Key> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating key"));
            }
        });
    }

    /**
     * Deletes one key addressed by layout, panel and key id; success is reported as true, and only
     * on status 200.
     */
    public void DeleteKey(int layoutId, int panelId, int keyId, final SingleItemOfDataCallback<Boolean> callback) {
        service.deleteKey(layoutId, panelId, keyId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) callback.onSuccess(true);
                else callback.onFailure(ErrorHelper.fromResponse(response, "deleting key"));
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "deleting key"));
            }
        });
    }
}
