/*
 * A RecyclerView that can refuse touch input, clip its drawing to rounded corners on the top edge,
 * the bottom edge or both, report where scrolling settles, and fade itself out or in. The three
 * corner setters share roundCorners and the two edge flags, and dispatchDraw reads them on every
 * frame. handleScroll installs a scroll listener that switches a swipe-refresh layout on or off
 * during scrolling. When scrolling goes idle, that listener checks the completely visible
 * positions and calls the RecyclerScrollListener given to setScrollListener. fadeOut and fadeIn
 * animate scale and alpha through the view's own ViewPropertyAnimator.
 */
package com.solvotec.ui.core.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;

public class CardRecyclerView extends RecyclerView
        implements AnimationAdapter {
    /** Animation should last this long */
    public static final int FADEOUT_DURATION = 600;

    /** Waiting a bit before starting the animation */
    public static final int FADEOUT_START_DELAY = 200;

    /** Animate to this scaling factor */
    public static final float FADEOUT_SCALE_FACTOR = 0.8f;

    /**
     * When false, dispatchTouchEvent consumes every touch.
     */
    private boolean isScrollable = true;
    /**
     * Clip radius in canvas pixels; null turns clipping off.
     */
    private Float    roundCorners;
    @Nullable
    private RecyclerScrollListener cardListEventListener;
    private OnScrollListener onScrollListener;

    /**
     * Which edges get rounded corners; only the three setters below change them.
     */
    private boolean roundTopCorners, roundBottomCorners;

    public CardRecyclerView(Context context) {
        super(context);
    }

    public CardRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When scrolling is off, true is returned without calling super, so neither the list nor
        // its item views receive the event; taps on items are blocked as well.
        return !isScrollable || super.dispatchTouchEvent(event);
    }

    /**
     * Rounds all four corners; passing null turns clipping off for both edges.
     */
    public void setRoundCorners(Float roundCorners) {
        this.roundCorners = roundCorners;
        if (this.roundCorners != null) {
            roundTopCorners = true;
            roundBottomCorners = true;
        } else {
            roundTopCorners = false;
            roundBottomCorners = false;

        }
    }

    /**
     * Rounds only the top two corners; the bottom edge stays square.
     */
    public void setTopRoundCorners(Float roundCorners) {
        this.roundCorners = roundCorners;
        if (this.roundCorners != null) {
            roundTopCorners = true;
            roundBottomCorners = false;
        } else {
            roundTopCorners = false;
            roundBottomCorners = false;

        }
    }

    /**
     * Rounds only the bottom two corners; the top edge stays square.
     */
    public void setBottomRoundCorners(Float roundCorners) {
        this.roundCorners = roundCorners;
        if (this.roundCorners != null) {
            roundTopCorners = false;
            roundBottomCorners = true;
        } else {
            roundTopCorners = false;
            roundBottomCorners = false;

        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (roundCorners != null) {
            float r = roundCorners;
            Path p = new Path();
            RectF rectF = null;
            // A non-null radius always comes with at least one edge flag set, so one of these
            // branches picks the rectangle. On a square edge the rectangle reaches r past the
            // view, so those arcs fall outside it; for example, with height 500, r 20 and top
            // only, the rectangle spans 0..520 and the bottom arcs lie below 500.
            if (roundTopCorners && roundBottomCorners) {
                rectF = new RectF(0, 0, getWidth(), getHeight());
            } else if (!roundTopCorners && roundBottomCorners) {
                rectF = new RectF(0, -r, getWidth(), getHeight());
            } else if (roundTopCorners && !roundBottomCorners) {
                rectF = new RectF(0, 0, getWidth(), getHeight() + r);
            }

            p.addRoundRect(rectF, r, r, Path.Direction.CW);
            try {
                canvas.clipPath(p);
            } catch (UnsupportedOperationException e) {
                // When clipping isn't supported, leave the corners square.
            }
        }
        // Children are drawn after the clip is set, so item views are cut to the rounded shape
        // too.
        super.dispatchDraw(canvas);
    }

    public void setIsScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    /**
     * Each call adds a new listener and keeps the earlier ones; onScrollListener holds only the
     * newest. A null layout skips the refresh toggling, but the idle checks still run.
     */
    public void handleScroll(final LegacySwipeRefreshLayout swipeRefreshLayout) {
        onScrollListener = new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (swipeRefreshLayout != null) {
                    // Refresh is allowed only while the first attached child is not scrolled above
                    // the top edge; an empty list counts as 0, so refresh stays enabled.
                    int topRowVerticalPosition =
                            (getChildCount() == 0) ? 0 : getChildAt(0).getTop();
                    swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The adapter must be set before a scroll state change, because it is used here
                // with no null check.
                int totalItemCount = getAdapter().getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && totalItemCount > 0) {
                    int[] firstVisibleItemPositions = null;
                    int[] lastVisibleItemPositions = null;
                    LayoutManager topLayoutManager = getLayoutManager();
                    // A staggered grid gives one position per span. A LinearLayoutManager (a
                    // GridLayoutManager also takes this branch) is wrapped in one-element arrays,
                    // so the same loops handle both. Any other layout manager leaves the arrays
                    // null and no callback fires.
                    if (topLayoutManager instanceof StaggeredGridLayoutManager) {
                        firstVisibleItemPositions = ((StaggeredGridLayoutManager) topLayoutManager)
                                .findFirstCompletelyVisibleItemPositions(null);
                        lastVisibleItemPositions = ((StaggeredGridLayoutManager) topLayoutManager)
                                .findLastCompletelyVisibleItemPositions(null);
                    } else if (topLayoutManager instanceof LinearLayoutManager) {
                        firstVisibleItemPositions =
                                new int[] { ((LinearLayoutManager) topLayoutManager)
                                        .findFirstCompletelyVisibleItemPosition() };
                        lastVisibleItemPositions =
                                new int[] { ((LinearLayoutManager) topLayoutManager)
                                        .findLastCompletelyVisibleItemPosition() };
                    }
                    if (firstVisibleItemPositions != null && lastVisibleItemPositions != null) {
                        boolean isFirstVisibleItem = false;
                        int endOfListPosition = -1;
                        // If any span shows item 0 completely, the top has been reached; the break
                        // makes the callback fire once.
                        for (int position : firstVisibleItemPositions) {
                            if (position == 0) {
                                isFirstVisibleItem = true;
                                if (cardListEventListener != null) {
                                    cardListEventListener.topOfListReached();
                                }
                                break;
                            }
                        }

                        // Takes the furthest completely visible item across spans; a span with
                        // none reports -1, which never raises the maximum.
                        for (int position : lastVisibleItemPositions) {
                            endOfListPosition = Math.max(endOfListPosition, position);
                        }

                        // Example with 10 items, first {3} and last {7}: 3 is not 0 and 7 < 9, so
                        // neitherAtTopOrEndOfList fires. If the last visible item is 9, no
                        // callback fires here.
                        if (!isFirstVisibleItem && endOfListPosition < (totalItemCount - 1)) {
                            if (cardListEventListener != null) {
                                cardListEventListener.neitherAtTopOrEndOfList();
                            }
                        }
                    }
                }
            }
        };
        super.addOnScrollListener(onScrollListener);
    }

    @VisibleForTesting
    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public int getMarginTop() {
        // Both margin accessors cast the layout params, so the view must sit in a parent whose
        // params are MarginLayoutParams.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        return params.topMargin;
    }

    public void setMarginTop(int marginTop) {
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        params.topMargin = marginTop;
        // Setting the params again makes the new margin take effect in layout.
        setLayoutParams(params);
    }

    @Override
    public void fadeOut() {
        // Waits 200 ms, then over 600 ms shrinks to 0.8 and becomes fully transparent.
        final ViewPropertyAnimator vpa = animate()
                .scaleX(FADEOUT_SCALE_FACTOR)
                .scaleY(FADEOUT_SCALE_FACTOR)
                .alpha(0.0f)
                .setStartDelay(FADEOUT_START_DELAY)
                .setDuration(FADEOUT_DURATION);

        // Centers the pivot so the view shrinks toward its middle; integer division means a width
        // of 301 gives 150.
        setPivotX((getWidth() / 2));
        setPivotY((getHeight() / 2));

        // View.animate() returns the same animator each time, so the listener removes itself after
        // hiding the view; otherwise a later fadeIn would also end in GONE.
        vpa.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
                vpa.setListener(null);
            }
        });
    }

    @Override
    public void fadeIn() {
        // The view is made visible first so the animation can be seen; it then returns to full
        // scale and opacity from whatever state fadeOut left.
        setVisibility(View.VISIBLE);

        final ViewPropertyAnimator vpa = animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(FADEOUT_DURATION);
        // Setting this listener replaces any pending fadeOut listener, so an interrupted fadeOut
        // no longer hides the view.
        vpa.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                vpa.setListener(null);
            }
        });
    }

    /**
     * Passing null stops the idle-scroll callbacks.
     */
    public void setScrollListener(@Nullable RecyclerScrollListener cardListEventListener) {
        this.cardListEventListener = cardListEventListener;
    }
}
