/*
 * Declares the Retrofit endpoints for key layouts, their panels and their keys. Each method only
 * builds a Call, and nothing is sent until the caller executes or enqueues it. Panel and key paths
 * nest under a layout number, so those calls need the Number of a layout the back end already
 * holds. Every path starts with a slash, so Retrofit resolves it against the host root rather than
 * under any path on the base URL.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.poskeys.Key;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.Layout;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.Panel;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Key layouts of the branch, their panels and keys.
 */
public interface PosKeysService {
    @GET("/poskeys/layouts")
    Call<List<Layout>> getLayouts();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/poskeys/layouts")
    Call<Layout> postLayout(@Body Layout layout);

    /**
     * The path segment is the layout's Number, the same value every nested panel and key path
     * uses.
     */
    @DELETE("/poskeys/layouts/{layoutId}")
    Call<Void> deleteLayout(@Path("layoutId") int layoutId);

    @GET("/poskeys/layouts/{layoutId}/panels")
    Call<List<Panel>> getPanels(@Path("layoutId") int layoutId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/poskeys/layouts/{layoutId}/panels")
    Call<Panel> postPanel(@Path("layoutId") int layoutId, @Body Panel panel);

    @DELETE("/poskeys/layouts/{layoutId}/panels/{panelId}")
    Call<Void> deletePanel(@Path("layoutId") int layoutId, @Path("panelId") int panelId);

    /**
     * Returns the keys of every panel in the layout; getKeysByPanel narrows the result to one
     * panel.
     */
    @GET("/poskeys/layouts/{layoutId}/keys")
    Call<List<Key>> getKeys(@Path("layoutId") int layoutId);

    @GET("/poskeys/layouts/{layoutId}/panels/{panelId}/keys")
    Call<List<Key>> getKeysByPanel(@Path("layoutId") int layoutId, @Path("panelId") int panelId);

    /**
     * The path names no panel, so the body's PanelNumber is the only panel information this call
     * sends.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/poskeys/layouts/{layoutId}/keys")
    Call<Key> postKey(@Path("layoutId") int layoutId, @Body Key key);

    /**
     * A key has no id of its own here: its layout, panel and Position together identify it.
     */
    @DELETE("/poskeys/layouts/{layoutId}/panels/{panelId}/keys/{position}")
    Call<Void> deleteKey(@Path("layoutId") int layoutId, @Path("panelId") int panelId, @Path("position") int position);
}
