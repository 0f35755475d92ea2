/*
 * Finds a CardRecyclerView by id inside an already inflated view and configures it, returning null
 * when no view has that id. Each variant first passes the refresh layout to handleScroll, and all
 * but the last install an empty CardRecyclerAdapter so cards can be added later through its
 * methods. The variants differ in layout manager (a vertical LinearLayoutManager or a one-column
 * vertical StaggeredGridLayoutManager), in item animator (FadeItemAnimator, the RecyclerView's
 * existing one, or none) and in whether an optional item decoration is added.
 */
package com.solvotec.ui.card;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.card.FadeItemAnimator;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;

public class CardRecyclerViewFactory {

    public static CardRecyclerView inflateAndSetUp(View view, int id, LegacySwipeRefreshLayout SwipeRefresh, RecyclerView.ItemDecoration decoration ) {

        // The cast throws ClassCastException if the view with this id is some other type, while a
        // missing id yields null and skips all setup.
        CardRecyclerView recyclerView = (CardRecyclerView) view.findViewById(id);

        if ( recyclerView != null ) {
            recyclerView.handleScroll(SwipeRefresh);
            // The adapter starts from an empty array, so the list shows nothing until cards are
            // supplied through the adapter.
            recyclerView.setAdapter(new CardRecyclerAdapter(view.getContext(), new BaseCardView[]{}));
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerView.setItemAnimator(new FadeItemAnimator());

            if ( decoration != null ) {
                recyclerView.addItemDecoration(decoration);
            }
        }

        return recyclerView;
    }

    /**
     * Same setup as inflateAndSetUp but keeps whatever item animator the RecyclerView already has.
     */
    public static CardRecyclerView inflateAndSetUpWithDefaultAnimator(View view, int id, LegacySwipeRefreshLayout SwipeRefresh, RecyclerView.ItemDecoration decoration ) {

        CardRecyclerView recyclerView = (CardRecyclerView) view.findViewById(id);

        if ( recyclerView != null ) {
            recyclerView.handleScroll(SwipeRefresh);
            recyclerView.setAdapter(new CardRecyclerAdapter(view.getContext(), new BaseCardView[]{}));
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

            if ( decoration != null ) {
                recyclerView.addItemDecoration(decoration);
            }

        }

        return recyclerView;
    }

    public static CardRecyclerView inflateAndSetUpWithNoAnimator(View view, int id, LegacySwipeRefreshLayout SwipeRefresh, RecyclerView.ItemDecoration decoration) {

        // Reuses the setup above and then clears the animator, so adapter changes apply without
        // item animations.
        CardRecyclerView recyclerView = inflateAndSetUpWithDefaultAnimator(view, id, SwipeRefresh, decoration);

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
        }

        return recyclerView;
    }

    public static CardRecyclerView inflateAndSetUpFeedView(View view, int id, LegacySwipeRefreshLayout SwipeRefresh) {
        CardRecyclerView recyclerView = (CardRecyclerView) view.findViewById(id);

        if ( recyclerView != null ) {
            recyclerView.handleScroll(SwipeRefresh);
            recyclerView.setAdapter(new CardRecyclerAdapter(view.getContext(), new BaseCardView[]{}));
            // A staggered grid gives items StaggeredGridLayoutManager.LayoutParams, which
            // FeedHeaderCardHelper needs in order to mark a card full-span.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setItemAnimator(new FadeItemAnimator());
        }

        return recyclerView;
    }

    /**
     * No adapter is set, so the caller must call setAdapter before any items can be shown, and no
     * decoration is added.
     */
    public static CardRecyclerView inflateAndSetUpFeedWithoutAdapter(View view, int id, LegacySwipeRefreshLayout SwipeRefresh) {
        CardRecyclerView recyclerView = (CardRecyclerView) view.findViewById(id);

        if ( recyclerView != null ) {
            recyclerView.handleScroll(SwipeRefresh);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setItemAnimator(new FadeItemAnimator());
        }

        return recyclerView;
    }
}
