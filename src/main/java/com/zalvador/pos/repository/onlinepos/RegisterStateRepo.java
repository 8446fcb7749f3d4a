/*
 * Exchanges register state with the online POS backend, including kitchen-ticket holding and
 * push-payment routing between registers, through one Retrofit service created in the constructor.
 * Methods that take a callback use enqueue and report through onSuccess or onFailure. Methods
 * returning a Future run a blocking execute() on the shared back-office executor. They return the
 * body on 200 and null on 404, and otherwise throw an ErrorHelper-built exception that get()
 * surfaces inside an ExecutionException. The two forms of the push-payment register list differ on
 * 404: an empty list in the callback form, null in the Future form.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.RegisterStateService;
import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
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
import retrofit2.Retrofit;

public class RegisterStateRepo {
    private final Application application;
    private final RegisterStateService service;

    public RegisterStateRepo(Application application) {
        this.application = application;
        // As in the other repositories, the service is bound to the online POS Retrofit instance
        // even though the Future methods execute on the back-office executor.
        Retrofit retrofit= RetrofitOnlinePOSClientInstance.getRetrofitInstance();
        this.service = retrofit.create(RegisterStateService.class);
    }

    /**
     * Sends the whole RegisterState. On 200 the callback gets the state the server returns. Any
     * other status, or a transport error, goes to onFailure.
     */
    public  void PutRegisterState(RegisterState registerState, SingleItemOfDataCallback<RegisterState> callback){

        Call<RegisterState> call=service.PutRegisterState(registerState);
        call.enqueue(new Callback<RegisterState>() {
            @Override
            public void onResponse(Call<RegisterState> call, Response<RegisterState> response) {
                if(response.code()==200){
                    RegisterState resultItem=response.body();

                    callback.onSuccess(resultItem);

                }else{
                    callback.onFailure(ErrorHelper.fromResponse(response, "updating register state"));
                }
            }

            @Override
            public void onFailure(Call<RegisterState> call, Throwable t) {

                callback.onFailure(ErrorHelper.fromThrowable(t, "updating register state"));
            }
        });

    }
    /**
     * The request carries no argument from this method, so which register's state comes back is
     * not chosen here.
     */
    public Future<RegisterState> GetRegisterState(){

        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<RegisterState> call=service.GetRegisterState();
                Response<RegisterState> response = call.execute(); // Synchronous call
                if(response.code()==200){
                    RegisterState resultItem=response.body();
                    return resultItem;
                }else if (response.code() == 404) {
                    return null;
                }
                throw ErrorHelper.fromResponse(response, "loading register state");
            } catch (Exception e) {
                // Passes runtime exceptions, including the one thrown above for a bad status if it
                // is one, through unchanged. Only checked exceptions such as the IOException from
                // execute() are wrapped by fromThrowable.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading register state");
            }
        });

    }
    /**
     * In this Future form a 404 yields null, not an empty list, so callers must null-check before
     * iterating.
     */
    public Future<List<RegisterState>> GetPushPaymentRegisters() {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<List<RegisterState>> call = service.GetPushPaymentRegisters();
                Response<List<RegisterState>> response = call.execute();
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    return null;
                }
                throw ErrorHelper.fromResponse(response, "loading push payment registers");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading push payment registers");
            }
        });
    }

    /**
     * In the callback form a 404 becomes a successful empty ArrayList, while a 200 passes the
     * deserialized body through as is. Callers can therefore iterate after a 404 without a null
     * check.
     */
    public void GetPushPaymentRegisters(CollectionOfDataCallback<RegisterState> callback) {
        Call<List<RegisterState>> call = service.GetPushPaymentRegisters();
        call.enqueue(new Callback<List<RegisterState>>() {
            @Override
            public void onResponse(Call<List<RegisterState>> call, Response<List<RegisterState>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading push payment registers"));
                }
            }

            @Override
            public void onFailure(Call<List<RegisterState>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading push payment registers"));
            }
        });
    }
    /**
     * The holdKitchenTicket string goes to the service unchanged, with no checks in this method.
     * The returned state reflects the server's view after the hold.
     */
    public Future<RegisterState> HoldKitchenTickets(String holdKitchenTicket){

        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<RegisterState> call=service.HoldKitchenTickets(holdKitchenTicket);
                Response<RegisterState> response = call.execute(); // Synchronous call
                if(response.code()==200){
                    RegisterState resultItem=response.body();
                    return resultItem;
                }else if (response.code() == 404) {
                    return null;
                }
                throw ErrorHelper.fromResponse(response, "holding kitchen tickets");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "holding kitchen tickets");
            }
        });

    }
    /**
     * Takes no argument and follows the same mapping as the hold call, so a null from get() means
     * 404 rather than a failure.
     */
    public Future<RegisterState> ReleaseKitchenTickets(){

        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<RegisterState> call=service.ReleaseKitchenTickets();
                Response<RegisterState> response = call.execute(); // Synchronous call
                if(response.code()==200){
                    RegisterState resultItem=response.body();
                    return resultItem;
                }else if (response.code() == 404) {
                    return null;
                }
                throw ErrorHelper.fromResponse(response, "releasing kitchen tickets");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "releasing kitchen tickets");
            }
        });

    }
    /**
     * The endpoint returns no body (Call<Void>), so success is reported as the constant true. The
     * callback never receives false; every problem goes to onFailure.
     */
    public void SendPushPaymentBackToOwner(RegisterState registerState, SingleItemOfDataCallback<Boolean> callback){

        Call<Void> call=service.SendPushPaymentBackToOwner(registerState);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only 200 is accepted, so a 204 No Content reply from this bodiless endpoint is
                // reported as a failure.
                if(response.code()==200){

                    callback.onSuccess(true);

                }else{
                    callback.onFailure(ErrorHelper.fromResponse(response, "sending push payment back to owner"));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                callback.onFailure(ErrorHelper.fromThrowable(t, "sending push payment back to owner"));
            }
        });

    }
    /**
     * The register is identified by the int registerNo together with the new PushPaymentStatus. On
     * 200 the state returned by the server comes back through the Future.
     */
    public Future<RegisterState> UpdatePushPaymentStatus(int registerNo,PushPaymentStatus pushPaymentStatus){

        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<RegisterState> call=service.UpdatePushPaymentStatus(registerNo,pushPaymentStatus);
                Response<RegisterState> response = call.execute(); // Synchronous call
                if(response.code()==200){
                    RegisterState resultItem=response.body();
                    return resultItem;
                }else if (response.code() == 404) {
                    return null;
                }
                throw ErrorHelper.fromResponse(response, "updating push payment status");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "updating push payment status");
            }
        });

    }
    /**
     * Triggers the broadcast endpoint for registerNo. As with the other Future methods, a 404
     * gives null and any other non-200 status throws from get().
     */
    public  Future<RegisterState> BrodcastPushPaymentStatus(int registerNo){

        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<RegisterState> call=service.BrodcastPushPaymentStatus(registerNo);
                Response<RegisterState> response = call.execute(); // Synchronous call
                if(response.code()==200){
                    RegisterState resultItem=response.body();
                    return resultItem;
                }else if (response.code() == 404) {
                    return null;
                }
                throw ErrorHelper.fromResponse(response, "broadcasting push payment status");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "broadcasting push payment status");
            }
        });

    }

}
