package com.jalvinor.network;

import com.jalvinor.model.response.JobListResponse;

import d.b.n;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

public interface JobService {
  /**
   * Posts form fields to the relative path on the base URL set in RetrofitClient.
   */
  @n(a = "/abroadjobs.php?callName=jobs")
  @FormUrlEncoded
  Call<JobListResponse> searchJobs(
      @Field("iCountryId") Integer iCountryId,
      @Field("start") Integer start,
      @Field("search") String search
  );
}
