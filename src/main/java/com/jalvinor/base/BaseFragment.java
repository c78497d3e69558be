/*
 * Holds the Context received in onAttach, which subclasses read through getAppContext, and a cache
 * of views found by id inside the fragment's view. Subclasses implement initViews and loadData.
 */
package com.jalvinor.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.HashMap;

/**
 * Base for fragments with a view cache that is cleared when onDestroyView() runs.
 */
public abstract class BaseFragment extends Fragment {

    private Context context;
    private HashMap viewCache;

    /**
     * Returns null until onAttach has run.
     */
    public final Context getAppContext() {
        return this.context;
    }

    protected abstract void initViews();

    protected abstract void loadData();

    public final boolean isCacheEnabled() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Searches inside getView(). When the fragment has no view yet, or no longer has one, it
     * returns null and caches nothing, so a later call after the view exists can succeed. A null
     * found inside the view is stored, but get returns null for it, so that id is searched again
     * next time.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(Integer.valueOf(id));
        if(cachedView == null) {
            View fragmentView = this.getView();
            if(fragmentView == null) {
                cachedView = null;
            } else {
                cachedView = fragmentView.findViewById(id);
                this.viewCache.put(Integer.valueOf(id), cachedView);
            }
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
