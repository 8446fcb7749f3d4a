/*
 * Creates vouchers, looks them up by code and reads voucher settings for a branch, all through one
 * Retrofit VoucherService. Each read comes in two forms. One runs the call synchronously on the
 * shared backoffice executor and returns a Future; the other enqueues the call and reports through
 * a callback. Both forms map responses the same way: 200 gives the body, 404 gives a default or
 * null result, and any other status or transport error becomes an ErrorHelper error tagged with a
 * short action label.
 */
package com.zalvador.pos.repository.inzziionline

import android.app.Application
import com.zalvador.pos.dataservices.inzziionline.VoucherService
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.VoucherSetting
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance
import com.zalvador.pos.repository.backoffice.IBackofficeRepo
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback
import com.zalvador.pos.repository.error.ErrorHelper
import java.util.concurrent.Callable
import java.util.concurrent.Future
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoucherRepo(val application: Application):IBackofficeRepo<Voucher> {
    /**
     * Built once per repository from the online client's Retrofit instance, and every request
     * method below goes through it.
     */
    var service: VoucherService = RetrofitSeldatecOnlineClientInstance.getRetrofitInstance().create(VoucherService::class.java)

    // Not exists in backoffice
    override fun GetAll(branchId: Int): Future<List<Voucher>> {
        TODO("Not exists in backoffice")
    }

    // Not exists in backoffice
    override fun GetAll(branchId: Int, callback: CollectionOfDataCallback<Voucher>) {
        TODO("Not exists in backoffice")
    }

    /**
     * Only status 200 counts as success, so any other code, including other 2xx codes, goes to
     * onFailure with an error built from the response.
     */
    override fun Post(branchId: Int, request: Voucher, callback: SingleItemOfDataCallback<Voucher>?) {
        service.postVoucher(branchId, request).enqueue(object : Callback<Voucher> {
            override fun onResponse(
                call: Call<Voucher>,
                response: Response<Voucher>
            ) {
                if(response.code() == 200) {
                    callback!!.onSuccess(response.body())
                } else {
                    callback!!.onFailure(ErrorHelper.fromResponse(response, "creating voucher"))
                }
            }

            override fun onFailure(
                call: Call<Voucher>,
                t: Throwable
            ) {
                callback!!.onFailure(ErrorHelper.fromThrowable(t, "creating voucher"))
            }
        })
    }

    /**
     * Runs the request synchronously on the backoffice executor, so get() on the returned Future
     * blocks until it finishes and surfaces any thrown error wrapped in an ExecutionException. A
     * 404 means no settings exist, and it yields a default VoucherSetting() rather than null.
     */
    fun GetVoucherSetting(branchId: Int): Future<VoucherSetting?> {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(Callable {
            try {
                val response = service.getVoucherSetting(branchId).execute()
                if(response.code() == 200) return@Callable response.body()
                if(response.code() == 404) return@Callable VoucherSetting()
                throw ErrorHelper.fromResponse(response, "loading voucher settings")
            } catch (e: Exception) {
                if (e is RuntimeException) throw e
                throw ErrorHelper.fromThrowable(e, "loading voucher settings")
            }
        })
    }

    /**
     * Uses the same mapping as the Future version, delivered through Retrofit's callback: 200
     * passes the body, 404 passes a default VoucherSetting(), and anything else reaches onFailure.
     */
    fun GetVoucherSetting(branchId: Int, callback: SingleItemOfDataCallback<VoucherSetting>?) {
        service.getVoucherSetting(branchId).enqueue(object : Callback<VoucherSetting> {
            override fun onResponse(
                call: Call<VoucherSetting>,
                response: Response<VoucherSetting>
            ) {
                if(response.code() == 200) {
                    callback!!.onSuccess(response.body())
                    // Returning here keeps the 404 and failure branches from also firing for the
                    // same response.
                    return
                }
                if(response.code() == 404) {
                    callback!!.onSuccess(VoucherSetting())
                    return
                }
                callback!!.onFailure(ErrorHelper.fromResponse(response, "loading voucher settings"))
            }

            override fun onFailure(
                call: Call<VoucherSetting>,
                t: Throwable
            ) {
                callback!!.onFailure(ErrorHelper.fromThrowable(t, "loading voucher settings"))
            }
        })
    }

    /**
     * Unlike the settings lookup, a 404 resolves the Future to null, so callers must read null as
     * an unknown code rather than an error.
     */
    fun GetVoucher(branchId: Int, code: String): Future<Voucher?> {

        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(Callable {
            try {
                val response = service.getVoucher(branchId, code).execute()
                if(response.code() == 200) return@Callable response.body()
                if(response.code() == 404) return@Callable null
                throw ErrorHelper.fromResponse(response, "loading voucher")
            } catch (e: Exception) {
                // Uses the same rethrow rule as GetVoucherSetting.
                if (e is RuntimeException) throw e
                throw ErrorHelper.fromThrowable(e, "loading voucher")
            }
        })
    }

    /**
     * A 404 calls onSuccess(null), so an unknown code arrives as a successful empty result, not
     * through onFailure.
     */
    fun GetVoucher(branchId: Int, code: String, callback: SingleItemOfDataCallback<Voucher>?) {
        service.getVoucher(branchId, code).enqueue(object : Callback<Voucher> {
            override fun onResponse(
                call: Call<Voucher>,
                response: Response<Voucher>
            ) {
                if(response.code() == 200) {
                    callback!!.onSuccess(response.body())
                    return
                }
                if(response.code() == 404) {
                    callback!!.onSuccess(null)
                    return
                }
                callback!!.onFailure(ErrorHelper.fromResponse(response, "loading voucher"))
            }

            override fun onFailure(
                call: Call<Voucher>,
                t: Throwable
            ) {
                // Reached when no HTTP response was obtained, for example on a network or
                // conversion failure.
                callback!!.onFailure(ErrorHelper.fromThrowable(t, "loading voucher"))
            }
        })
    }
}
