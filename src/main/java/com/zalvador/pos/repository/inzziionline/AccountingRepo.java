/*
 * Loads a branch's accounting customers from the online accounting service. It offers a callback
 * form and Futures that run blocking Retrofit calls on the static back-office executor. The
 * single-request methods map 200 to the body, 404 to an empty list and other statuses to an error.
 * GetAllWithPagination builds the full list by requesting pages of 500 until a page comes back
 * short, and GetPage returns one page for callers who page through the list themselves.
 */
package com.zalvador.pos.repository.inzziionline;

import android.app.Application;

import com.zalvador.pos.dataservices.inzziionline.AccountingService;
import com.zalvador.pos.dataservices.inzziionline.models.AccountingCustomer;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.backoffice.IBackofficeRepo;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Accounting customers from the SeldatecOnline service. The blocking variants run on the back-office
 * executor even though the service comes from the SeldatecOnline client.
 */
public class AccountingRepo implements IBackofficeRepo<AccountingCustomer> {
    private final Application application;
    private final AccountingService service;

    public AccountingRepo(Application application) {
        this.application = application;
        service = RetrofitSeldatecOnlineClientInstance.getRetrofitInstance().create(AccountingService.class);
    }

    @Override
    public Future<List<AccountingCustomer>> GetAll(int branchNo) {
        // The task blocks on execute(). Callers get the list, or the thrown error wrapped in
        // ExecutionException, through Future.get.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<List<AccountingCustomer>> call = service.getAllCustomers(branchNo);
                retrofit2.Response<List<AccountingCustomer>> response = call.execute();

                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    return new ArrayList<>();
                } else {
                    throw ErrorHelper.fromResponse(response, "loading accounting customers");
                }
            } catch (Exception e) {
                // Runtime exceptions pass through unchanged. Every other exception, including I/O
                // failures from execute(), is handed to fromThrowable.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading accounting customers");
            }
        });
    }

    @Override
    public void GetAll(int branchNo, CollectionOfDataCallback<AccountingCustomer> callback) {
        Call<List<AccountingCustomer>> call = service.getAllCustomers(branchNo);
        // enqueue returns at once; later exactly one of onResponse or onFailure runs, each calling
        // the callback once.
        call.enqueue(new Callback<List<AccountingCustomer>>() {
            @Override
            public void onResponse(Call<List<AccountingCustomer>> call, Response<List<AccountingCustomer>> response) {
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else if (response.code() == 404)
                    callback.onSuccess(new ArrayList<>());
                else
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading accounting customers"));
            }

            @Override
            public void onFailure(Call<List<AccountingCustomer>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading accounting customers"));
            }
        });
    }

    /**
     * Fetches one page without following later ones. pageNo is sent as given, and
     * GetAllWithPagination numbers pages from 1.
     */
    public Future<List<AccountingCustomer>> GetPage(int branchNo, int pageNo, int pageSize) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<List<AccountingCustomer>> call = service.getPage(branchNo, pageNo, pageSize);
                retrofit2.Response<List<AccountingCustomer>> response = call.execute();

                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    return new ArrayList<>();
                } else {
                    throw ErrorHelper.fromResponse(response, "loading accounting customers page");
                }
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading accounting customers page");
            }
        });
    }

    public Future<List<AccountingCustomer>> GetAllWithPagination(int branchNo){
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            List<AccountingCustomer> customers = new ArrayList();
            try {
                int pageNo = 1;
                int pageSize = 500;
                int totalcount = 0;

                Call<List<AccountingCustomer>> call = service.getPage(branchNo, pageNo, pageSize);
                retrofit2.Response<List<AccountingCustomer>> response = call.execute();

                // A non-200 first page adds nothing, so the size check below returns an empty list
                // instead of an error.
                if (response.code() == 200) {
                    customers.addAll(response.body());
                }

                totalcount = customers.size();

                // A first page with fewer than 500 items means there is nothing more to fetch.
                if (totalcount < pageSize) {
                    return customers;
                } else {
                    // Keep fetching while the last page was full
                    while (totalcount == pageSize) {
                        pageNo += 1;
                        response = service.getPage(branchNo, pageNo, pageSize).execute();

                        if (response.code() == 200) {
                            totalcount = response.body().size();
                            customers.addAll(response.body());
                        } else {
                            // A non-200 later page stops the loop and returns the customers
                            // collected so far without reporting an error.
                            return customers;
                        }
                    }

                    return customers;
                }
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading accounting customers with pagination");
            }
        });
        
    }

    @Override
    public void Post(int branchNo, AccountingCustomer item, SingleItemOfDataCallback<AccountingCustomer> callback) {
    }
}
