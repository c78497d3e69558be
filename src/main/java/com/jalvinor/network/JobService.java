/*
 * Declares the job search request, a form-encoded POST sending country id, start and search text
 * that is answered with a JobListResponse.
 */
package com.jalvinor.network;

import com.jalvinor.model.response.JobListResponse;

import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

public interface JobService {
  /**
   * The leading slash makes Retrofit resolve this path from the host root of the base URL.
   */
  @POST("/abroadjobs.php?callName=jobs")
  @FormUrlEncoded
  Call<JobListResponse> searchJobs(
      @Field("iCountryId") Integer iCountryId,
      @Field("start") Integer start,
      @Field("search") String search
  );
}
