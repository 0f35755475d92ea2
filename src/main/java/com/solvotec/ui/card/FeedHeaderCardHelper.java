/*
 * Makes a card's view span every column when it sits in a StaggeredGridLayoutManager, and only
 * logs at debug level otherwise.
 */
package com.solvotec.ui.card;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

public class FeedHeaderCardHelper {
    private static final String TAG = FeedHeaderCardHelper.class.getName();

    public void setCardAsHeader(RecyclerView.ViewHolder viewHolder) {
        try {
            // Other layout managers supply other params types, so the cast throws and is caught
            // below.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        } catch (ClassCastException e) {
            Log.d(TAG, "Card is not in a StaggeredGridLayoutManager");
        }
    }
}
