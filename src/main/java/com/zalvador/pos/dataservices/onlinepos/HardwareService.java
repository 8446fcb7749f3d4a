/*
 * Declares Retrofit calls for a register's hardware: printers, Seita and other payment devices,
 * and connected screens with their kitchen, orders and customer display settings. No method takes
 * a branch or register id, so every call depends on those values being present in the request
 * headers. Devices and screens are addressed by long ids in the path. Posts send the object as
 * JSON and return the decoded reply.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDevice;
import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.SeitaDevice;
import com.zalvador.pos.dataservices.onlinepos.models.printer.Printer;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreenType;
import com.zalvador.pos.dataservices.onlinepos.models.screens.CustomerDisplaySettings;
import com.zalvador.pos.dataservices.onlinepos.models.screens.KitchenScreenSettings;
import com.zalvador.pos.dataservices.onlinepos.models.screens.OrdersDisplaySettings;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Printers, payment devices and connected screens of the register (branch and register
 * come from the request headers).
 */
public interface HardwareService {
    @GET("/hardware/printers")
    Call<List<Printer>> getPrinters();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/hardware/printers")
    Call<Printer> postPrinter(@Body Printer printer);

    /**
     * Call<Void> discards any response body, so success is read from the response status alone.
     */
    @DELETE("/hardware/printers/{printerId}")
    Call<Void> deletePrinter(@Path("printerId") long printerId);

    /**
     * Seita devices are only read here; this interface has no post or delete for them.
     */
    @GET("/hardware/seitadevices")
    Call<List<SeitaDevice>> getSeitaDevices();

    @GET("/hardware/paymentdevices")
    Call<List<PaymentDevice>> getPaymentDevices();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/hardware/paymentdevices")
    Call<PaymentDevice> postPaymentDevice(@Body PaymentDevice paymentDevice);

    /**
     * processedDateTime travels as a query string, not in a body. Its format is whatever the
     * caller passes, and a null leaves it out.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/hardware/paymentdevices/{paymentDeviceId}/lastendofday")
    Call<PaymentDevice> UpdateLastEndOfDayPaymentDevice(@Path("paymentDeviceId") long paymentDeviceId, @Query("processedDateTime") String processedDateTime);

    @DELETE("/hardware/paymentdevices/{paymentDeviceId}")
    Call<Void> deletePaymentDevice(@Path("paymentDeviceId") long paymentDeviceId);

    /**
     * A null type leaves the query parameter out of the URL.
     */
    @GET("/hardware/screens")
    Call<List<ConnectedScreen>> getScreens(@Query("type") ConnectedScreenType type);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/hardware/screens")
    Call<ConnectedScreen> postScreens(@Body ConnectedScreen connectedScreen);

    @DELETE("/hardware/screens/{screenId}")
    Call<Void> deleteScreens(@Path("screenId") long screenId);

    /**
     * Each screen has three sets of settings: kitchen, orders and customer. Each set is read and
     * written at its own sub-path under the screen id, and that id comes from a ConnectedScreen.
     */
    @GET("/hardware/screens/{screenId}/kitchensettings")
    Call<KitchenScreenSettings> getScreensSettings(@Path("screenId") long screenId);

    /**
     * The reply is decoded into a new KitchenScreenSettings, separate from the object that was
     * sent.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/hardware/screens/{screenId}/kitchensettings")
    Call<KitchenScreenSettings> postScreensSettings(@Path("screenId") long screenId, @Body KitchenScreenSettings settings);

    @GET("/hardware/screens/{screenId}/orderssettings")
    Call<OrdersDisplaySettings> getOrdersDisplaySettings(@Path("screenId") long screenId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/hardware/screens/{screenId}/orderssettings")
    Call<OrdersDisplaySettings> postOrdersDisplaySettings(@Path("screenId") long screenId, @Body OrdersDisplaySettings settings);

    @GET("/hardware/screens/{screenId}/customersettings")
    Call<CustomerDisplaySettings> getCustomerDisplaySettings(@Path("screenId") long screenId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/hardware/screens/{screenId}/customersettings")
    Call<CustomerDisplaySettings> postCustomerDisplaySettings(@Path("screenId") long screenId, @Body CustomerDisplaySettings settings);
}
