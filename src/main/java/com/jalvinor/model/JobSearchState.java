/*
 * Carries a job search's query text, country and page number as one Serializable object, so the
 * whole search can be put in a Bundle or Intent and restored; page starts at 0.
 */
package com.jalvinor.model;

import java.io.Serializable;

public final class JobSearchState implements Serializable {
  private String query = "";
  private String country = "";
  private int page;

  public final String getQuery() {
    return query;
  }

  public final void setPage(int page) {
    this.page = page;
  }

  public final void setQuery(String query) {
    this.query = query;
  }

  public final String getCountry() {
    return country;
  }

  public final void setCountry(String country) {
    this.country = country;
  }

  public final int getPage() {
    return page;
  }

}
