/*
 * Edit text whose typeface is loaded, through the shared Typefaces cache, from the asset path held
 * in the font_roboto_regular string resource. Each constructor stores the context before calling
 * applyFont, because applyFont reads that field and passes it to the loader.
 */
package com.jalvinor.customview.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.jalvinor.R;
import com.jalvinor.customview.Typefaces;

public final class CFEditTextRobotoRegular extends AppCompatEditText {

    private final Context context;

    /**
     * In the layout editor the default typeface is kept; if loading fails, setTypeface receives
     * null.
     */
    private final void applyFont() {
        // Skip font loading in the layout editor
        if(!this.isInEditMode()) {
            Typefaces.TypefaceLoader typefaces = Typefaces.loader;
            Context context = this.context;
            String fontPath = this.getResources().getString(R.string.font_roboto_regular);
            this.setTypeface(typefaces.loadTypeface(context, fontPath));
        }

    }

    public CFEditTextRobotoRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.applyFont();
    }

    public CFEditTextRobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.applyFont();
    }

    public CFEditTextRobotoRegular(Context context) {
        super(context);
        this.context = context;
        this.applyFont();
    }
}
