package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Firebase's FirebaseInstanceId: the token is a random id made once for the install,
 * kept in the application's private preferences; null until FirebaseInstanceIdService makes it.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        // Unlike Firebase, a null token here starts no token fetch.
        return preferences().getString("token", null);
    }

    void makeToken() {
        if (getToken() == null) {
            preferences().edit().putString("token", UUID.randomUUID().toString()).commit();
        }
    }

    private SharedPreferences preferences() {
        return ActivityThread.currentApplication().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
    }
}
