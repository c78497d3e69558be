/*
 * Text view whose typeface comes from the font_roboto_regular string resource, the same path the
 * regular edit text uses, so both share one cached Typeface. BaseActivity.setupToolbar casts the
 * toolbarTitle view to this class, so the layout must declare that view with this type or the cast
 * throws. Each constructor sets the context field before applyFont reads it.
 */
package com.jalvinor.customview.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jalvinor.R;
import com.jalvinor.customview.Typefaces;

public final class CFTextViewRobotRegular extends AppCompatTextView {

        private Context context;

        /**
         * Skipped in the layout editor; a null from a failed load is passed on to setTypeface.
         */
        private final void applyFont() {
                // Skip font loading in the layout editor
                if (!this.isInEditMode()) {
                        Typefaces.TypefaceLoader typefaces = Typefaces.loader;
                        Context context = this.context;
                        String fontPath = this.getResources().getString(R.string.font_roboto_regular);
                        this.setTypeface(typefaces.loadTypeface(context, fontPath));
                    }

            }

        public CFTextViewRobotRegular(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
                this.context = context;
                this.applyFont();
            }

        public CFTextViewRobotRegular(Context context, AttributeSet attrs) {
                super(context, attrs);
                this.context = context;
                this.applyFont();
            }

        public CFTextViewRobotRegular(Context context) {
                super(context);
                this.context = context;
                this.applyFont();
            }
    }
