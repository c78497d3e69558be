/*
 * Models the server's job list reply as Gson reads it: STATUS, MESSAGE, an isMore flag and the
 * DATA list of JobItem. Absent keys keep the defaults, so isMore stays 1 and data stays null.
 */
package com.jalvinor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalvinor.model.JobItem;

import java.util.ArrayList;

public final class JobListResponse {
  @Expose
  @SerializedName("STATUS")
  private Integer status = 0;
  @Expose
  @SerializedName("MESSAGE")
  private String message = "";
  @Expose
  @SerializedName("isMore")
  private Integer isMore = 1;
  @Expose
  @SerializedName("DATA")
  private ArrayList<JobItem> data;

  public final Integer getIsMore() {
    return isMore;
  }

  public final ArrayList<JobItem> getData() {
    return data;
  }

}
