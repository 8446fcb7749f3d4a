/*
 * Provides a second Retrofit client, built lazily and cached in the same way as the back office
 * client. It also supplies regex strings for matching online user codes, receipt links and voucher
 * links, along with fixed online and DS base URLs. The client repeats the backend property,
 * timeouts, main-thread callbacks and AuthInterceptor setup. Because AuthInterceptor's refresh
 * lock is static, a token refresh under way in either client also blocks the other from
 * refreshing.
 */
package com.zalvador.pos.networking;

import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentGateway;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.TableType;
import com.zalvador.pos.networking.json.FloorplanJsonCustomizer;
import com.zalvador.pos.networking.json.SeldatecSettingCustomizer;
import com.zalvador.pos.networking.json.TimeJsonCustomizer;
import com.google.gson.GsonBuilder;

import java.sql.Time;
import java.time.LocalTime;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitSeldatecOnlineClientInstance {
    //DEBUG settings
    private static final String BASE_URL_DEVELOP = "https://api-dev.example";
    private static final String BASE_URL_SELDATEC_ONLINE_DEVELOP = "https://online-dev.example";

    private static final String BASE_URL_SELDATEC_ONLINE_TEST = "https://online-test.example";

    //PRODUCTION API
    private static final String BASE_URL_PROD = "https://api.example";
    private static final String BASE_URL_SELDATEC_ONLINE_PROD = "https://online.example";
    /**
     * The named group userQR captures hex digits and hyphens after the fixed prefix. The pattern
     * has no anchors, so whether surrounding text is allowed depends on whether the caller uses
     * matches or find.
     */
    private static final String OnlineUserPattern = "inzzii-user-(?<userQR>[a-fA-F0-9-]+)";
    /**
     * Captures branchofficeId, registerNumber and receiptNumber as decimal digits, and
     * receiptMarking as hex digits and hyphens.
     */
    private static final String OnlineReceiptLinkPattern = "/Receipt/(?<branchofficeId>\\d+)/(?<registerNumber>\\d+)/(?<receiptNumber>\\d+)/(?<receiptMarking>[a-fA-F0-9-]+)";

    /**
     * Captures branchofficeId as digits and voucherCode as hex digits and hyphens.
     */
    private static final String OnlineVoucherLinkPattern = "/Voucher/(?<branchofficeId>\\d+)/(?<voucherCode>[a-fA-F0-9-]+)";

    private static Retrofit retrofit = null;


    public static String getSeldatecOnlineUserPattern() {
        // The leading (?i) flag makes the whole pattern case-insensitive, so the prefix and the
        // hex letters match in either case.
        return "(?i)" + OnlineUserPattern + "";
    }

    public static String getSeldatecOnlineReceiptLinkPattern() {
        // The link pattern always starts with the production online URL, not with a host chosen by
        // the backend property, so links on any other host do not match.
        return "(?i)" + BASE_URL_SELDATEC_ONLINE_PROD + OnlineReceiptLinkPattern + "";
    }

    public static String getSeldatecOnlineVoucherLinkPattern() {
        return "(?i)" + BASE_URL_SELDATEC_ONLINE_PROD + OnlineVoucherLinkPattern + "";
    }


    public static String getSeldatecOnlineBaseUrl() {
        return BASE_URL_SELDATEC_ONLINE_PROD;
    }

    public static String getSeldatecDSBaseUrl() {
        return "https://ds.example";
    }

    private static String getBaseUrl() {
        // Reads the same property as the back office client, so one setting moves both clients to
        // the same server.
        return System.getProperty(RetrofitMyBackOfficeClientInstance.BACKEND_URL_PROPERTY, BASE_URL_PROD);
    }

    public static Retrofit getRetrofitInstance() {

        if (retrofit == null) {

            // This is a separate OkHttp client with its own AuthInterceptor instance, but it
            // shares that class's static refresh lock.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AuthInterceptor())
                    .callTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            // Dates use the same pattern as in the back office client. PaymentGateway and
            // TableType each get a serializer and a deserializer registered separately.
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
                                    //SeldatecOnline specific jsoncustomizer
                                    .registerTypeAdapter(PaymentGateway.class, new SeldatecSettingCustomizer.PaymentGatewayJsonSerializer())
                                    .registerTypeAdapter(PaymentGateway.class, new SeldatecSettingCustomizer.PaymentGatewayJsonDeserializer())

                                    .registerTypeAdapter(TableType.class, new FloorplanJsonCustomizer.TableTypeJsonSerializer())
                                    .registerTypeAdapter(TableType.class, new FloorplanJsonCustomizer.TableTypeJsonDeserializer())
                            .create()))
                    .build();
        }
        return retrofit;
    }
}
