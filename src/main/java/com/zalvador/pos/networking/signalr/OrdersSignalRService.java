/*
 * Android bound service that opens one SignalR hub connection for order notifications when it is
 * created and closes it when it is destroyed. onCreate builds the connection from the online POS
 * base URL, the configured branch id and a process-wide random guid, then starts it on an RxJava
 * io thread. onDestroy cancels that pending start and closes the connection on another io thread.
 * In-process clients bind through LocalBinder to reach the service and read the connection from
 * getHubConnection.
 */
package com.zalvador.pos.networking.signalr;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.OnClosedCallback;
import com.microsoft.signalr.TransportEnum;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.UUID;

public class OrdersSignalRService extends Service {
    private final IBinder binder = new LocalBinder();
    /** On the OnlinePOS host, so the one backend setting (pos.backend.url) points it as well. */
    private static final String HUB_PATH = "/notificationshub?branchofficeId=%s&chefs=true&guid=%s";
    private HubConnection hubConnection;
    private Disposable startDisposable;
    /**
     * Created once per process, so every instance of this service connects with the same guid
     * until the app process restarts.
     */
    private static final UUID guid = UUID.randomUUID();

    public class LocalBinder extends Binder {
        public OrdersSignalRService getService() {
            return OrdersSignalRService.this;
        }
    }

    private void startSignalRConnection() {
        System.out.println("startSignalRConnection");
        try {
            // Guards against building a second connection, so a repeated call does nothing once
            // the field is set.
            if (this.hubConnection == null) {
                // The base URL is joined to HUB_PATH before formatting, so the two %s slots get
                // the branch Id and the guid.
                hubConnection = HubConnectionBuilder.create(String.format(RetrofitOnlinePOSClientInstance.getBaseUrl() + HUB_PATH, ConfigurationManager.getConfig().getBranch().Id, guid)).withTransport(TransportEnum.ALL).build();

                hubConnection.onClosed(new OnClosedCallback() {
                    @Override
                    public void invoke(Exception exception) {
                        if (exception != null) exception.printStackTrace();
                        else Log.d("SignalR", "Connection closed gracefully");
                    }
                });

                // The lambdas capture this local, so they keep using the connection that was
                // actually started.
                HubConnection connectionRef = this.hubConnection;
                // defer calls start() only on subscription, so the connect runs on the io thread,
                // not the main thread inside onCreate; a failed start is logged and not retried.
                startDisposable = Completable.defer(connectionRef::start)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                () -> Log.i("hubConnection", "startSignalRConnection: connected"
                                        + ", server timeout " + connectionRef.getServerTimeout()
                                        + ", keep alive " + connectionRef.getKeepAliveInterval()),
                                error -> CrashlyticsLog.log("OrdersSignalRService: online orders not connected: " + error));
            }
        } catch (Exception hubExcep) {
            System.out.println("startSignalRConnection error:");
            hubExcep.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startSignalRConnection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first drops the start callbacks, so no connected log fires after teardown.
        if (startDisposable != null) startDisposable.dispose();
        if (hubConnection != null) {
            HubConnection connectionRef = this.hubConnection;
            // close runs off the main thread, and any error from it is logged rather than thrown
            // out of the subscription.
            Completable.fromAction(() -> {
                        try { connectionRef.close(); }
                        catch (Throwable closeError) { CrashlyticsLog.log("OrdersSignalRService: connection not closed cleanly: " + closeError); }
                    }).subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Null if building the connection threw.
     */
    public HubConnection getHubConnection() {
        return hubConnection;
    }
}
