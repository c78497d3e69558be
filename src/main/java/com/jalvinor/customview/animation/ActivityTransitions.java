/*
 * Holds enter and exit animation pairs passed to overridePendingTransition, which is meant to be
 * called right after starting or finishing an activity. BaseActivity plays slideInFromLeft on back
 * navigation.
 */
package com.jalvinor.customview.animation;

import android.app.Activity;

import com.jalvinor.R;

public final class ActivityTransitions {

        public static final ActivityTransitions.SlideTransitions slideTransitions = new ActivityTransitions.SlideTransitions();

        public static final class SlideTransitions {

                /**
                 * The new screen enters from the right while the old one leaves to the left.
                 */
                public final void slideInFromRight(Activity activity) {
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }

                public final void slideInFromLeft(Activity activity) {
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }

                private SlideTransitions() {
                    }
            }
    }
