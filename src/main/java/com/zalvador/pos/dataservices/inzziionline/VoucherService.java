/*
 * Declares Retrofit calls for vouchers: look one up by code, read the branch's voucher settings,
 * or post a voucher as a JSON body.
 */
package com.zalvador.pos.dataservices.inzziionline;

import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.VoucherSetting;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Gift vouchers of a branch and the branch's voucher settings.
 */
public interface VoucherService {
    /**
     * Retrofit URL-encodes the code string before inserting it into the path.
     */
    @GET("/Voucher/{branchId}/code/{code}")
    Call<Voucher> getVoucher(@Path("branchId") int branchId, @Path("code") String code);

    @GET("/Voucher/{branchId}/settings")
    Call<VoucherSetting> getVoucherSetting(@Path("branchId") int branchId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/Voucher/{branchId}")
    Call<Voucher> postVoucher(@Path("branchId") int branchId, @Body Voucher voucher);
}
