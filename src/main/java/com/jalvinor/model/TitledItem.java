/*
 * Describes a titled list entry with an icon resource id and selected and visible flags. The
 * constructor sets every field, replacing the initial values; afterwards only the selected flag
 * can change.
 */
package com.jalvinor.model;

public final class TitledItem {
  private boolean selected;

  private boolean visible = true;
  private String title = "";
  private int iconResId = -1;

  public TitledItem(String title, int iconResId, boolean selected, boolean visible) {
    this.title = title;
    this.iconResId = iconResId;
    this.selected = selected;
    this.visible = visible;
  }

  public final String getTitle() {
    return this.title;
  }

  public final void setSelected(boolean flag) {
    this.selected = flag;
  }

  public final boolean isSelected() {
    return this.selected;
  }

  public final boolean isVisible() {
    return this.visible;
  }
}
