/*
 * Supplies the activities' shared toolbar setup, back navigation with a slide-in-from-left
 * animation and a per-activity cache for view lookups. Subclasses implement onSetupComplete and
 * scheduleDelayedStart; SplashActivity calls both from its onCreate after setting its layout.
 * setupToolbar finds the toolbar and title views by id, so the content view must already be set
 * when it is called.
 */
package com.jalvinor.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.jalvinor.R;
import com.jalvinor.customview.animation.ActivityTransitions;
import com.jalvinor.customview.textview.CFTextViewRobotRegular;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {

        private Context context;
        /**
         * Maps boxed view ids to the views found for them; it is created on the first call to
         * findCachedView.
         */
        private HashMap viewCache;

    protected abstract void onSetupComplete();

        protected abstract void scheduleDelayedStart();

        /**
         * The layout must contain a view with id toolbar, or setBackgroundColor throws on null.
         * The activity argument is used only to resolve the primary color. topLevel turns on the
         * up arrow, drawn with icon_back. The title goes in the toolbarTitle view, while the
         * toolbar's own title is blanked and hidden.
         */
        public final void setupToolbar(Activity activity, String title, boolean showTitle, boolean topLevel) {
                Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
                toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                this.setSupportActionBar(toolbar);
                toolbar.setTitle("");
                // setSupportActionBar above should make this non-null; the check throws rather
                // than fail silently if it does not.
                ActionBar actionBar = this.getSupportActionBar();
                if (actionBar == null) {
                        throw new NullPointerException();
                    }

                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(topLevel);
                actionBar.setDisplayShowHomeEnabled(topLevel);
                actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
                CFTextViewRobotRegular titleView = (CFTextViewRobotRegular) this.findViewById(R.id.toolbarTitle);
                if (titleView != null) {
                        titleView.setText(title);
                    }

                // A hidden title is GONE, so it takes no space. The text is set even when hidden.
                if (showTitle) {
                        if (titleView != null) {
                                titleView.setVisibility(View.VISIBLE);
                            }
                    } else if (titleView != null) {
                        titleView.setVisibility(View.GONE);
                    }

            }

        /**
         * Each back press, including one from the toolbar's up arrow, plays the slide-in-from-left
         * animation after the default back handling.
         */
        @Override
        public void onBackPressed() {
                super.onBackPressed();
                ActivityTransitions.slideTransitions.slideInFromLeft(this);
            }

        /**
         * Each view is looked up once and then reused. A null result is stored too, but get
         * returns null for it, so a missing id is searched again on every call. Entries are never
         * removed.
         */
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

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                context = this;
            }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
                boolean handled = false;
                switch (item.getItemId()) {
                        // The up arrow enabled in setupToolbar arrives with this id and is handled
                        // as a back press.
                        case android.R.id.home:
                                this.onBackPressed();
                                ActivityTransitions.slideTransitions.slideInFromLeft(this);
                                handled = true;
                                break;
                        default:
                                handled = super.onOptionsItemSelected(item);
                    }

                return handled;
            }
    }
