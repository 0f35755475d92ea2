/*
 * Adjusts the column count of a feed's staggered card grid to the screen orientation on tablets,
 * and forwards orientation locking to the router. A shared-preferences flag records whether the
 * user has ever rotated, and it controls whether the rotate hint is shown. setUpSplitFeed must be
 * called first, because the span and orientation methods use the stored adapter. The adapter also
 * keeps the last applied orientation, so setLayoutSpanCount only does work when the configuration
 * has changed since then.
 */
package com.solvotec.ui.rotation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.solvotec.ui.R;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.rotation.RotationSceneAdapter;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

public class RotationHandler implements RotationSceneHandler {

    private static final String PREF_KEY_HAS_ROTATED = "hasRotated";

    private final Context context;
    private final Router router;
    private final Toaster toaster;
    private final SharedPreferences preferences;
    /**
     * Null until setUpSplitFeed runs; span and orientation methods called before that would throw.
     */
    private RotationSceneAdapter adapter;

    @Inject
    public RotationHandler(Context context, Router router, Toaster toaster, SharedPreferences preferences) {

        this.context = context;
        this.router = router;
        this.toaster = toaster;
        this.preferences = preferences;
    }

    @Override
    public void setLayoutSpanCount() {
        int currentOrientation = adapter.getCurrentOrientation();
        int newOrientation = getCurrentOrientation();
        // Skips the update when the orientation recorded on the adapter still matches the current
        // configuration.
        if (newOrientation != currentOrientation) {
            updateLayoutSpanCount();
        }
    }

    @Override
    public void onRotationInFeed() {
        if (!hasRotatedBefore()) {
            // The flag is written once and never cleared, so the hint stops for good.
            setHasRotated();
        }
        updateLayoutSpanCount();
    }

    @Override
    public void setUpSplitFeed(RotationSceneAdapter adapter) {
        setAdapter(adapter);
        setLayoutSpanCount();
        // Records the orientation even on phones, where updateLayoutSpanCount does nothing, so
        // later comparisons have a baseline.
        setOrientation();
    }

    @Override
    public void onStartFeed() {
        // unlock orientation when the feed starts
        router.releaseOrientationLock();
        setLayoutSpanCount();
    }


    @Override
    public void releaseOrientationLock() {
        router.releaseOrientationLock();
    }

    @Override
    public void lockOrientation() {
        router.lockOrientation();
    }

    @Override
    public void hintRotation() {
        // On tablets, show a hint to rotate until the user has rotated once
        if (!hasRotatedBefore() && isTablet()) {
            toaster.showLongToast("[[feed.hint-rotation]]");
        }
    }

    @VisibleForTesting
    protected void updateLayoutSpanCount() {
        // Phones keep their existing span count and stored orientation.
        if (isTablet()) {
            int newOrientation = getCurrentOrientation();
            StaggeredGridLayoutManager layoutManager = getLayoutManagerForAdapter();
            layoutManager.setSpanCount(getLayoutSpanCount(newOrientation));
            // Stored after the span is applied so the next setLayoutSpanCount with an unchanged
            // orientation is skipped.
            adapter.setCurrentOrientation(newOrientation);
        }
    }

    @VisibleForTesting
    protected StaggeredGridLayoutManager getLayoutManagerForAdapter() {
        // The cast requires the card list to use a StaggeredGridLayoutManager.
        return (StaggeredGridLayoutManager) adapter.getCardRecyclerView().getLayoutManager();
    }

    @VisibleForTesting
    protected boolean isTablet() {
        return MetricsUtilities.isTablet(context);
    }

    @VisibleForTesting
    protected int getCurrentOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    public int getLayoutSpanCount(int orientation) {
        // Any value other than portrait, including landscape or undefined, uses the landscape
        // count.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return context.getResources().getInteger(R.integer.portrait_span_count);
        } else {
            return context.getResources().getInteger(R.integer.landscape_span_count);
        }
    }

    @VisibleForTesting
    protected void setOrientation() {
        adapter.setCurrentOrientation(getCurrentOrientation());
    }

    @VisibleForTesting
    protected void setAdapter(RotationSceneAdapter adapter) {
        this.adapter = adapter;
    }

    @VisibleForTesting
    protected boolean hasRotatedBefore() {
        // Until the flag is written, it reads as false.
        return preferences.getBoolean(PREF_KEY_HAS_ROTATED, false);
    }

    @VisibleForTesting
    protected void setHasRotated() {
        SharedPreferences.Editor prefEditor = preferences.edit();
        prefEditor.putBoolean(PREF_KEY_HAS_ROTATED, true);
        // apply writes the change in the background, and a later read still sees the new value.
        prefEditor.apply();
    }
}
