/*
 * Shows the splash layout and opens the dashboard through DashboardActivity.Companion.start after
 * 2000 milliseconds. scheduleDelayedStart posts that start on a Handler, and onDestroy removes it,
 * so closing the splash before the delay ends cancels the dashboard start.
 */
package com.jalvinor.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.jalvinor.R;

import java.util.HashMap;

public final class SplashActivity extends BaseActivity {

    private Handler handler;
    private HashMap viewCache;
    private final int delayMillis = 2000;
    private final Runnable openDashboardRunnable = new Runnable() {
        @Override
        public final void run() {
            DashboardActivity.Companion.start(SplashActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        this.scheduleDelayedStart();
        this.onSetupComplete();
    }

    @Override
    protected void scheduleDelayedStart() {
        // The Handler is created on the calling thread, here the main thread from onCreate, so the
        // runnable runs on that thread.
        this.handler = new Handler();
        this.handler.postDelayed(this.openDashboardRunnable, this.delayMillis);
    }

    @Override
    protected void onSetupComplete() {
        // Nothing to set up on the splash screen
    }

    @Override
    protected void onDestroy() {
        if (this.handler != null) {
            // Drops the pending dashboard start; nulling the handler makes the check above skip a
            // second removal.
            this.handler.removeCallbacks(this.openDashboardRunnable);
            this.handler = null;
        }

        super.onDestroy();
    }

    @Override
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
