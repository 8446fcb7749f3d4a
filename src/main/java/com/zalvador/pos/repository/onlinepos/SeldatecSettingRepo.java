/*
 * Wraps a remote service that lists, creates and deletes payment gateway links and triggers a
 * tender check. The constructor builds one Retrofit service, and every method uses it. Future
 * methods call execute() inside a task on the backoffice executor, so the caller's get() waits for
 * the HTTP result. Callback methods use enqueue() and report later through onSuccess or onFailure.
 * Only status 200 counts as success, except that a 404 when listing means an empty list.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.SeldatecSettingService;
import com.zalvador.pos.dataservices.onlinepos.models.SeldatecPaymentGatewayLink;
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

/**
 * Wraps SeldatecSettingService with two styles of call: Future methods that block on the backoffice
 * executor, and callback methods that use Retrofit's enqueue.
 */
public class SeldatecSettingRepo {
    /**
     * Built once in the constructor from the online POS Retrofit instance; the Future methods
     * borrow only the executor from the backoffice client class, and their requests still go
     * through this service.
     */
    private SeldatecSettingService service;
    private final Application application;
    public SeldatecSettingRepo(Application application) {
        this.application = application;
        service= RetrofitOnlinePOSClientInstance.getRetrofitInstance().create(SeldatecSettingService.class);
    }
    public Future<List<SeldatecPaymentGatewayLink>> GetSeldatecPaymentLinks() {
        // The lambda returns a value, so it is submitted as a Callable; anything it throws reaches
        // the caller as an ExecutionException from Future.get().
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                retrofit2.Response<List<SeldatecPaymentGatewayLink>> response = service.getSeldatecPaymentLinks().execute();
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    return new ArrayList<>();
                }
                throw ErrorHelper.fromResponse(response, "loading payment gateway links");
            } catch (Exception e) {
                // Runtime errors, including the one thrown just above, pass through unchanged
                // rather than being wrapped twice; other exceptions, such as an I/O failure from
                // execute(), are converted by fromThrowable.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading payment gateway links");
            }
        });
    }

    public void GetSeldatecPaymentLinks(CollectionOfDataCallback<SeldatecPaymentGatewayLink> callback) {
        // enqueue() returns at once, and Retrofit calls one of the two methods below later; on
        // Android this is by default the main thread.
        service.getSeldatecPaymentLinks().enqueue(new Callback<List<SeldatecPaymentGatewayLink>>() {
            @Override
            public void onResponse(Call<List<SeldatecPaymentGatewayLink>> call, Response<List<SeldatecPaymentGatewayLink>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    // Matches the Future version, so both ways of listing treat a missing resource
                    // as zero links.
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading payment gateway links"));
                }
            }

            @Override
            public void onFailure(Call<List<SeldatecPaymentGatewayLink>> call, Throwable t) {
                // Covers failures where no HTTP response was received, for example a lost
                // connection or a body that could not be parsed.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading payment gateway links"));
            }
        });
    }

    /**
     * Create an Seldatec payment gateway link
     * @param request Payment gateway link request object
     */
    public void PostSeldatecPaymentLink(SeldatecPaymentGatewayLink request, SingleItemOfDataCallback<SeldatecPaymentGatewayLink> callback) {
        service.postSeldatecPaymentLink(request).enqueue(new Callback<SeldatecPaymentGatewayLink>() {
            @Override
            public void onResponse(Call<SeldatecPaymentGatewayLink> call, Response<SeldatecPaymentGatewayLink> response) {
                // Only exactly 200 is success, so a 201 or 204 from the server is reported through
                // onFailure.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating payment gateway link"));
                }
            }

            @Override
            public void onFailure(Call<SeldatecPaymentGatewayLink> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating payment gateway link"));
            }
        });
    }

    /**
     * Delete an Seldatec payment gateway link
     * @param seldatecPaymentLinkId ID of the payment link to delete
     */
    public void DeleteSeldatecPaymentLink(long seldatecPaymentLinkId, SingleItemOfDataCallback<Boolean> callback) {
        service.deleteSeldatecPaymentLink(seldatecPaymentLinkId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) {
                    // The response has no body, so success is reported as true; this method never
                    // passes false, and every failure goes to onFailure.
                    callback.onSuccess(true);
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "deleting payment gateway link"));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "deleting payment gateway link"));
            }
        });
    }

    /**
     * Verify tenders with payment gateway links
     */
    public Future<Void> VerifyTendersWithLink() {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                retrofit2.Response<Void> response = service.verifyTendersWithLink().execute();
                // The call returns no body, so the Future resolves to null on success; callers use
                // get() only to wait and to see whether a failure was thrown.
                if (response.code() != 200) {
                    throw ErrorHelper.fromResponse(response, "verifying tenders with link");
                }
                return null;
            } catch (Exception e) {
                // Same rule as the listing task: the error thrown above is rethrown as is, and
                // other exceptions are converted by fromThrowable.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "verifying tenders with link");
            }
        });
    }
}
