/*
 * Callback a list row uses to report a tap, passing the tapped view and its adapter position.
 */
package com.solvotec.ui.upsell;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
