/*
 * Receives Firebase Cloud Messaging messages in a service extending FirebaseMessagingService,
 * passing each one to the superclass before checking whether the message and its data map are
 * present.
 */
package com.jalvinor.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
  private final String tag;

  public MyFirebaseMessagingService() {
    this.tag = MyFirebaseMessagingService.class.getSimpleName();
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    if ((remoteMessage != null ? remoteMessage.getData() : null) != null) {
    }
  }

}
