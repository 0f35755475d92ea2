/*
 * Shows a horizontal carousel of banners that settles one page at a time, with a dot indicator,
 * and can advance the carousel automatically on a timer. setupCardView wires up the RecyclerView,
 * snap helper, adapter and indicator. updateCardView refreshes the data, restarts the timer
 * through autoScroll on the UI thread, and keeps the indicator in step with the settled page. The
 * timer and the current position are static, so every BannerCard instance shares one timer: it is
 * created only when none exists, and disposing or updating any card cancels it.
 */
package com.solvotec.ui.card;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.ui.R;
import com.solvotec.ui.card.iconsrow.BannerCardDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.FadeItemAnimator;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class BannerCard extends BaseCardView<BannerCardDataUi, BannerCardHandler, BannerCard.ViewHolder> {

    @Inject
    ImgixDeviceMetricsHelper imgixDeviceMetricsHelper;
    @Inject
    ImgixHandler imgix;
    @Inject
    TranslationHandler translationHandler;
    @Inject
    FeatureAccessHelper featureAccessHelper;
    @Inject
    Picasso picasso;

    LinearLayoutManager linearLayoutManager;
    private BannerCardRecyclerAdapter bannerCardRecyclerAdapter;

    /**
     * Next adapter position the auto-scroll timer will scroll to; it is shared by all instances
     * and reset to 0 when updateCardView replaces the timer.
     */
    private static int bannerPosition = 0;
    /**
     * Milliseconds between automatic scrolls; the default -1, kept by the constructors that take
     * no duration, stops autoScroll from ever starting a timer.
     */
    private long duration = -1;
    private static CountDownTimer countdownTimer;

    public BannerCard(Context context, BannerCardDataUi dataUi) {
        super(context, R.layout.card_banner, dataUi);
    }

    public BannerCard(Context context, BannerCardDataUi dataUi, long duration, BaseCardHandlerProvider<BannerCardHandler> handlerProvider) {
        super(context, R.layout.card_banner, dataUi, handlerProvider);
        this.duration = duration;
    }

    /**
     * Copies the given list's items into a fresh BannerCardDataUi; the raw List is added
     * unchecked, so its elements must be items that dataUis can hold.
     */
    public BannerCard(Context context, List dataUi) {
        super(context, R.layout.card_banner, new BannerCardDataUi());
        getCardData().dataUis.addAll(dataUi);
    }

    @Override
    protected void init(Context context, int layoutId, BannerCardDataUi dataUi) {
        super.init(context, layoutId, dataUi);
    }

    @Override
    public void disposeCardView() {
        // Nulling the field after cancel lets a later autoScroll call create a new timer.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.disposeCardView();
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        cardViewHolder = viewHolder;
        BannerCardDataUi dataUi = getCardData();
        LinearLayout linearLayout = getViewHolder().rootView;
        // The layout params are read before setup and set back at the end, so the list and the
        // root container keep the sizes they were inflated with.
        ViewGroup.LayoutParams rootLayoutParams = linearLayout.getLayoutParams();
        RecyclerView recyclerView = getViewHolder().recyclerView;
        ViewGroup.LayoutParams xmlLayoutParams = recyclerView.getLayoutParams();
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        SnapHelper snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws if a fling listener is already set, so clearing it lets
        // setup run again on a list that already has a snap helper; the PagerSnapHelper makes each
        // fling settle on exactly one banner.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        // One indicator dot per banner item.
        cardViewHolder.circlePageIndicator.setCount(getCardData().dataUis.size());
        bannerCardRecyclerAdapter = new BannerCardRecyclerAdapter(dataUi.dataUis, getCardHandler(), imgixDeviceMetricsHelper, imgix, translationHandler, picasso);
        recyclerView.setAdapter(bannerCardRecyclerAdapter);
        recyclerView.setItemAnimator(new FadeItemAnimator());
        recyclerView.setLayoutParams(xmlLayoutParams);
        linearLayout.setLayoutParams(rootLayoutParams);
    }

    public void autoScroll(final RecyclerView recyclerView) {
        // Only one timer may exist at a time, and a duration of zero or less turns auto-scrolling
        // off.
        if (countdownTimer == null && duration > 0L) {
            // The 1 ms tick interval has no effect because onTick is empty; the work happens in
            // onFinish, which restarts the same timer, so it fires every duration ms until
            // cancelled.
            countdownTimer = new CountDownTimer(duration, 1L) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // Jump back to the start before the position grows too large
                    if (bannerPosition > Integer.MAX_VALUE / 4) {
                        bannerPosition = 0;
                        recyclerView.scrollToPosition(bannerPosition);
                    }
                    // While the list is off screen the position does not advance, but the timer
                    // keeps rescheduling itself.
                    if (recyclerView.isShown()) {
                        // The post-increment scrolls to the current value and then advances it:
                        // with duration 5000 the first firing targets 0, which is already shown,
                        // and later firings target 1, 2, 3 at 5 s intervals.
                        recyclerView.smoothScrollToPosition(bannerPosition++);
                    }
                    countdownTimer.start();
                }
            }.start();
        }
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Cloning binds the inflater to this context, so its theme applies to the card;
        // attachToRoot false leaves adding the view to the caller, while parent still supplies the
        // layout params.
        inflater = inflater.cloneInContext(context);
        View view = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public CardType getCardType() {
        return CardType.Banner;
    }

    @Override
    protected void updateCardView() {
        super.updateCardView();
        cardViewHolder.recyclerView.getAdapter().notifyDataSetChanged();
        // The timer must be cancelled and nulled, and the position zeroed, because autoScroll will
        // not create a timer while one exists; the refreshed card then restarts from the first
        // banner.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            bannerPosition = 0;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                autoScroll(getViewHolder().recyclerView);
            }
        });
        cardViewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling settles, the first visible position modulo the banner count picks
                // the dot: with 3 banners, position 7 selects dot 1. The banner list must not be
                // empty here, or the modulo divides by zero.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    cardViewHolder.circlePageIndicator.setSelection(((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition() % getCardData().dataUis.size());
                }
            }
        });
    }

    /**
     * Holds the three views found by id in the inflated card layout; each cast requires the layout
     * to declare that view type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public PageIndicatorView circlePageIndicator;
        public LinearLayout rootView;

        public ViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.scrollable_tournament_row);
            circlePageIndicator = (PageIndicatorView) view.findViewById(R.id.circle_page_indicator);
            rootView = (LinearLayout) view.findViewById(R.id.tournament_banner_container);
        }
    }
}
