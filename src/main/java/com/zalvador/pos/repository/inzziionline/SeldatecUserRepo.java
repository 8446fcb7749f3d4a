/*
 * Looks up a single user by QR code, phone, email or id, each offered as a Future and as a
 * callback overload. Every public method delegates to one of two private getUserAsync helpers,
 * filling one of the four lookup arguments and passing null for the rest, together with the branch
 * id and a flag for skipping the branch check. The Future helper runs a blocking call on the
 * shared backoffice executor; the callback helper queues it through Retrofit. Both treat 200 as
 * the user, 404 as a null result and anything else as an ErrorHelper error.
 */
package com.zalvador.pos.repository.inzziionline;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalvador.pos.dataservices.inzziionline.SeldatecUserService;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeldatecUserRepo {

    private final SeldatecUserService service;
    private final Application application;

    public SeldatecUserRepo(Application application) {
        this.application = application;
        service = RetrofitSeldatecOnlineClientInstance.getRetrofitInstance().create(SeldatecUserService.class);
    }

    public Future<SeldatecUser> GetUserByQrCode(int branchId, boolean withoutBranchCheck, String qrCode){
        // Helper arguments go in the fixed order qrCode, email, phone, id, so email comes before
        // phone in the call even though the public methods list the phone lookup first.
        return getUserAsync(branchId, withoutBranchCheck, qrCode, null, null, null);
    }

    public Future<SeldatecUser> GetUserByPhone(int branchId, boolean withoutBranchCheck, String phone){
        return getUserAsync(branchId, withoutBranchCheck, null, null, phone, null);
    }

    public Future<SeldatecUser> GetUserByEmail(int branchId, boolean withoutBranchCheck, String email){
        return getUserAsync(branchId, withoutBranchCheck, null, email, null, null);
    }

    public Future<SeldatecUser> GetUserById(int branchId, boolean withoutBranchCheck, String id){
        return getUserAsync(branchId, withoutBranchCheck, null, null, null, id);
    }

    /**
     * Shared by the four Future lookups; every call sends all four lookup values, of which the
     * wrappers set only one.
     */
    private Future<SeldatecUser> getUserAsync(int branchId,
                                            boolean withoutBranchCheck,
                                            String qrCode,
                                            String email,
                                            String phone,
                                            String id) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<SeldatecUser> payload = service.getUser(branchId, withoutBranchCheck, qrCode, email, phone, id).execute();
                if (payload.code() == 200) return payload.body();
                // An unknown QR code, phone, email or id answering 404 yields null rather than an
                // error, so callers must null-check the result of get().
                if (payload.code() == 404) return null;
                throw ErrorHelper.fromResponse(payload, "loading seldatec user data");
            } catch (Exception ex) {
                // Keeps runtime exceptions, such as the error thrown above, as they are and wraps
                // checked ones like an IOException from execute(); get() surfaces either inside an
                // ExecutionException.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading seldatec user data");
            }
        });
    }

    public void GetUserByQrCode(int branchId, boolean withoutBranchCheck, String qrCode, SingleItemOfDataCallback<SeldatecUser> callback){
        // Callback overloads use the same argument positions as the Future ones but never block;
        // results arrive in the callback.
        getUserAsync(branchId, withoutBranchCheck, qrCode, null, null, null, callback);
    }

    public void GetUserByPhone(int branchId, boolean withoutBranchCheck, String phone, SingleItemOfDataCallback<SeldatecUser> callback){
        getUserAsync(branchId, withoutBranchCheck, null, null, phone, null, callback);
    }

    public void GetUserByEmail(int branchId, boolean withoutBranchCheck, String email, SingleItemOfDataCallback<SeldatecUser> callback){
        getUserAsync(branchId, withoutBranchCheck, null, email, null, null, callback);
    }

    public void GetUserById(int branchId, boolean withoutBranchCheck, String id, SingleItemOfDataCallback<SeldatecUser> callback){
        getUserAsync(branchId, withoutBranchCheck, null, null, null, id, callback);
    }

    private void getUserAsync(int branchId,
                              boolean withoutBranchCheck,
                              String qrCode,
                              String email,
                              String phone,
                              String id,
                              SingleItemOfDataCallback<SeldatecUser> callback) {
        // Builds the same request as the Future helper; Retrofit calls exactly one of onResponse
        // or onFailure, and a 404 is passed to onSuccess as null.
        service.getUser(branchId, withoutBranchCheck, qrCode, email, phone, id).enqueue(new Callback<SeldatecUser>() {
            @Override
            public void onResponse(@NonNull Call<SeldatecUser> call, @NonNull Response<SeldatecUser> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                    return;
                }
                if (response.code() == 404) {
                    callback.onSuccess(null);
                    return;
                }
                callback.onFailure(ErrorHelper.fromResponse(response, "loading seldatec user data"));
            }

            @Override
            public void onFailure(@NonNull Call<SeldatecUser> call, @NonNull Throwable t) {
                // Only transport or processing failures land here; HTTP error statuses are handled
                // in onResponse.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading seldatec user data"));
            }
        });
    }
}
