/*
 * Holds two string names shared by the token registration code: the preference key for the
 * sent-token flag and the action of the local broadcast sent when registration finishes.
 */
package com.jalvinor.fcm;

public final class FcmKeys {
  public static final Companion Companion = new Companion();
  private static String sentTokenToServerKey;
  private static String registrationCompleteKey;

  public static final class Companion {
    private Companion() {
    }

    public final String getSentTokenToServerKey() {
      return FcmKeys.sentTokenToServerKey;
    }

    public final String getRegistrationCompleteKey() {
      return FcmKeys.registrationCompleteKey;
    }

  }

  static {
    sentTokenToServerKey = "sentTokenToServer";
    registrationCompleteKey = "registrationComplete";
  }
}
