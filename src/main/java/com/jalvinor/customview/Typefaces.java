/*
 * Loads fonts from the app's assets and keeps each resulting Typeface in a shared static table
 * keyed by asset path, so every custom text view asking for the same path reuses one instance.
 * Callers go through the single loader instance. The check, the creation and the insert all run
 * while holding the table's lock, so two threads asking for the same path create it only once.
 */
package com.jalvinor.customview;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public final class Typefaces {

    private static String tag = "Typefaces";
    // Loaded typefaces, keyed by asset path
    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();
    public static final TypefaceLoader loader = new TypefaceLoader();

    public static final String getTag() {
        return Typefaces.tag;
    }

    public static final Hashtable<String, Typeface> getTypefaceCache() {
        return typefaceCache;
    }

    public static final class TypefaceLoader {

        private final String getTag() {
            return Typefaces.getTag();
        }

        private final Hashtable<String, Typeface> getTypefaceCache() {
            return Typefaces.getTypefaceCache();
        }

        /**
         * Returns the cached typeface for assetPath and creates it on the first request. If
         * creation throws, the error is logged, null is returned and nothing is cached, so the
         * next call tries again.
         */
        public final Typeface loadTypeface(Context context, String assetPath) {
            Hashtable<String, Typeface> cache = this.getTypefaceCache();
            synchronized (cache) {
                if(!this.getTypefaceCache().containsKey(assetPath)) {
                    try {
                        AssetManager assets = context != null ? context.getAssets() : null;
                        Typeface typeface = Typeface.createFromAsset(assets, assetPath);
                        this.getTypefaceCache().put(assetPath, typeface);
                    } catch (Exception e) {
                        Log.e(this.getTag(), "Could not get typeface \'" + assetPath + "\' because " + e.getMessage());
                        return null;
                    }
                }

                return this.getTypefaceCache().get(assetPath);
            }
        }

        private TypefaceLoader() {
        }
    }
}
