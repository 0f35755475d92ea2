/*
 * Walks up the view tree from a view, one parent at a time, and returns the nearest ancestor that
 * is a ScrollView, or null if none exists.
 */
package com.solvotec.ui.core.misc;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

public class GestureHelper {

    public static ScrollView getScrollView(View childView) {

        // Stop once the view has no parent view left to search
        View parentView = getParentView(childView);
        if (parentView == null) {
            return null;
        }

        if (parentView instanceof ScrollView) {
            return (ScrollView) parentView;
        } else {
            // The recursion depth equals the number of ancestors. A HorizontalScrollView is not a
            // ScrollView subclass, so it is skipped.
            return getScrollView(parentView);
        }

    }

    private static View getParentView(View childView) {

        ViewParent parent = childView.getParent();
        if (parent != null) {
            // The top of a view tree has a parent that is not a View, so it is treated as the end
            // of the search.
            if (parent instanceof View) {
                return (View) parent;
            }
        }
        return null;
    }

}
