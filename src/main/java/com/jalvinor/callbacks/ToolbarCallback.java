/*
 * Single-method callback through which an implementer receives a Toolbar instance.
 */
package com.jalvinor.callbacks;

import android.support.v7.widget.Toolbar;

public interface ToolbarCallback {

    void onToolbarReady(Toolbar toolbar);
}
