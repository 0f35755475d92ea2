/*
 * Fixes BaseCardView's handler type to BaseCardHandler, leaves the state and view holder types
 * open, and passes constructor arguments straight to BaseCardView.
 */
package com.solvotec.ui.core.card;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

public abstract class SimpleBaseCardView<T1, T2 extends RecyclerView.ViewHolder> extends BaseCardView<T1, BaseCardHandler, T2> {

    public SimpleBaseCardView(Context context, @LayoutRes int resourceId, T1 state) {
        super(context, resourceId, state);
    }

}
