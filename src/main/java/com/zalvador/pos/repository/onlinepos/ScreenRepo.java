/*
 * Fetches a screen ticket for a web view from the online POS backend, keyed by location, count
 * number, ticket number and key. Two overloads share one Retrofit service: the Future form runs a
 * blocking execute() on the shared back-office executor, and the callback form uses enqueue. Both
 * treat 404 as a missing ticket rather than an error, returning null from the Future and calling
 * onSuccess(null) in the callback. Every other non-200 status goes through ErrorHelper.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.ScreenService;
import com.zalvador.pos.dataservices.onlinepos.models.SeldatecWebViewTicket;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ScreenRepo {
    private final Application application;
    private final ScreenService service;

    public ScreenRepo(Application application) {
        this.application = application;
        Retrofit retrofit= RetrofitOnlinePOSClientInstance.getRetrofitInstance();
        this.service = retrofit.create(ScreenService.class);
    }

    /**
     * Callers read the ticket with Future.get(), which rethrows any exception from the task
     * wrapped in an ExecutionException.
     */
    public  Future<SeldatecWebViewTicket> GetScreenTicketToSeldatecWebView(long location,int countnumber,int ticketNo,String key) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<SeldatecWebViewTicket> call=service.GetScreenTicketToSeldatecWebView(location,countnumber,ticketNo,key);
                Response<SeldatecWebViewTicket> response = call.execute(); // Synchronous call

                if (response.code() == 200) {
                    SeldatecWebViewTicket resultItem=response.body();
                    return resultItem;
                }else if (response.code() == 404) {
                    return null; // Ticket not found = legitimate empty result.
                }
                throw ErrorHelper.fromResponse(response, "getting screen ticket for web view");
            } catch (Exception e) {
                // Keeps runtime exceptions, such as the one raised for a bad status if it is one,
                // unwrapped. Checked ones such as an IOException from execute() go through
                // fromThrowable.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "getting screen ticket for web view");
            }
        });
    }
    /**
     * onSuccess must accept null, which here stands for a 404 "ticket not found" and is not an
     * error.
     */
    public void GetScreenTicketToSeldatecWebView(long location, int countnumber, int ticketNo, String key, SingleItemOfDataCallback<SeldatecWebViewTicket> callback) {
        Call<SeldatecWebViewTicket> call=service.GetScreenTicketToSeldatecWebView(location,countnumber,ticketNo,key);
        call.enqueue(new Callback<SeldatecWebViewTicket>() {
            @Override
            public void onResponse(Call<SeldatecWebViewTicket> call, Response<SeldatecWebViewTicket> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "getting screen ticket for web view"));
                }
            }
            @Override
            public void onFailure(Call<SeldatecWebViewTicket> call, Throwable t) {
                // Transport or conversion failures arrive here and are wrapped with the same
                // context text as the status errors above.
                callback.onFailure(ErrorHelper.fromThrowable(t, "getting screen ticket for web view"));
            }
        });
    }
}
