/*
 * Abstract base fragment for card timelines with pull-to-refresh and native ads mixed into the
 * card list. setupView wires up the refresh layout and the list, builds an empty card adapter, and
 * wraps it in a MoPub adapter, which is what the list actually displays. Card changes go to the
 * inner adapter, while ad loading and teardown go to the wrapper. The remaining methods forward
 * scroll, fade and refresh calls to these views or store the rotation state.
 */
package com.solvotec.ui;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import java.util.List;

import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.solvotec.ui.ads.AdHandler;
import com.solvotec.ui.ads.FeedAdPresenter;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.AnimationAdapter;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.card.EndOfListListener;
import com.solvotec.ui.core.card.RecyclerScrollListener;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.rotation.RotationSceneAdapter;
import com.solvotec.ui.profile.TimelineAdapter;

public abstract class TimelineScene extends MainBaseFragment implements
        FeedAdPresenter,
        AnimationAdapter,
        EndOfListListener,
        RecyclerScrollListener,
        LegacySwipeRefreshLayout.OnRefreshListener,
        RotationSceneAdapter,
        TimelineAdapter
{
    /**
     * Uses the runtime subclass's name, so log lines show which scene wrote them.
     */
    private final String TAG = getClass().getSimpleName();

    protected CardRecyclerAdapter cardRecyclerAdapter;
    private MoPubRecyclerAdapter moPubRecyclerAdapter;

    private CardRecyclerView cardRecyclerView;
    private LegacySwipeRefreshLayout swipeRefreshLayout;

    /**
     * Only stored and returned for rotation handling; it is 0 until set.
     */
    private int orientation;

    public TimelineScene(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void setupView(View rootView) {
        swipeRefreshLayout = (LegacySwipeRefreshLayout)
                rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.useSolvoTecColorScheme();

        cardRecyclerView = CardRecyclerViewFactory.inflateAndSetUpFeedWithoutAdapter(rootView,
                R.id.cards, swipeRefreshLayout);
        cardRecyclerView.setScrollListener(this);

        // Starts with no cards; replaceCards fills it later.
        cardRecyclerAdapter = new CardRecyclerAdapter(rootView.getContext(), new BaseCardView[] {});

        cardRecyclerAdapter.setEndOfListListener(this);
        // The wrapper must exist before setAdapter below, because the list is given the wrapper
        // rather than the card adapter itself.
        moPubRecyclerAdapter = wrapAdapterForAds(cardRecyclerAdapter);

        cardRecyclerView.setAdapter(moPubRecyclerAdapter);
    }

    @NonNull
    protected MoPubRecyclerAdapter wrapAdapterForAds(final CardRecyclerAdapter recyclerAdapter) {

        // Maps each native ad asset to its view id in the card_feed_ad layout, which the static
        // renderer fills in when an ad is shown.
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.card_feed_ad)

                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .mainImageId(R.id.native_ad_main_image)
                .iconImageId(R.id.native_ad_icon_image)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)

                .callToActionId(R.id.native_ad_call_to_action)

                .build();

        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer =
                new MoPubStaticNativeAdRenderer(viewBinder);

        MoPubRecyclerAdapter moPubRecyclerAdapter = new MoPubRecyclerAdapter(getActivity(),
                recyclerAdapter);
        moPubRecyclerAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);

        // Gives the card adapter a reference to the wrapper that now contains it.
        recyclerAdapter.setWrappingAdapter(moPubRecyclerAdapter);
        return moPubRecyclerAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any failure is only logged, so view teardown finishes even if the ad adapter cannot be
        // destroyed.
        try {
            moPubRecyclerAdapter.destroy();
        } catch (Exception e) {
            Log.w(TAG, "Error destroying mopub recycler adapter", e);
        }
    }

    @Override
    public void loadAds(AdHandler adHandler) {

        // Keywords from the handler go into the ad request, along with its ad unit id.
        final RequestParameters rp = new RequestParameters.Builder()
                .keywords(adHandler.getKeywords())
                .build();

        // Needs setupView to have run, since the wrapper is created there.
        moPubRecyclerAdapter.loadAds(adHandler.getAdUnitID(), rp);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setScrollable(boolean isScrollable) {
        cardRecyclerView.setIsScrollable(isScrollable);
    }

    @Override
    public void fadeOut() {
        cardRecyclerView.fadeOut();
    }

    @Override
    public void fadeIn() {
        cardRecyclerView.fadeIn();
    }

    @Override
    public CardRecyclerView getCardRecyclerView() {
        return cardRecyclerView;
    }

    @Override
    public int getCurrentOrientation() {
        return orientation;
    }

    @Override
    public void setCurrentOrientation(int orientation) {
        this.orientation = orientation;
    }

    // The card-list calls that the timeline scenes' adapters share.
    public void replaceCards(List<BaseCardView> cards) {
        cardRecyclerAdapter.replaceBaseCardViews(cards);
    }

    public void setIsLoadingMore(boolean isLoadingMore) {
        cardRecyclerAdapter.setIsLoadingMore(isLoadingMore);
    }

    public void refresh() {
        cardRecyclerAdapter.refresh();
    }

    // The feed scenes do nothing at the list's top or middle, and have no debug view.
    @Override
    public void topOfListReached() {
    }

    @Override
    public void neitherAtTopOrEndOfList() {
    }

    public void debugMode(boolean enabled) {
    }
}
