/*
 * Talks to the back office PLU service through Retrofit in two styles: Future methods run the call
 * synchronously on backofficeExecutor, and callback methods enqueue it and report to a
 * SingleItemOfDataCallback or CollectionOfDataCallback. Every path counts only status 200 as
 * success and turns any other outcome into an error built by ErrorHelper with a short action text.
 * The service is built once per instance and shared by all methods.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.PluService;
import com.zalvador.pos.dataservices.backoffice.models.Plu;
import com.zalvador.pos.dataservices.backoffice.models.PluImageResponse;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PLU access for a branch: the list (plain, or complete with prices, EANs and condiment groups),
 * one full item, saving, images and copying condiment groups to other PLUs. Listing treats 404 as
 * an empty list.
 */
public class PluRepo implements IBackofficeRepo<Plu> {
    private final PluService service;
    private final Application application;

    public PluRepo(Application application) {
        this.application = application;
        // Retrofit generates the PluService implementation here from the shared Retrofit instance.
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(PluService.class);
    }

    @Override
    public Future<List<Plu>> GetAll(int branchId) {
        // The interface form always asks for the plain list; use the two-argument form to get the
        // complete one.
        return GetAll(branchId, false);
    }

    /**
     * complete is passed through to the service. Failures surface from Future.get() as an
     * ExecutionException whose cause is the error thrown inside.
     */
    public Future<List<Plu>> GetAll(int branchId, boolean complete) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<Plu>> response = this.service.getAll(branchId, complete).execute();
                // Checked in order: 200 returns the body, 404 a new empty ArrayList, and anything
                // else, e.g. 500 or even 201, reaches the throw.
                if (response.code() == 200) return response.body();
                if (response.code() == 404) return new ArrayList<>();
                throw ErrorHelper.fromResponse(response, "loading PLUs");
            } catch (Exception e) {
                // The error thrown above is caught here too; a RuntimeException keeps its
                // identity, while an IOException from execute() goes through fromThrowable.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading PLUs");
            }
        });
    }

    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<Plu> callback) {
        // Enqueued instead of blocking; onResponse sees every HTTP reply, onFailure only transport
        // or conversion errors, and each path ends in exactly one callback call.
        this.service.getAll(branchId, false).enqueue(new Callback<List<Plu>>() {
            @Override
            public void onResponse(Call<List<Plu>> call, Response<List<Plu>> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(new ArrayList<>());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading PLUs"));
            }
            @Override
            public void onFailure(Call<List<Plu>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading PLUs"));
            }
        });
    }

    @Override
    public void Post(int branchId, Plu item, SingleItemOfDataCallback<Plu> callback) {
        // Only 200 is success, and the PLU the server returns goes to onSuccess; there is no 404
        // case here, so 404 is a failure.
        this.service.post(branchId, item).enqueue(new Callback<Plu>() {
            @Override
            public void onResponse(Call<Plu> call, Response<Plu> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "creating PLU"));
            }
            @Override
            public void onFailure(Call<Plu> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating PLU"));
            }
        });
    }

    /**
     * The PLU with everything that belongs to it (prices, EANs, variations, condiment groups).
     */
    public void GetFullItem(int branchId, String random, SingleItemOfDataCallback<Plu> callback) {
        // random picks the PLU; a 404 or any other non-200 reply reaches onFailure.
        this.service.getFullItem(branchId, random).enqueue(new Callback<Plu>() {
            @Override
            public void onResponse(Call<Plu> call, Response<Plu> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading PLU"));
            }
            @Override
            public void onFailure(Call<Plu> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading PLU"));
            }
        });
    }

    /**
     * Saves the PLU with everything that belongs to it; the callback gets true once stored.
     */
    public void PostFull(int branchId, Plu item, SingleItemOfDataCallback<Boolean> callback) {
        // The reply has no body, so success is reported as true; the callback never gets false.
        this.service.postFull(branchId, item).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) callback.onSuccess(true);
                else callback.onFailure(ErrorHelper.fromResponse(response, "saving PLU"));
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "saving PLU"));
            }
        });
    }

    /**
     * Uploads an image file; the reply lists where the stored image can be fetched.
     */
    public Future<List<PluImageResponse>> PostImage(int branchId, File image) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", image.getName(),
                        RequestBody.create(image, MediaType.parse("image/*")));
                Response<List<PluImageResponse>> response = this.service.postImage(branchId, part).execute();
                if (response.code() == 200) return response.body();
                throw ErrorHelper.fromResponse(response, "uploading PLU image");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "uploading PLU image");
            }
        });
    }

    /**
     * Gives each PLU of plusToApply the condiment groups of source; true once stored.
     */
    public Future<Boolean> ApplyCondimentGroupsOnAnother(int branchId, Plu source, List<Plu> plusToApply) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                // Only source.Random is sent as the source key, with the target PLUs as the body;
                // a null source throws NullPointerException here, which passes through the catch
                // unchanged.
                Response<Void> response = this.service.applyCondimentGroups(branchId, source.Random, plusToApply).execute();
                // Returns true only on 200; the Future never completes with false.
                if (response.code() == 200) return true;
                throw ErrorHelper.fromResponse(response, "applying condiment groups");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "applying condiment groups");
            }
        });
    }
}
