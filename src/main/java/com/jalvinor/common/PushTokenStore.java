/*
 * Keeps the push token in the app's default SharedPreferences under one fixed key. Callers get a
 * single shared store from Companion.getOrCreateInstance, which builds it on the first call, and
 * then call saveToken to write the token.
 */
package com.jalvinor.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PushTokenStore {
  public static final Companion Companion = new Companion();
  private static PushTokenStore instance;
  private final String tokenKey;
  private SharedPreferences preferences;

  public PushTokenStore(Context mContext) {
    this.tokenKey = "com.jalvinor.fcm.tokem";
    this.preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
  }

  public final void saveToken(String token) {
    SharedPreferences prefs = this.preferences;
    if (prefs != null) {
      SharedPreferences.Editor editor = prefs.edit();
      if (editor != null) {
        SharedPreferences.Editor editorWithToken = editor.putString(this.tokenKey, token);
        if (editorWithToken != null) {
          // apply() updates the in-memory preferences at once and writes to disk in the
          // background, so no result or error comes back to the caller.
          editorWithToken.apply();
        }
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    private final PushTokenStore getInstance() {
      return PushTokenStore.instance;
    }

    private final void setInstance(PushTokenStore instance) {
      PushTokenStore.instance = instance;
    }

    public final PushTokenStore getOrCreateInstance(Context mContext) {
      // Only the first call builds the store, so that call's Context picks the preferences and
      // later Contexts are ignored.
      if (this.getInstance() == null) {
        this.setInstance(new PushTokenStore(mContext));
      }
      return this.getInstance();
    }


  }
}
