/*
 * Base fragment for end-game pager pages. Once the activity exists, it lets an activity that
 * implements Injector inject it. Pager selection callbacks record whether this page is currently
 * the shown one.
 */
package com.solvotec.ui.endgame;

import android.app.Fragment;
import android.os.Bundle;

import com.solvotec.ui.core.base.Injector;

public abstract class BaseEndGamePagerFragment extends Fragment {
    private boolean isShown;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof Injector) {
            ((Injector) getActivity()).inject(this);
        }
    }

    public void onThisFragmentSelected() {
        isShown = true;
    }

    public void onOtherFragmentSelected() {
        isShown = false;
    }

    public boolean isShown() {
        return isShown;
    }
}
