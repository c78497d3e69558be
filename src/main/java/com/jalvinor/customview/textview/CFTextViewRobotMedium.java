/*
 * Text view whose typeface comes from the asset path in the font_roboto_medium string resource.
 * JobsAdapter finds one by the id tvJobTitle in each row and sets the job title on it. Each
 * constructor stores the context before applyFont passes it to the shared Typefaces loader.
 */
package com.jalvinor.customview.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jalvinor.R;
import com.jalvinor.customview.Typefaces;

public final class CFTextViewRobotMedium extends AppCompatTextView {

    private Context context;

    /**
     * Runs only outside the layout editor; when loading fails the loader returns null, and
     * setTypeface receives that null.
     */
    private final void applyFont() {
        // Skip font loading in the layout editor
        if(!this.isInEditMode()) {
            Typefaces.TypefaceLoader typefaces = Typefaces.loader;
            Context context = this.context;
            String fontPath = this.getResources().getString(R.string.font_roboto_medium);
            this.setTypeface(typefaces.loadTypeface(context, fontPath));
        }

    }

    public CFTextViewRobotMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.applyFont();
    }

    public CFTextViewRobotMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.applyFont();
    }

    public CFTextViewRobotMedium(Context context) {
        super(context);
        this.context = context;
        this.applyFont();
    }
}
