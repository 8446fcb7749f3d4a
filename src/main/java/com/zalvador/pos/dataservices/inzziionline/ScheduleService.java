/*
 * Retrofit interface that fetches a branch's per-PLU schedules, filtered by an integer channels
 * value sent as ?channels=n.
 */
package com.zalvador.pos.dataservices.inzziionline;

import com.zalvador.pos.dataservices.inzziionline.models.schedule.PluSchedule;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ScheduleService {
    @GET("/Scheduler/{branchId}/Schedule/plu")
    Call<List<PluSchedule>> getPluSchedule(@Path("branchId") int branchId, @Query("channels") int channels);
}
