/*
 * Wraps a Retrofit hardware service to list, create, update and delete printers, payment devices,
 * Seita devices and connected screens, and to read and write per-screen settings. Most operations
 * come in two forms. The blocking form runs the call with execute() inside a task on the shared
 * back-office executor and returns a Future. The callback form enqueues the call and reports to a
 * caller-supplied callback. Each method maps status codes itself: exactly 200 yields the body or
 * true, 404 on reads (and on the Future-based settings posts) yields an empty list, null or a
 * blank object, and any other code becomes an exception.
 */
package com.zalvador.pos.repository.onlinepos;

import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;
import static java.net.HttpURLConnection.HTTP_OK;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.HardwareService;
import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDevice;
import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.SeitaDevice;
import com.zalvador.pos.dataservices.onlinepos.models.printer.Printer;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreenType;
import com.zalvador.pos.dataservices.onlinepos.models.screens.CustomerDisplaySettings;
import com.zalvador.pos.dataservices.onlinepos.models.screens.KitchenScreenSettings;
import com.zalvador.pos.dataservices.onlinepos.models.screens.OrdersDisplaySettings;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;
import com.zalvador.pos.utilities.DateTimeUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method builds a fresh Retrofit Call from the service, because a Call object can be
 * executed or enqueued only once.
 */
public class HardwareRepo {
    private final Application application;
    /**
     * Retrofit proxy for the hardware endpoints; every request method below builds its Call from
     * it.
     */
    private final HardwareService service;

    public HardwareRepo(Application app){
        application = app;
        // The proxy is built once per repository from the OnlinePOS Retrofit instance, while the
        // blocking methods run their calls on the back-office executor from a different client
        // class.
        service = RetrofitOnlinePOSClientInstance.getRetrofitInstance().create(HardwareService.class);
    }

    /**
     * Blocking printer read; callers get the list from Future.get(). A 404 is treated as having no
     * printers and gives an empty, mutable ArrayList instead of an error.
     */
    public Future<List<Printer>> GetPrinters() {
        // The lambda returns a value, so submit() treats it as a Callable; anything it throws is
        // held by the Future and rethrown from get() wrapped in an ExecutionException.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                // execute() blocks the executor thread until the response arrives, and throws an
                // IOException on network failure, which lands in the catch below.
                final Response<List<Printer>> printersResponse = service.getPrinters().execute();

                // Example: a 200 carrying two printers returns that list, a 404 returns a new
                // empty ArrayList, and a 500 skips both tests and reaches the throw below.
                if(printersResponse.code() == HTTP_OK)
                    return printersResponse.body();
                else if(printersResponse.code() == HTTP_NOT_FOUND)
                    return new ArrayList<>();

                // The error is built from the response and thrown inside the try, so it also
                // passes through the catch below.
                throw ErrorHelper.fromResponse(printersResponse, "loading printers");
            } catch (Exception e){
                // RuntimeExceptions, including one built by fromResponse above, are rethrown
                // unchanged so they are not wrapped twice; checked ones such as an IOException
                // from execute() are converted by fromThrowable with the same context text.
                if(e instanceof RuntimeException) throw (RuntimeException)e;
                throw ErrorHelper.fromThrowable(e, "loading printers");
            }
        });
    }

    /**
     * Asynchronous printer read with the same mapping as the Future form: 200 passes the body, 404
     * passes an empty list, and any other code or a transport failure reaches onFailure through
     * ErrorHelper.
     */
    public void GetPrinters(CollectionOfDataCallback<Printer> callback){

    service.getPrinters().enqueue(
            new Callback<List<Printer>>() {
                @Override
                public void onResponse(Call<List<Printer>> call, Response<List<Printer>> printersResponse) {
                    // Only exactly 200 delivers the body; a 201 or 204 falls through to the
                    // failure branch.
                    if (printersResponse.code() == HTTP_OK)
                        callback.onSuccess(printersResponse.body());
                    else if (printersResponse.code() == HTTP_NOT_FOUND)
                        callback.onSuccess(new ArrayList<>());
                    else
                        callback.onFailure(ErrorHelper.fromResponse(printersResponse, "loading printers"));
                }

                @Override
                public void onFailure(Call<List<Printer>> call, Throwable t) {
                    // Retrofit calls onFailure for network errors and for exceptions while
                    // building the request or converting the response. Unlike the other callback
                    // methods in this class, the throwable goes through ErrorHelper instead of
                    // being forwarded as is.
                    callback.onFailure(ErrorHelper.fromThrowable(t, "loading printers"));
                }
            });
    }

    /**
     * Posts a printer and, on 200, hands back the object from the response body, not the request
     * instance that was passed in.
     */
    public void PostPrinter(Printer request, SingleItemOfDataCallback<Printer> callback) {
        service.postPrinter(request).enqueue(
        new Callback<Printer>() {
            @Override
            public void onResponse(Call<Printer> call, Response<Printer> response) {
                // Any code other than 200, including other 2xx codes, produces a plain Exception
                // whose message ends with the numeric status.
                if(response.code() == HTTP_OK)
                    callback.onSuccess(response.body());
                else
                    callback.onFailure(new Exception("Unable to handle the request, " +
                            "response code" + response.code()));
            }

            @Override
            public void onFailure(Call<Printer> call, Throwable t) {
                // Transport and conversion failures are forwarded unwrapped, so callers receive
                // the raw Throwable, for example an IOException, and not an ErrorHelper result.
                callback.onFailure(t);
            }
        });
    }

    /**
     * Deletes a printer by id and reports true on 200. The reply is a Call<Void>, so only the
     * status code is inspected.
     */
    public void DeletePrinter(long printerId, SingleItemOfDataCallback<Boolean> callback){

        service.deletePrinter(printerId).enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // A 204 No Content reply goes to onFailure here, because only 200 is
                        // accepted.
                        if (response.code() == HTTP_OK) {
                            callback.onSuccess(true);
                        }else {
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onFailure(t);
                    }});
    }

    /**
     * Blocking Seita device read. Unlike the other list reads, 204 No Content is treated like 404
     * and yields an empty list. Nothing is caught here, so an IOException from execute() or the
     * thrown Exception reaches the caller wrapped in the Future's ExecutionException.
     */
    public Future<List<SeitaDevice>> GetSeitaDevices() {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {

                final Response<List<SeitaDevice>> devicesResponse = service.getSeitaDevices().execute();

                // Example: status 204 fails the first test, matches the second and returns a new
                // empty ArrayList; status 401 falls through to the thrown Exception.
                if(devicesResponse.code() == HTTP_OK)
                    return devicesResponse.body();
                else if(devicesResponse.code() == HTTP_NOT_FOUND || devicesResponse.code() == HTTP_NO_CONTENT)
                    return new ArrayList<>();
                else
                    throw new Exception("Unable to handle the request, " + "response code" + devicesResponse.code());
        });
    }

    /**
     * Callback form of the Seita read with the same 200/404/204 mapping. Failures are passed on as
     * plain Exceptions or the raw Throwable, not through ErrorHelper.
     */
    public void GetSeitaDevices(CollectionOfDataCallback<SeitaDevice> callback){

        service.getSeitaDevices().enqueue(
                new Callback<List<SeitaDevice>>() {
                    @Override
                    public void onResponse(Call<List<SeitaDevice>> call, Response<List<SeitaDevice>> response) {
                        if (response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else if (response.code() == HTTP_NOT_FOUND || response.code() == HTTP_NO_CONTENT)
                            callback.onSuccess(new ArrayList<>());
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<List<SeitaDevice>> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Blocking payment device read: 200 gives the body and 404 an empty list. Any other code, 204
     * included, throws; the Future carries that exception unchanged inside the ExecutionException
     * from get().
     */
    public Future<List<PaymentDevice>> GetPaymentDevices(){
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            Response<List<PaymentDevice>> devicesResponse = service.getPaymentDevices().execute();

            if(devicesResponse.code() == HTTP_OK) {
                return devicesResponse.body();
            }else if(devicesResponse.code() == HTTP_NOT_FOUND)
                return new ArrayList<>();
            else
                throw new Exception("Unable to handle the request, " + "response code" + devicesResponse.code());
        });
    }

    /**
     * Callback form of the payment device read; its status mapping matches the Future form above.
     */
    public void GetPaymentDevices(CollectionOfDataCallback<PaymentDevice> callback){

        service.getPaymentDevices().enqueue(
                new Callback<List<PaymentDevice>>() {
                    @Override
                    public void onResponse(Call<List<PaymentDevice>> call, Response<List<PaymentDevice>> response) {
                        if (response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else if (response.code() == HTTP_NOT_FOUND)
                            callback.onSuccess(new ArrayList<>());
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<List<PaymentDevice>> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Posts a payment device. Success requires exactly 200 and delivers the device from the
     * response body.
     */
    public void PostPaymentDevice(PaymentDevice request, SingleItemOfDataCallback<PaymentDevice> callback) {
        service.postPaymentDevice(request).enqueue(
                new Callback<PaymentDevice>() {
                    @Override
                    public void onResponse(Call<PaymentDevice> call, Response<PaymentDevice> response) {
                        if(response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<PaymentDevice> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * The date is turned into a string on the calling thread before the request is built, so an
     * exception from that conversion is thrown to this method's caller and never reaches the
     * callback. The PaymentDevice in the reply is ignored; only the status decides between
     * onSuccess(true) and onFailure.
     */
    public void UpdateLastEndOfDayPaymentDevice(long paymentDeviceId, Date lastAutoEndOfDay, SingleItemOfDataCallback<Boolean> callback){
        final String processedDateTime = DateTimeUtils.getDateTimeAsString(lastAutoEndOfDay);

        service.UpdateLastEndOfDayPaymentDevice(paymentDeviceId,processedDateTime).enqueue(
        new Callback<PaymentDevice>() {
            @Override
            public void onResponse(Call<PaymentDevice> call, Response<PaymentDevice> response) {
                if (response.code() == HTTP_OK) {
                    callback.onSuccess(true);
                } else {
                    callback.onFailure(new Exception("Unable to handle the request, " +
                            "response code" + response.code()));
                }
            }

            @Override
            public void onFailure(Call<PaymentDevice> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Blocking end-of-day update. Here the date conversion runs inside the task, so a failure in
     * it surfaces through the Future like a failed request. The task either returns true or
     * throws, so the Future never completes with false.
     */
    public Future<Boolean> UpdateLastEndOfDayPaymentDevice(long paymentDeviceId, Date lastAutoEndOfDay){

        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            final String processedDateTime = DateTimeUtils.getDateTimeAsString(lastAutoEndOfDay);

            // The PaymentDevice in the reply is used only for its status code and is then
            // discarded.
            final Response<PaymentDevice> putResponse = service.
                    UpdateLastEndOfDayPaymentDevice(paymentDeviceId, processedDateTime).execute();

            if(putResponse.code() == HTTP_OK)
                return true;
            else
               throw new Exception("Unable to handle the request, " + "response code" + putResponse.code());
        });
    }

    /**
     * Deletes a payment device by id under the same rule as the other deletes: only 200 counts as
     * success.
     */
    public void DeletePaymentDevice(long paymentDeviceId, SingleItemOfDataCallback<Boolean> callback){

        service.deletePaymentDevice(paymentDeviceId).enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.code() == HTTP_OK) {
                            callback.onSuccess(true);
                        }else {
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * The kitchen, order and customer display reads all call the same getScreens endpoint and
     * differ only in the ConnectedScreenType they pass, here KDS. A 404 yields an empty list.
     */
    public Future<List<ConnectedScreen>> GetKitchenDisplays() {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
                final Response<List<ConnectedScreen>> devicesResponse = service
                        .getScreens(ConnectedScreenType.KDS).execute();

                if(devicesResponse.code() == HTTP_OK)
                    return devicesResponse.body();
                else if(devicesResponse.code() == HTTP_NOT_FOUND)
                    return new ArrayList<>();
                else
                    throw new Exception("Unable to handle the request, " + "response code" + devicesResponse.code());
        });
    }

    /**
     * Callback form of the KDS read. Plain Exceptions and raw Throwables go to onFailure without
     * passing through ErrorHelper.
     */
    public void GetKitchenDisplays(CollectionOfDataCallback<ConnectedScreen> callback){

        service.getScreens(ConnectedScreenType.KDS).enqueue(
                new Callback<List<ConnectedScreen>>() {
                    @Override
                    public void onResponse(Call<List<ConnectedScreen>> call, Response<List<ConnectedScreen>> response) {
                        if (response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else if (response.code() == HTTP_NOT_FOUND)
                            callback.onSuccess(new ArrayList<>());
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<List<ConnectedScreen>> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Same as the kitchen display read, but requests screens of type ODS.
     */
    public Future<List<ConnectedScreen>> GetOrderDisplays() {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            final Response<List<ConnectedScreen>> devicesResponse = service
                    .getScreens(ConnectedScreenType.ODS).execute();

            if(devicesResponse.code() == HTTP_OK)
                return devicesResponse.body();
            else if(devicesResponse.code() == HTTP_NOT_FOUND)
                return new ArrayList<>();
            else
                throw new Exception("Unable to handle the request, " + "response code" + devicesResponse.code());
        });
    }

    /**
     * Callback twin of the blocking ODS read above, with the same 200/404 handling.
     */
    public void GetOrderDisplays(CollectionOfDataCallback<ConnectedScreen> callback){

        service.getScreens(ConnectedScreenType.ODS).enqueue(
                new Callback<List<ConnectedScreen>>() {
                    @Override
                    public void onResponse(Call<List<ConnectedScreen>> call, Response<List<ConnectedScreen>> response) {
                        if (response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else if (response.code() == HTTP_NOT_FOUND)
                            callback.onSuccess(new ArrayList<>());
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<List<ConnectedScreen>> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }
    /**
     * Customer display list, requesting screens of type CDS with the usual 200/404 mapping.
     */
    public Future<List<ConnectedScreen>> GetCustomerDisplays() {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            final Response<List<ConnectedScreen>> devicesResponse = service
                    .getScreens(ConnectedScreenType.CDS).execute();

            if(devicesResponse.code() == HTTP_OK)
                return devicesResponse.body();
            else if(devicesResponse.code() == HTTP_NOT_FOUND)
                return new ArrayList<>();
            else
                throw new Exception("Unable to handle the request, " + "response code" + devicesResponse.code());
        });
    }

    /**
     * Callback twin of the blocking CDS read above.
     */
    public void GetCustomerDisplays(CollectionOfDataCallback<ConnectedScreen> callback){

        service.getScreens(ConnectedScreenType.CDS).enqueue(
                new Callback<List<ConnectedScreen>>() {
                    @Override
                    public void onResponse(Call<List<ConnectedScreen>> call, Response<List<ConnectedScreen>> response) {
                        if (response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else if (response.code() == HTTP_NOT_FOUND)
                            callback.onSuccess(new ArrayList<>());
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<List<ConnectedScreen>> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Posts a connected screen of any type. The type comes from the request object, not from a
     * parameter, and only 200 counts as success.
     */
    public void PostDisplay(ConnectedScreen request, SingleItemOfDataCallback<ConnectedScreen> callback) {
        service.postScreens(request).enqueue(
                new Callback<ConnectedScreen>() {
                    @Override
                    public void onResponse(Call<ConnectedScreen> call, Response<ConnectedScreen> response) {
                      if(response.code() == HTTP_OK)
                           callback.onSuccess(response.body());
                       else
                           callback.onFailure(new Exception("Unable to handle the request, " +
                                   "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<ConnectedScreen> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Deletes a connected screen by id whatever its type, and reports true on 200.
     */
    public void DeleteDisplay(long connectedScreenId, SingleItemOfDataCallback<Boolean> callback){

        service.deleteScreens(connectedScreenId).enqueue(
                new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == HTTP_OK) {
                    callback.onSuccess(true);
                }else {
                    callback.onFailure(new Exception("Unable to handle the request, " +
                            "response code" + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }
    /**
     * Reads the kitchen screen settings for one id. A 404 is passed to onSuccess as null, so
     * callers must check for null to handle the not-found case.
     */
    public void GetScreensSettings(long id, SingleItemOfDataCallback<KitchenScreenSettings> callback) {
        service.getScreensSettings(id).enqueue(
                new Callback<KitchenScreenSettings>() {
                    @Override
                    public void onResponse(Call<KitchenScreenSettings> call, Response<KitchenScreenSettings> response) {

                        if (response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else if(response.code() == HTTP_NOT_FOUND)
                            callback.onSuccess(null);
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<KitchenScreenSettings> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Blocking settings post: 200 returns the settings from the response body, 404 returns null
     * instead of throwing, and other codes throw.
     */
    public Future<KitchenScreenSettings> PostScreensSettings(long id, KitchenScreenSettings request) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            final Response<KitchenScreenSettings> settingsResponse = service.postScreensSettings(id, request).execute();

            if(settingsResponse.code() == HTTP_OK)
                return settingsResponse.body();
            else if(settingsResponse.code() == HTTP_NOT_FOUND)
                return null;
            else
                throw new Exception("Unable to handle the request, " + "response code" + settingsResponse.code());
        });
    }

    /**
     * Callback form of the same post, but here a 404 goes to onFailure instead of yielding null,
     * so the two forms report not-found differently.
     */
    public void PostScreensSettings(long id, KitchenScreenSettings request, SingleItemOfDataCallback<KitchenScreenSettings> callback) {
        service.postScreensSettings(id, request).enqueue(
                new Callback<KitchenScreenSettings>() {
                    @Override
                    public void onResponse(Call<KitchenScreenSettings> call, Response<KitchenScreenSettings> response) {
                        if(response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<KitchenScreenSettings> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Orders display settings read; as with the kitchen settings, a 404 becomes onSuccess(null).
     */
    public void GetOrdersDisplaySettings(long id, SingleItemOfDataCallback<OrdersDisplaySettings> callback) {
        service.getOrdersDisplaySettings(id).enqueue(
                new Callback<OrdersDisplaySettings>() {
                    @Override
                    public void onResponse(Call<OrdersDisplaySettings> call, Response<OrdersDisplaySettings> response) {

                        if (response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else if(response.code() == HTTP_NOT_FOUND)
                            callback.onSuccess(null);
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<OrdersDisplaySettings> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Blocking post of orders display settings: the 200 body, null on 404, and an exception for
     * any other code.
     */
    public Future<OrdersDisplaySettings> PostOrdersDisplaySettings(long id, OrdersDisplaySettings request) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            final Response<OrdersDisplaySettings> settingsResponse = service
                    .postOrdersDisplaySettings(id, request).execute();

            if(settingsResponse.code() == HTTP_OK)
                return settingsResponse.body();
            else if(settingsResponse.code() == HTTP_NOT_FOUND)
                return null;
            else
                throw new Exception("Unable to handle the request, " + "response code" + settingsResponse.code());
        });
    }

    /**
     * Callback post of orders display settings; only 200 succeeds, so a 404 is reported as a
     * failure.
     */
    public void PostOrdersDisplaySettings(long id, OrdersDisplaySettings request, SingleItemOfDataCallback<OrdersDisplaySettings> callback) {
        service.postOrdersDisplaySettings(id, request).enqueue(
                new Callback<OrdersDisplaySettings>() {
                    @Override
                    public void onResponse(Call<OrdersDisplaySettings> call, Response<OrdersDisplaySettings> response) {
                        if(response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<OrdersDisplaySettings> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Blocking read of customer display settings. On 404 it returns a freshly constructed
     * CustomerDisplaySettings, so Future.get() never yields null for that case, unlike the
     * callback form below.
     */
    public Future<CustomerDisplaySettings> GetCustomerDisplaySettings(long id) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            final Response<CustomerDisplaySettings> settingsResponse = service.getCustomerDisplaySettings(id).execute();

            if(settingsResponse.code() == HTTP_OK)
                return settingsResponse.body();
            else if(settingsResponse.code() == HTTP_NOT_FOUND)
                return new CustomerDisplaySettings();
            else
                throw new Exception("Unable to handle the request, " + "response code" + settingsResponse.code());
        });
    }

    /**
     * Callback form of the customer settings read. A 404 is reported as onSuccess(null), not as a
     * default object.
     */
    public void GetCustomerDisplaySettings(long id, SingleItemOfDataCallback<CustomerDisplaySettings> callback) {
        service.getCustomerDisplaySettings(id).enqueue(
                new Callback<CustomerDisplaySettings>() {
                    @Override
                    public void onResponse(Call<CustomerDisplaySettings> call, Response<CustomerDisplaySettings> response) {

                        if (response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else if(response.code() == HTTP_NOT_FOUND)
                            callback.onSuccess(null);
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<CustomerDisplaySettings> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * Blocking post of customer display settings; 404 yields null and other codes other than 200
     * throw.
     */
    public Future<CustomerDisplaySettings> PostCustomerDisplaySettings(long id, CustomerDisplaySettings request) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            final Response<CustomerDisplaySettings> settingsResponse = service
                    .postCustomerDisplaySettings(id, request).execute();

            if(settingsResponse.code() == HTTP_OK)
                return settingsResponse.body();
            else if(settingsResponse.code() == HTTP_NOT_FOUND)
                return null;
            else
                throw new Exception("Unable to handle the request, " + "response code" + settingsResponse.code());
        });
    }

    /**
     * Callback post of customer display settings; any code other than 200, 404 included, goes to
     * onFailure.
     */
    public void PostCustomerDisplaySettings(long id, CustomerDisplaySettings request, SingleItemOfDataCallback<CustomerDisplaySettings> callback) {
        service.postCustomerDisplaySettings(id, request).enqueue(
                new Callback<CustomerDisplaySettings>() {
                    @Override
                    public void onResponse(Call<CustomerDisplaySettings> call, Response<CustomerDisplaySettings> response) {
                        if(response.code() == HTTP_OK)
                            callback.onSuccess(response.body());
                        else
                            callback.onFailure(new Exception("Unable to handle the request, " +
                                    "response code" + response.code()));
                    }

                    @Override
                    public void onFailure(Call<CustomerDisplaySettings> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }
}
