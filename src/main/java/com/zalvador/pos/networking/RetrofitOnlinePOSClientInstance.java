/*
 * Builds, once per process, the Retrofit instance for the OnlinePOS API and exposes the base URL
 * it uses. getBaseUrl reads the shared backend property and falls back to the built-in production
 * host. getRetrofitInstance wires an OkHttp client with AuthInterceptor and 30-second timeouts,
 * posts callbacks to the Android main looper, and installs a Gson converter holding a serializer
 * and a deserializer for each API enum. Both methods read only static state, and the first call to
 * getRetrofitInstance fixes the URL, client and converter for all later callers.
 */
package com.zalvador.pos.networking;

import com.zalvador.pos.dataservices.backoffice.models.CorrectionType;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.KitchenTicketStatus;
import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentProvider;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentTrackerStatus;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentTrackerType;
import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDeviceModel;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.KeyStyle;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutOrientation;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutPosition;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.TargetContainerType;
import com.zalvador.pos.dataservices.onlinepos.models.printer.ConnectionType;
import com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterModel;
import com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterType;
import com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterWidth;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalTicketType;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreenType;
import com.zalvador.pos.networking.json.CorrectionJsonCustomizer;
import com.zalvador.pos.networking.json.KitchenTicketStatusJsonCustomizer;
import com.zalvador.pos.networking.json.OrderJsonCustomizer;
import com.zalvador.pos.networking.json.PaymentDeviceJsonCustomizer;
import com.zalvador.pos.networking.json.PaymentProviderJsonCustomizer;
import com.zalvador.pos.networking.json.PaymentTrackerStatusCustomizer;
import com.zalvador.pos.networking.json.PaymentTrackerTypeCustomizer;
import com.zalvador.pos.networking.json.PosKeysJsonCustomizer;
import com.zalvador.pos.networking.json.PrinterJsonCustomizer;
import com.zalvador.pos.networking.json.RegisterStateJsonCustomizer;
import com.zalvador.pos.networking.json.ScreenJsonCustomizer;
import com.zalvador.pos.networking.json.TimeJsonCustomizer;
import com.google.gson.GsonBuilder;

import java.sql.Time;
import java.time.LocalTime;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the OnlinePOS API (register settings, tables, transactions, hardware, keys,
 * payments). Its base URL also roots the SignalR hubs (PbDetailHub, RegisterStateHub).
 */
public class RetrofitOnlinePOSClientInstance {

    /**
     * Fallback host, used only while the backend property is not set; getBaseUrl returns it to
     * every caller in that case.
     */
    private static final String BASE_URL_PROD = "https://api.pos-backend.example";
    /**
     * Shared lazily created instance; it stays null until getRetrofitInstance first runs and is
     * never reset afterwards, so it lives for the whole process.
     */
    private static Retrofit retrofit = null;

    /**
     * The OnlinePOS host, or the one the backend setting names
     * (RetrofitMyBackOfficeClientInstance.BACKEND_URL_PROPERTY).
     */
    public static String getBaseUrl() {
        // Reads the system property on every call, so it always reflects the current setting; with
        // the property unset, it returns BASE_URL_PROD. The cached Retrofit instance keeps
        // whatever value this returned when it was built, so a later change of the property
        // affects only callers that use this method directly.
        return System.getProperty(RetrofitMyBackOfficeClientInstance.BACKEND_URL_PROPERTY, BASE_URL_PROD);
    }

    /**
     * Built on the first call and then reused, with the same interceptor, timeouts and date
     * format as the other two clients. Enums of this API travel as their int codes.
     */
    public static Retrofit getRetrofitInstance() {

        // Only the first call builds the instance; every later call goes straight to the return.
        // The interceptor, timeouts, base URL and adapters chosen below therefore never change for
        // the rest of the process.
        if (retrofit == null) {

            // AuthInterceptor sees every request sent through this client. callTimeout bounds a
            // whole call, including DNS, connecting, writing, reading and any redirects or
            // retries. The connect, read and write timeouts bound each phase on its own. Together
            // they make a stalled server fail the call after at most 30 seconds instead of leaving
            // the caller waiting indefinitely.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AuthInterceptor())
                    .callTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            // With a Handler's post as the callback executor, enqueue callbacks run on the UI
            // thread, so they may touch views but must not block. The date pattern has no zone
            // part, so Date values are written and read in the device's default time zone. Each
            // custom type is registered twice, once for serializing and once for deserializing.
            // Gson keeps both registrations; dropping one of a pair would leave that direction to
            // Gson's default enum handling, which uses constant names rather than the API's int
            // codes.
            retrofit = new Retrofit.Builder()
                    .client(client)
                    // Callbacks on the main thread, as Retrofit does on Android (it only knows that host by its VM name)
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(
                            GsonConverterFactory.create(new GsonBuilder()
                                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                    .registerTypeAdapter(Time.class, new TimeJsonCustomizer.TimeJsonSerializer())
                                    .registerTypeAdapter(Time.class, new TimeJsonCustomizer.TimeJsonDeserializer())
                                    .registerTypeAdapter(LocalTime.class, new TimeJsonCustomizer.LocalTimeJsonCustomizer())
                                    .registerTypeAdapter(CorrectionType.class, new CorrectionJsonCustomizer.CorrectionTypeJsonSerializer())
                                    .registerTypeAdapter(CorrectionType.class, new CorrectionJsonCustomizer.CorrectionTypeJsonDeserializer())
                                    .registerTypeAdapter(DeliveryType.class, new OrderJsonCustomizer.DeliveryTypeJsonSerializer())
                                    .registerTypeAdapter(DeliveryType.class, new OrderJsonCustomizer.DeliveryTypeJsonDeserializer())
                                    .registerTypeAdapter(TransactionType.class, new OrderJsonCustomizer.TransactionTypeJsonSerializer())
                                    .registerTypeAdapter(TransactionType.class, new OrderJsonCustomizer.TransactionTypeJsonDeserializer())
                                    .registerTypeAdapter(ElectronicJournalTicketType.class, new OrderJsonCustomizer.ElectronicJournalTicketTypeJsonSerializer())
                                    .registerTypeAdapter(ElectronicJournalTicketType.class, new OrderJsonCustomizer.ElectronicJournalTicketTypeJsonDeserializer())
                                    //OnlinePOS specific jsoncustomizer
                                    .registerTypeAdapter(TargetContainerType.class, new PosKeysJsonCustomizer.TargetContainerTypeJsonSerializer())
                                    .registerTypeAdapter(TargetContainerType.class, new PosKeysJsonCustomizer.TargetContainerTypeJsonDeserializer())
                                    .registerTypeAdapter(KeyStyle.class, new PosKeysJsonCustomizer.KeyStyleJsonSerializer())
                                    .registerTypeAdapter(KeyStyle.class, new PosKeysJsonCustomizer.KeyStyleJsonDeserializer())
                                    .registerTypeAdapter(LayoutOrientation.class, new PosKeysJsonCustomizer.LayoutOrientationJsonSerializer())
                                    .registerTypeAdapter(LayoutOrientation.class, new PosKeysJsonCustomizer.LayoutOrientationJsonDeserializer())
                                    .registerTypeAdapter(LayoutPosition.class, new PosKeysJsonCustomizer.LayoutPositionJsonSerializer())
                                    .registerTypeAdapter(LayoutPosition.class, new PosKeysJsonCustomizer.LayoutPositionJsonDeserializer())
                                    .registerTypeAdapter(LinkType.class, new PosKeysJsonCustomizer.LinkTypeJsonSerializer())
                                    .registerTypeAdapter(LinkType.class, new PosKeysJsonCustomizer.LinkTypeJsonDeserializer())
                                    .registerTypeAdapter(ConnectionType.class, new PrinterJsonCustomizer.ConnectionTypeJsonSerializer())
                                    .registerTypeAdapter(ConnectionType.class, new PrinterJsonCustomizer.ConnectionTypeJsonDeserializer())
                                    .registerTypeAdapter(PrinterModel.class, new PrinterJsonCustomizer.PrinterModelJsonSerializer())
                                    .registerTypeAdapter(PrinterModel.class, new PrinterJsonCustomizer.PrinterModelJsonDeserializer())
                                    .registerTypeAdapter(PrinterWidth.class, new PrinterJsonCustomizer.PrinterWidthJsonSerializer())
                                    .registerTypeAdapter(PrinterWidth.class, new PrinterJsonCustomizer.PrinterWidthJsonDeserializer())
                                    .registerTypeAdapter(PrinterType.class, new PrinterJsonCustomizer.PrinterTypeJsonSerializer())
                                    .registerTypeAdapter(PrinterType.class, new PrinterJsonCustomizer.PrinterTypeJsonDeserializer())
                                    .registerTypeAdapter(PaymentDeviceModel.class, new PaymentDeviceJsonCustomizer.PaymentDeviceModelJsonSerializer())
                                    .registerTypeAdapter(PaymentDeviceModel.class, new PaymentDeviceJsonCustomizer.PaymentDeviceModelJsonDeserializer())
                                    .registerTypeAdapter(PaymentProvider.class, new PaymentProviderJsonCustomizer.PaymentProviderJsonSerializer())
                                    .registerTypeAdapter(PaymentProvider.class, new PaymentProviderJsonCustomizer.PaymentProviderJsonDeserializer())
                                    .registerTypeAdapter(PaymentTrackerStatus.class, new PaymentTrackerStatusCustomizer.PaymentTrackerStatusJsonSerializer())
                                    .registerTypeAdapter(PaymentTrackerStatus.class, new PaymentTrackerStatusCustomizer.PaymentTrackerStatusJsonDeserializer())
                                    .registerTypeAdapter(PaymentTrackerType.class, new PaymentTrackerTypeCustomizer.PaymentTrackerTypeJsonSerializer())
                                    .registerTypeAdapter(PaymentTrackerType.class, new PaymentTrackerTypeCustomizer.PaymentTrackerTypeJsonDeserializer())
                                    .registerTypeAdapter(KitchenTicketStatus.class, new KitchenTicketStatusJsonCustomizer.Serializer())
                                    .registerTypeAdapter(KitchenTicketStatus.class, new KitchenTicketStatusJsonCustomizer.Deserializer())
                                    .registerTypeAdapter(ConnectedScreenType.class, new ScreenJsonCustomizer.ConnectedScreenTypeJsonSerializer())
                                    .registerTypeAdapter(ConnectedScreenType.class, new ScreenJsonCustomizer.ConnectedScreenTypeJsonDeserializer())
                                    .registerTypeAdapter(PushPaymentStatus.class, new RegisterStateJsonCustomizer.PushPaymentStatusJsonSerializer())
                                    .registerTypeAdapter(PushPaymentStatus.class, new RegisterStateJsonCustomizer.PushPaymentStatusJsonDeserializer())
                            .create()))
                    .build();
        }
        // Every caller gets the same object, so all services made from it share this OkHttp
        // client, its connection pool and the Gson converter.
        return retrofit;
    }
}
