/*
 * Holds one Retrofit client that is built on first use and reused after that. Its OkHttp client
 * sends each request through an AuthInterceptor, which adds the bearer token and the branch,
 * register and clerk headers, and retries once with a refreshed token after a 401. Gson maps
 * bodies using adapters for time values and several back office types. Callbacks from enqueued
 * calls run on the Android main thread. A fixed thread pool is also exposed as a public static
 * field for callers to submit work to.
 */
package com.zalvador.pos.networking;

import com.zalvador.pos.dataservices.backoffice.models.CorrectionType;
import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionEnums;
import com.zalvador.pos.dataservices.backoffice.models.register.AuthenticationStatus;
import com.zalvador.pos.dataservices.backoffice.models.reports.Register;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderLineType;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.networking.json.AuthenticationStatusJsonCustomizer;
import com.zalvador.pos.networking.json.CorrectionJsonCustomizer;
import com.zalvador.pos.networking.json.OrderJsonCustomizer;
import com.zalvador.pos.networking.json.PromotionJsonCustomizer;
import com.zalvador.pos.networking.json.TimeJsonCustomizer;
import com.zalvador.pos.networking.json.ZreportJsonCustomizer;
import com.google.gson.GsonBuilder;

import java.sql.Time;
import java.time.LocalTime;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitMyBackOfficeClientInstance {

    private static final String BASE_URL_DEVELOP = "https://admin-api-dev.example";

    private static final String BASE_URL_PROD = "https://admin-api.example";
    /**
     * Cached by the first call to getRetrofitInstance. The base URL and every setting are fixed at
     * that moment, so setting the backend property later does not change an existing instance.
     */
    private static Retrofit retrofit = null;

    /**
     * The one setting that points all three APIs (back office, online, OnlinePOS) at another
     * server, e.g. -Dpos.backend.url=http://127.0.0.1:8080 for the stand-in in stubs/backend.
     * Unset, each client keeps its own host.
     */
    public static final String BACKEND_URL_PROPERTY = "pos.backend.url";

    private static final int NUMBER_OF_THREADS = 30;
    /**
     * Holds at most 30 worker threads. When all of them are busy, further tasks wait in the pool's
     * unbounded queue rather than starting new threads. The pool is created when the class is
     * first loaded.
     */
    public static final ExecutorService backofficeExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    /**
     * System.getProperty returns the production URL only when pos.backend.url is unset. The online
     * client reads the same property, so one setting redirects both clients.
     */
    public static String getBaseUrl() {
        return System.getProperty(BACKEND_URL_PROPERTY, BASE_URL_PROD);
    }

    public static Retrofit getRetrofitInstance() {

        // Only the first call builds the client. AuthInterceptor is added as an application
        // interceptor, so it runs once per call and does not see the redirects or connection
        // retries that OkHttp makes on its own. Each of connect, read and write may take 30 s, and
        // callTimeout also caps the whole call at 30 s.
        if (retrofit == null) {

            // Configure OkHttpClient with AuthInterceptor for token management and retry logic
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AuthInterceptor())
                    .callTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            // Each type gets its serializer and its deserializer through two separate
            // registrations, and Gson uses each one for its own direction. Register has only a
            // deserializer, so writing a Register falls back to Gson's default reflective
            // handling.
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
                                    //MyBackoffice specific jsoncustomizer
                                    .registerTypeAdapter(CorrectionType.class, new CorrectionJsonCustomizer.CorrectionTypeJsonSerializer())
                                    .registerTypeAdapter(CorrectionType.class, new CorrectionJsonCustomizer.CorrectionTypeJsonDeserializer())
                                    .registerTypeAdapter(OrderStatus.class, new OrderJsonCustomizer.OrderStatusJsonSerializer())
                                    .registerTypeAdapter(OrderStatus.class, new OrderJsonCustomizer.OrderStatusJsonDeserializer())
                                    .registerTypeAdapter(PaymentStatus.class, new OrderJsonCustomizer.PaymentStatusJsonSerializer())
                                    .registerTypeAdapter(PaymentStatus.class, new OrderJsonCustomizer.PaymentStatusJsonDeserializer())

                                    .registerTypeAdapter(DeliveryType.class, new OrderJsonCustomizer.DeliveryTypeJsonSerializer())
                                    .registerTypeAdapter(DeliveryType.class, new OrderJsonCustomizer.DeliveryTypeJsonDeserializer())

                                    .registerTypeAdapter(OrderLineType.class, new OrderJsonCustomizer.OrderLineTypeJsonSerializer())
                                    .registerTypeAdapter(OrderLineType.class, new OrderJsonCustomizer.OrderLineTypeJsonDeserializer())

                                    .registerTypeAdapter(TransactionType.class, new OrderJsonCustomizer.TransactionTypeJsonSerializer())
                                    .registerTypeAdapter(TransactionType.class, new OrderJsonCustomizer.TransactionTypeJsonDeserializer())
                                    .registerTypeAdapter(Register.class, new ZreportJsonCustomizer.RegisterJsonDeserializer())
                                    .registerTypeAdapter(AuthenticationStatus.class, new AuthenticationStatusJsonCustomizer.AuthenticationStatusJsonSerializer())
                                    .registerTypeAdapter(AuthenticationStatus.class, new AuthenticationStatusJsonCustomizer.AuthenticationStatusJsonDeserializer())
                                    .registerTypeAdapter(PromotionEnums.PromotionType.class, new PromotionJsonCustomizer.PromotionTypeJsonSerializer())
                                    .registerTypeAdapter(PromotionEnums.PromotionType.class, new PromotionJsonCustomizer.PromotionTypeJsonDeserializer())
                                    .registerTypeAdapter(PromotionEnums.DiscountType.class, new PromotionJsonCustomizer.DiscountTypeJsonSerializer())
                                    .registerTypeAdapter(PromotionEnums.DiscountType.class, new PromotionJsonCustomizer.DiscountTypeJsonDeserializer())
                                    .registerTypeAdapter(PromotionEnums.ApplyOnOption.class, new PromotionJsonCustomizer.ApplyOnOptionJsonSerializer())
                                    .registerTypeAdapter(PromotionEnums.ApplyOnOption.class, new PromotionJsonCustomizer.ApplyOnOptionJsonDeserializer())
                            .create()))
                    .build();
        }
        return retrofit;
    }
}
