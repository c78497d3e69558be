/*
 * When Firebase refreshes the instance token, starts RegistrationIntentService, which fetches and
 * stores the new token on its worker thread.
 */
package com.jalvinor.fcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public final class MyInstanceIDListenerService extends FirebaseInstanceIdService {

  @Override
  public void onTokenRefresh() {
    super.onTokenRefresh();

    Intent intent = new Intent(this, RegistrationIntentService.class);
    this.startService(intent);

  }

}
