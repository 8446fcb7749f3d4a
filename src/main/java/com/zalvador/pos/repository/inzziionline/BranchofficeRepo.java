/*
 * Reads the branch office functionality record from the online branch office service, as a Future
 * run on the back-office executor. The list methods required by IBackofficeRepo both report
 * failure with the message no such method in cloud. The Future version fails when its task runs,
 * and the callback version calls onFailure right away.
 */
package com.zalvador.pos.repository.inzziionline;

import android.app.Application;

import com.zalvador.pos.dataservices.inzziionline.BranchofficeService;
import com.zalvador.pos.dataservices.inzziionline.models.Functionality;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.backoffice.IBackofficeRepo;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.List;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Response;

public class BranchofficeRepo implements IBackofficeRepo<Functionality> {
    private final Application application;
    private final BranchofficeService service;

    public BranchofficeRepo(Application application) {
        this.application = application;
        service = RetrofitSeldatecOnlineClientInstance.getRetrofitInstance().create(BranchofficeService.class);
    }

    @Override
    public Future<List<Functionality>> GetAll(int branchNo) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            // The exception is not thrown to the caller of GetAll; it surfaces as an
            // ExecutionException from Future.get.
            throw new Exception("no such method in cloud");
        });
    }

    /**
     * The callback runs synchronously on the caller's thread before GetAll returns.
     */
    @Override
    public void GetAll(int branchNo, CollectionOfDataCallback<Functionality> callback) {
        // no such method in cloud
        callback.onFailure(new Exception("no such method in cloud"));
    }

    public Future<Functionality> GetFunctionality(int branchNo) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            Call<Functionality> call = service.getFunctionality(branchNo);
            Response<Functionality> response = call.execute();

            // A 200 with a null body yields a default Functionality instead of null. Any other
            // status, 404 included, is thrown as a SyncError from fromResponse. There is no catch,
            // so I/O errors from execute() reach Future.get as they are, not converted by
            // fromThrowable.
            if (response.code() == 200) {
                if (response.body() == null)
                    return new Functionality();
                else
                    return response.body();
            } else {
                throw ErrorHelper.fromResponse(response, "loading branch office functionality");
            }
        });
    }

    @Override
    public void Post(int branchNo, Functionality item, SingleItemOfDataCallback<Functionality> callback) {
    }
}
