/*
 * Reads only STATUS and MESSAGE from a reply; ApiRequestHelper parses each response body into this
 * type to check the status code.
 */
package com.jalvinor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StatusResponse {
  @Expose
  @SerializedName("STATUS")
  private Integer status = 0;
  @Expose
  @SerializedName("MESSAGE")
  private String message = "";

  public final Integer getStatus() {
    return status;
  }
}
