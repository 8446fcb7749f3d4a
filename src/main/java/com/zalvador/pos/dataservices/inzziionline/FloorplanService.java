/*
 * Declares one Retrofit read that returns a branch's floor-plan areas; each Area carries its own
 * list of tables.
 */
package com.zalvador.pos.dataservices.inzziionline;

import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Area;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Floor plan of a branch: areas with their tables.
 */
public interface FloorplanService {
    @GET("/Floorplan/{branchId}/areas")
    Call<List<Area>> getAreas(@Path("branchId") int branchId);
}
