/*
 * Builds a home-screen card that pages horizontally through tournaments in a RecyclerView, where a
 * PagerSnapHelper makes each swipe move one page. setupCardView chooses between a classic layout
 * with arrow buttons and a banner layout with a dot indicator, and in banner mode it may fetch
 * native ads. When an AdHandler arrives, the banner adapter is wrapped in a MoPubRecyclerAdapter
 * that inserts ads at fixed positions. updateCardView refreshes the list, restores the last
 * visited page and wires the arrows and the scroll listener that keep the arrows or dots in step.
 * disposeCardView tears down the ad adapter and any pending ad request.
 */
package com.solvotec.ui.tournaments;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.R;
import com.solvotec.ui.ads.AdHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.FadeItemAnimator;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TournamentCard
        extends BaseCardView<TournamentCardDataUi, TournamentCardHandler, TournamentCard.ViewHolder> {
    /**
     * These fields are filled by the injection adapter, not by the constructors. setupCardView
     * checks featureAccessHelper for null, while the others are used directly.
     */
    @Inject
    ImgixDeviceMetricsHelper imgixDeviceMetricsHelper;
    @Inject
    ImgixHandler imgix;
    @Inject
    TranslationHandler translationHandler;
    @Inject
    TournamentManager tournamentManager;
    @Inject
    FeatureAccessHelper featureAccessHelper;
    @Inject
    AdvertisementManager advertisementManager;
    @Inject
    Picasso picasso;

    /**
     * Set in setupCardView from a feature flag; the scroll listener reads it to choose between
     * arrow updates in classic mode and dot updates in banner mode.
     */
    private boolean isClassicPlayer;
    private MoPubRecyclerAdapter moPubRecyclerAdapter;
    private Subscription nativeAdsSubscription;
    /**
     * Defaults to true. SetBigBannerEnabled only changes it for the two known tournament layouts,
     * so any other layout id keeps the big banner height.
     */
    private boolean isBigBannerEnabled = true;

    public TournamentCard(Context context, TournamentCardDataUi data, int layoutId) {
        super(context, layoutId, data);
        SetBigBannerEnabled();
    }

    public TournamentCard(Context context, TournamentCardDataUi data, BaseCardHandlerProvider<TournamentCardHandler> cardHandlerProvider, int layoutId) {
        super(context, layoutId, data, cardHandlerProvider);
        SetBigBannerEnabled();
    }

    /**
     * The filters list is not used, and the card starts with null data.
     */
    public TournamentCard(Context context, List filters, int layoutId) {
        super(context, layoutId, null);
        SetBigBannerEnabled();
    }

    /**
     * Derives the banner size from layoutId, which the base constructor stores:
     * card_tournaments_big gives true, card_tournaments gives false, and any other layout leaves
     * the current value. Each constructor calls it after super returns.
     */
    public void SetBigBannerEnabled()
    {
        if(layoutId == R.layout.card_tournaments_big)
        {
            isBigBannerEnabled = true;
        }
        else if(layoutId == R.layout.card_tournaments)
        {
            isBigBannerEnabled = false;
        }
    }

    @Override
    protected void init(Context context, int layoutId, TournamentCardDataUi data) {
        super.init(context, layoutId, data);
    }

    @NonNull
    protected MoPubRecyclerAdapter wrapAdapterForAds(AdHandler adHandler) {
        // In classic mode no banner adapter exists, so there is nothing to wrap and null is
        // returned; updateMopubAdaptor checks for that.
        if (tournamentBannerCardRecyclerAdapter == null) {
            return null;
        }

        final ViewBinder viewBinder = new ViewBinder.Builder(
                R.layout.card_tournament_native_ad)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .iconImageId(R.id.native_ad_icon_image)
                .mainImageId(R.id.native_ad_main_image)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .callToActionId(R.id.native_ad_call_to_action)
                .build();

        // Each ad inserted before a position shifts the following positions by one.
        final MoPubNativeAdPositioning.MoPubClientPositioning adPositioning = new MoPubNativeAdPositioning.MoPubClientPositioning();
        int adOffset = 0;

        // For example, ad positions [1, 3] become fixed positions 1 and 4, because the first ad
        // has already pushed tournament 3 to adapter position 4. Null entries are skipped and do
        // not advance the offset.
        for (Integer adIndex : adHandler.getAdPositions()) {
            if (adIndex != null) {
                adPositioning.addFixedPosition(adIndex + adOffset);
                adOffset++;
            }
        }

        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                viewBinder);

        // context must be an Activity, or the casts here and in the log line throw
        // ClassCastException. The wrapper is kept in the field so disposeCardView can destroy it
        // and the scroll listener can map positions through it.
        moPubRecyclerAdapter = new MoPubRecyclerAdapter((Activity) context,
                tournamentBannerCardRecyclerAdapter, adPositioning);
        Log.d(TAG, "wrapAdapterForAds: " + ((Activity) context).getLocalClassName());
        moPubRecyclerAdapter.registerAdRenderer(adRenderer);
        return moPubRecyclerAdapter;
    }

    /**
     * Requests a native-ad setup for the given placement and rebuilds the ad-wrapped adapter when
     * it arrives; a null context does nothing.
     */
    protected void loadAds(AdContext context) {
        if (context == null) {
            return;
        }

        // Cancelling the previous request first means only the latest response can swap the
        // adapter.
        if (nativeAdsSubscription != null) {
            nativeAdsSubscription.unsubscribe();
        }
        // Results are observed on the main thread because updateMopubAdaptor changes the
        // RecyclerView's adapter. A failure is only logged, which leaves the plain banner adapter
        // in place.
        nativeAdsSubscription = advertisementManager
                .getNativeAd(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AdHandler>() {
                    @Override
                    public void call(AdHandler adHandler) {
                        updateMopubAdaptor(adHandler);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("Error loading feed ads", throwable.toString());
                    }
                });
    }

    @Override
    public void disposeCardView() {
        // Destroys the ad adapter, then cancels any pending ad request so a late response cannot
        // touch the disposed card, and lets the base class dispose last. An exception from destroy
        // is printed and, when Fabric is running, reported as an Answers custom event, so the rest
        // of the teardown still runs.
        try {
            if (moPubRecyclerAdapter != null) {
                moPubRecyclerAdapter.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Fabric.isInitialized()) {
                Answers.getInstance().logCustom(new CustomEvent("Alert Service")
                        .putCustomAttribute("Alert Title", e.getMessage())
                        .putCustomAttribute("Alert Message", e.getStackTrace().toString()));
            }
        }

        if (nativeAdsSubscription != null) {
            nativeAdsSubscription.unsubscribe();
        }

        super.disposeCardView();
    }

    /**
     * Created only in the banner branch of setupCardView. It stays null in classic mode, which
     * turns wrapAdapterForAds and updateMopubAdaptor into no-ops.
     */
    private TournamentBannerCardRecyclerAdapter tournamentBannerCardRecyclerAdapter;
    /**
     * Shared with the arrow and scroll listeners set up in updateCardView, which query it for
     * visible positions; each run of setupCardView replaces it.
     */
    LinearLayoutManager linearLayoutManager;

    @Override
    protected void setupCardView(Context context, final ViewHolder cardViewHolder) {

        this.cardViewHolder = cardViewHolder;
        final TournamentCardDataUi data = getCardData();

        // A missing featureAccessHelper counts as both flags being off, so the classic UI and ads
        // are both disabled.
        isClassicPlayer = featureAccessHelper != null && featureAccessHelper.isClassicTournamentUi();

        boolean adsEnabled = featureAccessHelper != null && featureAccessHelper.isTournamentNativeAdEnabled();
        final LinearLayout rootView = getViewHolder().rootView;
        // Both layout params objects are edited in place below and set back at the end, so the new
        // heights take effect.
        ViewGroup.LayoutParams rootviewLayoutParams = rootView.getLayoutParams();
        RecyclerView recyclerView = getViewHolder().recyclerView;
        ViewGroup.LayoutParams recyclerViewLayoutParams = recyclerView.getLayoutParams();

        this.linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(this.linearLayoutManager);
        SnapHelper snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has a
        // fling listener, so any listener left from an earlier setup on the same view is cleared
        // first.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setVisibility(View.VISIBLE);

        // Classic mode uses the arrow-based adapter at a fixed height and starts with the right
        // arrow showing; the scroll listener adjusts both arrows afterwards.
        if (isClassicPlayer) {
            TournamentCardRecyclerAdapter adapter =
                    new TournamentCardRecyclerAdapter(data.dataUis, getCardHandler(), imgixDeviceMetricsHelper, imgix);
            recyclerViewLayoutParams.height = (int) context.getResources().getDimension(R.dimen.home_scene_tournament_banner_height_for_classic_players);
            rootviewLayoutParams.height = (int) context.getResources().getDimension(R.dimen.home_scene_tournament_banner_height_for_classic_players);
            recyclerView.setAdapter(adapter);
            this.cardViewHolder.rightArrow.setVisibility(View.VISIBLE);

        } else {
            // One dot per tournament; ads inserted later are not counted.
            this.cardViewHolder.circlePageIndicator.setCount(this.getCardData().dataUis.size());
            tournamentBannerCardRecyclerAdapter = new TournamentBannerCardRecyclerAdapter(data.dataUis, getCardHandler(), imgixDeviceMetricsHelper, imgix, translationHandler, tournamentManager, isBigBannerEnabled, picasso);
            if(isBigBannerEnabled)
            {
                recyclerViewLayoutParams.height = (int) context.getResources().getDimension(R.dimen.home_scene_tournament_banner_height_for_new_players_big);
                rootviewLayoutParams.height = (int) context.getResources().getDimension(R.dimen.home_scene_tournament_banner_height_for_new_players_big);
            }
            else
            {
                recyclerViewLayoutParams.height = (int) context.getResources().getDimension(R.dimen.home_scene_tournament_banner_height_for_new_players);
                rootviewLayoutParams.height = (int) context.getResources().getDimension(R.dimen.home_scene_tournament_banner_height_for_new_players);
            }
            this.cardViewHolder.rightArrow.setVisibility(View.GONE);
            this.cardViewHolder.leftArrow.setVisibility(View.GONE);

            // The ad request starts before the plain adapter is set. The plain adapter shows the
            // tournaments until an AdHandler arrives and updateMopubAdaptor replaces it with the
            // wrapped one.
            if (adsEnabled) {
                loadAds(AdContext.contextForTournamentBanner());
            }
            recyclerView.setAdapter(tournamentBannerCardRecyclerAdapter);
        }

        // These three steps run in both modes.
        recyclerView.setItemAnimator(new FadeItemAnimator());
        recyclerView.setLayoutParams(recyclerViewLayoutParams);
        rootView.setLayoutParams(rootviewLayoutParams);
    }

    /**
     * Wraps the banner adapter using the handler's ad positions and installs the wrapper on the
     * RecyclerView. It then asks the wrapper to load ads for the handler's ad unit with its
     * keywords. It does nothing in classic mode.
     */
    private void updateMopubAdaptor(AdHandler adHandler) {
        if (tournamentBannerCardRecyclerAdapter != null) {
            moPubRecyclerAdapter = wrapAdapterForAds(adHandler);
            if (moPubRecyclerAdapter != null) {
                getViewHolder().recyclerView.setAdapter(moPubRecyclerAdapter);
            }
            RequestParameters requestParameters = new RequestParameters.Builder().keywords(adHandler.getKeywords()).build();
            if (moPubRecyclerAdapter != null) {
                moPubRecyclerAdapter.loadAds(adHandler.getAdUnitID(), requestParameters);
            }
        }
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        final Context contextThemeWrapper = context;
        final LayoutInflater inflaterClone = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LayoutInflater localInflater = inflaterClone.cloneInContext(contextThemeWrapper);
        // Inflates the card's stored layoutId, not the layoutId argument, and does not attach the
        // view to parent, so the RecyclerView can attach it itself.
        final View itemView = localInflater.inflate(this.layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public CardType getCardType() {
        return CardType.Tournament;
    }

    @Override
    protected void updateCardView() {
        super.updateCardView();
        final TournamentCardDataUi data = getCardData();
        final List<TournamentDataUi> tournamentDataUis = data.dataUis;
        cardViewHolder.recyclerView.getAdapter().notifyDataSetChanged();
        cardViewHolder.recyclerView.smoothScrollToPosition(data.lastVisitedTournamentIndex);
        cardViewHolder.circlePageIndicator.setSelection(data.lastVisitedTournamentIndex);

        cardViewHolder.rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves one page forward from the first fully visible item. If no item is fully
                // visible, findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1), so
                // this scrolls to 0.
                cardViewHolder.recyclerView.smoothScrollToPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1);
            }
        });

        cardViewHolder.leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page there is nowhere to go back to.
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    cardViewHolder.recyclerView.smoothScrollToPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition() - 1);
                }
            }
        });

        cardViewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Classic mode only. The checks run in order and later ones override earlier ones.
                // With 5 tournaments, first fully visible 0 hides left and shows right, 2 shows
                // both, and last fully visible 4 hides right. If positions 0 through 4 are all
                // fully visible at once, the final check hides both arrows.
                if(isClassicPlayer)
                {
                    if(linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        cardViewHolder.leftArrow.setVisibility(View.GONE);
                        cardViewHolder.rightArrow.setVisibility(View.VISIBLE);
                    }
                    if(linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0 && linearLayoutManager.findFirstCompletelyVisibleItemPosition() < data.dataUis.size() - 1) {
                        cardViewHolder.leftArrow.setVisibility(View.VISIBLE);
                        cardViewHolder.rightArrow.setVisibility(View.VISIBLE);
                    }
                    if(linearLayoutManager.findLastCompletelyVisibleItemPosition()== data.dataUis.size() - 1) {
                        cardViewHolder.rightArrow.setVisibility(View.GONE);
                        cardViewHolder.leftArrow.setVisibility(View.VISIBLE);
                    }
                    if(linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && linearLayoutManager.findLastCompletelyVisibleItemPosition() == data.dataUis.size() - 1)
                    {
                        cardViewHolder.rightArrow.setVisibility(View.GONE);
                        cardViewHolder.leftArrow.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(!isClassicPlayer) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Runs only once the scroll settles, so the dot changes once per swipe
                        // rather than on every scroll step.
                        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        // With ads inserted, map the adapter position back to its tournament; an
                        // ad page keeps the current dot.
                        if (moPubRecyclerAdapter != null && recyclerView.getAdapter() == moPubRecyclerAdapter) {
                            if (moPubRecyclerAdapter.isAd(position)) {
                                return;
                            }
                            // For example, with ads at fixed positions 1 and 4, adapter position 2
                            // maps back to tournament 1.
                            position = moPubRecyclerAdapter.getOriginalPosition(position);
                        }
                        cardViewHolder.circlePageIndicator.setSelection(position);
                    }
                }
            }
        });
    }

    /**
     * Looks up the card's views by id once per inflated layout; an id missing from the layout
     * leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public ImageView leftArrow;
        public ImageView rightArrow;
        public PageIndicatorView circlePageIndicator;
        public LinearLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.scrollable_tournament_row);
            leftArrow = (ImageView) itemView.findViewById(R.id.left_arrow);
            rightArrow = (ImageView) itemView.findViewById(R.id.right_arrow);
            circlePageIndicator = (PageIndicatorView) itemView.findViewById(R.id.circle_page_indicator);
            rootView = (LinearLayout) itemView.findViewById(R.id.tournament_banner_container);
        }
    }
}
