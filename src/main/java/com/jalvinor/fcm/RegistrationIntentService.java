/*
 * Fetches the current Firebase token on the IntentService worker thread and saves it through the
 * shared PushTokenStore. It then records in the default SharedPreferences, under FcmKeys'
 * sent-token key, whether this succeeded; any exception sets the flag to false. Each run ends with
 * a local broadcast on the registration-complete action, sent on success and failure alike, so
 * receivers must read the flag to learn the outcome.
 */
package com.jalvinor.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jalvinor.common.PushTokenStore;

public final class RegistrationIntentService extends IntentService {
  public static final Companion Companion = new Companion();
  private static final String TAG;

  static {
    TAG = RegistrationIntentService.class.getSimpleName();
  }

  public RegistrationIntentService() {
    // The class's simple name becomes the name of the worker thread that IntentService creates.
    super(Companion.getTag());
  }

  private final void saveToken(String token) {
    PushTokenStore pushTokenStore = PushTokenStore.Companion.getOrCreateInstance(this);
    if (pushTokenStore != null) {
      pushTokenStore.saveToken(token);
    }
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    try {
      String token = FirebaseInstanceId.getInstance().getToken();
      // A missing token counts as a failed refresh
      if (token == null) {
        throw new NullPointerException();
      }
      Log.d(Companion.getTag(), "FCM Refreshed token: " + token);
      this.saveToken(token);
      // Written only after saveToken returns, so a true flag means the token was handed to the
      // store; apply() updates the in-memory value before the broadcast below.
      sharedPreferences.edit().putBoolean(FcmKeys.Companion.getSentTokenToServerKey(), true).apply();
    } catch (Exception exception) {
      Log.d(Companion.getTag(), "Failed to complete token refresh", exception);
      sharedPreferences.edit().putBoolean(FcmKeys.Companion.getSentTokenToServerKey(), false).apply();
    }

    Intent registrationIntent = new Intent(FcmKeys.Companion.getRegistrationCompleteKey());
    LocalBroadcastManager.getInstance(this).sendBroadcast(registrationIntent);
  }

  public static final class Companion {
    private Companion() {
    }

    public final String getTag() {
      return RegistrationIntentService.TAG;
    }
  }
}
