/*
 * Checks the shared typeface cache. Two inflations of the job row layout must give their title
 * views the very same Typeface object, the one cached under its asset path. Loading an asset that
 * does not exist must return null and add no cache entry.
 */
package com.jalvinor.customview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.jalvinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypefacesTest {

    @Test
    public void textViewsShareOneTypefaceReadFromAssets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView first = LayoutInflater.from(activity).inflate(R.layout.raw_jobs, null).findViewById(R.id.tvJobTitle);
        TextView second = LayoutInflater.from(activity).inflate(R.layout.raw_jobs, null).findViewById(R.id.tvJobTitle);
        assertNotNull(first.getTypeface());
        // assertSame rather than assertEquals, so a second load from assets would fail this check.
        assertSame(Typefaces.getTypefaceCache().get("fonts/Roboto-Medium.ttf"), first.getTypeface());
        assertSame(first.getTypeface(), second.getTypeface());
    }

    @Test
    public void missingFontLeavesDefaultTypeface() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(Typefaces.loader.loadTypeface(activity, "fonts/missing.ttf"));
        assertFalse(Typefaces.getTypefaceCache().containsKey("fonts/missing.ttf"));
    }
}
