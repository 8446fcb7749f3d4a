/*
 * Declares Retrofit reads of a branch's accounting customers, either all at once or one page at a
 * time.
 */
package com.zalvador.pos.dataservices.inzziionline;

import com.zalvador.pos.dataservices.inzziionline.models.AccountingCustomer;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Accounting (invoice) customers of a branch; getPage reads one page.
 */
public interface AccountingService {
    @GET("/Accounting/{branchId}/customers")
    Call<List<AccountingCustomer>> getAllCustomers(@Path("branchId") int branchId);

    /**
     * Uses the same path as getAllCustomers. The two calls differ only by the added page and
     * pageSize query parameters, which are always sent.
     */
    @GET("/Accounting/{branchId}/customers")
    Call<List<AccountingCustomer>> getPage(@Path("branchId") int branchId, @Query("page") int page, @Query("pageSize") int pageSize);
}
