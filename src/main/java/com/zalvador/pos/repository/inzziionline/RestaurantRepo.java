/*
 * Fetches a branch's payment methods, restaurant record and loyalty settings from the remote
 * service, each in two forms: a Future whose task runs a blocking call on the shared backoffice
 * executor, and a callback form that queues the call through Retrofit. The constructor builds the
 * service from the shared Retrofit instance, and every method passes it the branch id. Both forms
 * map status the same way: 200 yields the body, 404 yields an empty list or null, and any other
 * status or a transport failure becomes an ErrorHelper error tagged with a short action label.
 */
package com.zalvador.pos.repository.inzziionline;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalvador.pos.dataservices.inzziionline.RestaurantService;
import com.zalvador.pos.dataservices.inzziionline.models.LoyaltySettings;
import com.zalvador.pos.dataservices.inzziionline.models.PaymentMethod;
import com.zalvador.pos.dataservices.inzziionline.models.Restaurant;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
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

public class RestaurantRepo {

    private final RestaurantService service;
    private final Application application;

    public RestaurantRepo(Application application) {
        this.application = application;
        // The service proxy is created once per repository and reused for every request; it comes
        // from the online client, while the executor used below comes from the backoffice client.
        service = RetrofitSeldatecOnlineClientInstance.getRetrofitInstance().create(RestaurantService.class);
    }

    public Future<List<PaymentMethod>> GetAll(int branchId)
    {
        // Runs on the backoffice executor so execute() blocks that worker rather than the caller;
        // anything thrown from the task reaches the caller wrapped in an ExecutionException from
        // Future.get().
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<PaymentMethod>> payload = service.getAll(branchId).execute();
                // Only 200 counts as success, so a 204 or other 2xx status falls through to the
                // error below; for example, branch 7 answering 404 gives an empty list, not an
                // error.
                if (payload.code() == 200) return payload.body();
                if (payload.code() == 404) return new ArrayList<>();
                throw ErrorHelper.fromResponse(payload, "loading restaurant payment methods");
            } catch (Exception ex) {
                // The error thrown above lands in this same catch; runtime exceptions pass through
                // unchanged so they are not wrapped twice, while checked ones such as an
                // IOException from execute() are converted by fromThrowable.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading restaurant payment methods");
            }
        });
    }

    public void GetAll(int branchId, CollectionOfDataCallback<PaymentMethod> callback)
    {
        // Retrofit queues the request without blocking and invokes exactly one of the two methods
        // below, so the callback receives either one onSuccess or one onFailure per call.
        service.getAll(branchId).enqueue(new Callback<List<PaymentMethod>>() {
            @Override
            public void onResponse(@NonNull Call<List<PaymentMethod>> call, @NonNull Response<List<PaymentMethod>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                    return;
                }
                if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                    return;
                }
                callback.onFailure(ErrorHelper.fromResponse(response, "loading restaurant payment methods"));
            }

            @Override
            public void onFailure(@NonNull Call<List<PaymentMethod>> call, @NonNull Throwable t) {
                // Reached for network failures or errors processing the response, not for HTTP
                // error codes, which arrive in onResponse.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading restaurant payment methods"));
            }
        });
    }

    public Future<Restaurant> GetRestaurant(int branchId)
    {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<Restaurant> payload = service.getRestaurant(branchId).execute();
                if (payload.code() == 200) return payload.body();
                // A missing restaurant is reported as a null result, so callers of get() must
                // check for null before using it.
                if (payload.code() == 404) return null;
                throw ErrorHelper.fromResponse(payload, "loading restaurant data");
            } catch (Exception ex) {
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading restaurant data");
            }
        });
    }

    public void GetRestaurant(int branchId, SingleItemOfDataCallback<Restaurant> callback)
    {
        service.getRestaurant(branchId).enqueue(new Callback<Restaurant>() {
            @Override
            public void onResponse(@NonNull Call<Restaurant> call, @NonNull Response<Restaurant> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                    return;
                }
                if (response.code() == 404) {
                    // As in the Future form, 404 is a success carrying null, so onSuccess
                    // implementations must accept a null restaurant.
                    callback.onSuccess(null);
                    return;
                }
                callback.onFailure(ErrorHelper.fromResponse(response, "loading restaurant data"));
            }

            @Override
            public void onFailure(@NonNull Call<Restaurant> call, @NonNull Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading restaurant data"));
            }
        });
    }

    public Future<LoyaltySettings> GetLoyaltySettings(int branchId)
    {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<LoyaltySettings> payload = service.getLoyaltySettings(branchId).execute();
                if (payload.code() == 200) return payload.body();
                // Same 404-to-null rule as GetRestaurant: absent loyalty settings are not treated
                // as an error.
                if (payload.code() == 404) return null;
                throw ErrorHelper.fromResponse(payload, "loading loyalty settings data");
            } catch (Exception ex) {
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading loyalty settings data");
            }
        });
    }

    public void GetLoyaltySettings(int branchId, SingleItemOfDataCallback<LoyaltySettings> callback)
    {
        service.getLoyaltySettings(branchId).enqueue(new Callback<LoyaltySettings>() {
            @Override
            public void onResponse(@NonNull Call<LoyaltySettings> call, @NonNull Response<LoyaltySettings> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                    return;
                }
                if (response.code() == 404) {
                    callback.onSuccess(null);
                    return;
                }
                callback.onFailure(ErrorHelper.fromResponse(response, "loading loyalty settings data"));
            }

            @Override
            public void onFailure(@NonNull Call<LoyaltySettings> call, @NonNull Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading loyalty settings data"));
            }
        });
    }
}
