package android.support.v4.content;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the support library's LocalBroadcastManager: hands each broadcast on to the
 * framework's Context.sendBroadcast of the application.
 */
public final class LocalBroadcastManager {

    private final Context context;

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context.getApplicationContext());
    }

    public void sendBroadcast(Intent intent) {
        // Sends a global broadcast through the application; the real manager delivers in-process,
        // only to receivers registered with it.
        context.sendBroadcast(intent);
    }
}
