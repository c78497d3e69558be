/*
 * Covers push registration and incoming messages on the Firebase services. A token refresh event
 * must start RegistrationIntentService; register runs that service's handler directly and then
 * idles the main looper. After a refresh, the token is stored in default preferences and the sent
 * flag is set. A run without the refresh event must leave the flag false. Both paths broadcast
 * registrationComplete, while a message event starts no service and sends no broadcast.
 */
package com.jalvinor.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void register(Intent intent) {
        // create() does not deliver the intent, so onHandleIntent is called by hand on the test
        // thread.
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class, intent).create().get();
        service.onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tokenRefreshStoresTokenSetsFlagAndBroadcasts() {
        Robolectric.buildService(MyInstanceIDListenerService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        register(started);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals(token, preferences.getString("com.jalvinor.fcm.tokem", null));
        assertTrue(preferences.getBoolean("sentTokenToServer", false));
        assertEquals("registrationComplete", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void noTokenClearsFlagAndStillBroadcasts() {
        register(new Intent(app, RegistrationIntentService.class));
        // The read defaults to true, so false proves the flag was written as false, not merely
        // absent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", true));
        assertEquals("registrationComplete", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void messageIsAcceptedAndNotActedOn() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "New jobs");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // Neither a started service nor a broadcast may follow, so the message has no visible
        // effect.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
