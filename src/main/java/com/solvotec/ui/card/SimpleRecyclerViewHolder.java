/*
 * A bare RecyclerView holder that only wraps an item view, for cards that need no view lookups.
 */
package com.solvotec.ui.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleRecyclerViewHolder extends RecyclerView.ViewHolder {

    public SimpleRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
