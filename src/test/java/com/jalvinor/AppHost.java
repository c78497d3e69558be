package com.jalvinor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import com.jalvinor.activities.DashboardActivity;
import com.jalvinor.activities.SplashActivity;
import com.jalvinor.network.RetrofitClient;
import com.jalvinor.stub.JobsServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run: the jobs service stand-in on loopback, started once per run with
 * RetrofitClient pointed at it, the app's start from the launcher, taps on the toolbar and waits
 * on the main looper for answers from the service.
 */
public final class AppHost {

    private static JobsServer server;

    public static void startBackend() throws IOException {
        // One server serves every test in the JVM; port 0 lets the system choose a free port.
        if (server == null) {
            server = JobsServer.start(0);
            RetrofitClient.baseUrl = server.baseUrl();
        }
    }

    /**
     * Starts the app as the launcher does: the splash, then the dashboard it opens after two
     * seconds, once its home list and slide menu are loaded.
     */
    public static DashboardActivity startFromSplash() throws Exception {
        startBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper clock two seconds so the splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ListView jobs = dashboard.findViewById(R.id.rvJobs);
        ListView menu = dashboard.findViewById(R.id.slideListView);
        // The job list and the slide menu load separately, so both must be ready.
        waitFor(() -> jobs.getCount() > 0 && menu.getAdapter() != null);
        return dashboard;
    }

    /** Taps the toolbar's navigation button, as a user does. */
    public static void tapNavigation(Activity activity) {
        // Idling before lays out pending views; idling after runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The pause lets the HTTP threads deliver answers between looper runs.
            Thread.sleep(20);
        }
        // Checked once more so a timeout fails the test instead of letting it go on.
        assertTrue("timed out waiting on the main looper", condition.getAsBoolean());
    }
}
