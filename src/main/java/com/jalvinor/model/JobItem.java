/*
 * Holds one job as Gson parses it from the server's iJobId, iJobTitle and iJobLink fields. Being
 * Serializable, it can be passed whole in an Intent or Bundle, and fields whose keys are absent
 * keep their defaults.
 */
package com.jalvinor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class JobItem implements Serializable {
  @Expose
  @SerializedName("iJobId")
  private Integer jobId = 0;
  @Expose
  @SerializedName("iJobTitle")
  private String jobTitle = "";
  @Expose
  @SerializedName("iJobLink")
  private String jobLink = "";

  public final String getJobTitle() {
    return jobTitle;
  }

  public final void setJobLink(String jobLink) {
    this.jobLink = jobLink;
  }

  public final String getJobLink() {
    return jobLink;
  }
}
