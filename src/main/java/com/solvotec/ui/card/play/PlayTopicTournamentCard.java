/*
 * Builds and binds a play-screen card for one topic's tournament: a header with topic image,
 * title, countdown ribbon, player currency and prize entry, a swipeable pager of buckets, and play
 * buttons. setupCardView is the bind entry point; it asks the PlayTopicSceneHandler whether
 * tournament UI applies, styles ribbons and texts by the tournament type string, and starts a
 * CountDownTimer kept on the view holder. Every tagged child view routes its click through
 * onClick, which reads the R.id.button_type tag set in the ViewHolder constructor and forwards to
 * the handler. The viewHolder field is assigned during setupCardView, so startTimer, the public
 * updatePlayerCurrencyUi and the margin logic rely on a bind having run first, and disposeCardView
 * cancels the timer.
 */
package com.solvotec.ui.card.play;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.core.widget.SolvoTecButtonWithCharge;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.play.topic.PlayTopicSceneHandler;
import com.solvotec.ui.widget.PointerTextView;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import app.events.Tournament;
import app.events.TournamentRewardTier;

/**
 * A card whose data is a TopicUi. It acts as its own click listener for every tagged header and
 * play view, and it exposes header show/hide and a search field through PlayHeaderCard.
 */
public class PlayTopicTournamentCard extends BaseCardView<TopicUi, BaseCardHandler, PlayTopicTournamentCard.ViewHolder>
        implements View.OnClickListener, PlayHeaderCard {

    /**
     * Used only to translate the blitz-quiz ribbon text in setTournamentTopBannerText.
     */
    TranslationHandler translationHandler;
    FeatureAccessHelper featureAccessHelper;
    /**
     * Each tag string is stored on a child view under R.id.button_type by the ViewHolder
     * constructor and matched with equals in onClick, so each value has to stay distinct and
     * identical at both places.
     */
    static final String TAG_FREE_COIN = "Free coin ";
    static final String TAG_LOAD_NEXT_TOURNAMENT_SCENE = "tournament pointer clicked";
    static final String TAG_SEE_PRIZE_IMAGE = "tournament see prize click";
    static final String TAG_SINGLE_PLAYER = "single player";
    static final String TAG_CLASSIC_GAME = "classic game";
    static final String TAG_PLAYER_TOURNAMENT_COIN = "tournament coin owned by player ";
    static final String TAG_TOURNAMENT_BTN_INDEX_0 = "tournament match up button index 0";
    static final String TAG_TOURNAMENT_BTN_INDEX_1 = "tournament match up button index 1";
    static final String TAG_TOURNAMENT_BTN_INDEX_2 = "tournament match up button index 2";
    /**
     * Filled only when the tournaments feature flag is off, and then sorted ascending by
     * topPercentage.
     */
    List<TournamentRewardTier> rewards;
    /**
     * Created once per card instance, so rebinding the same card does not replay the topic image
     * animation.
     */
    Animator animator;
    private final PlayTopicSceneHandler handler;
    /**
     * A set, so adding the same label and search field again on a later bind does not duplicate
     * them. hideViews sets every member GONE.
     */
    private Set<View> hiddenViews = new HashSet<>();
    /**
     * Inverse of the constructor's hasFollowings. When true, the choose-opponent button and the
     * search field are hidden on each bind.
     */
    private boolean isInNoFollowingsState;
    /**
     * When true, both charge buttons show chargeEnergy. Otherwise both hide their energy view.
     */
    private boolean isChargeEnabled;
    private int chargeEnergy;
    /**
     * Cached for togglePointerViewVisibility. It is null until setupCardView has run.
     */
    private View pointerTextView;
    /**
     * Holder from the most recent setupCardView. The timer, currency refresh and margin code read
     * this field, while header, search and free-coin methods go through getViewHolder() or
     * cardViewHolder.
     */
    private ViewHolder viewHolder;

    public PlayTopicTournamentCard(Context context, TopicUi topicUi, PlayTopicSceneHandler handler, boolean hasFollowings, TranslationHandler translationHandler, FeatureAccessHelper featureAccessHelper, boolean isChargeEnabled, int chargeEnergy) {
        super(context, R.layout.card_play_topic_tournament_card, topicUi);
        this.handler = handler;
        this.isInNoFollowingsState = !hasFollowings;
        this.translationHandler = translationHandler;
        this.featureAccessHelper = featureAccessHelper;
        this.isChargeEnabled = isChargeEnabled;
        this.chargeEnergy = chargeEnergy;
    }

    @Override
    public void onClick(View view) {
        // A click from a view with no button_type tag yields null and does nothing. Both the prize
        // icon and the prize banner carry TAG_SEE_PRIZE_IMAGE, so either one opens the prize for
        // this card's slug.
        String btnType = (String) view.getTag(R.id.button_type);
        if (btnType != null) {
            if (btnType.equals(TAG_CLASSIC_GAME)) {
                handler.onRandomOpponentGameClicked();

            } else if (btnType.equals(TAG_SINGLE_PLAYER)) {
                handler.onSinglePlayerGameClicked();

            } else if (btnType.equals(TAG_PLAYER_TOURNAMENT_COIN)) {
                handler.onRouteToQuizMart();

            } else if (btnType.equals(TAG_SEE_PRIZE_IMAGE)) {
                handler.onSeePrizeClicked(getCardData().slug);

            } else if (btnType.equals(TAG_LOAD_NEXT_TOURNAMENT_SCENE)) {
                handler.onPointerArrowClicked();
            } else if (btnType.equals(TAG_FREE_COIN)) {
                handler.onFreeCoinsClicked();
            }

        }
    }

    @Override
    protected void setupCardView(Context context, final ViewHolder viewHolder) {
        // The topic image is set before the tournament check, so it appears whether or not the
        // tournament UI is shown.
        setTopicImage(context, viewHolder);
        // Must be cached before startTimer and setViewPagerMargin, which read the field instead of
        // the parameter. setViewPagerMargin does nothing while the field is null.
        this.viewHolder = viewHolder;

        if (handler.shouldShowTournamentUi(getCardData().slug)) {
            setTournamentPlayHeader(viewHolder);
            // Cancelling the timer left from an earlier bind keeps two timers from writing to the
            // same ribbon. startTimer then replaces it.
            if (viewHolder.countDownTimer != null)
                viewHolder.countDownTimer.cancel();
            setTimerRibbon(viewHolder);
            setTournamentTopBannerText(viewHolder);
            setYourCurrenncyText(viewHolder.tournamentCoinDescription);
            startTimer();
        } else {
            // Without tournament UI only the ribbon is hidden. The other header views keep
            // whatever visibility they already have.
            viewHolder.timeLeftValue.setVisibility(View.GONE);
        }
        if (isInNoFollowingsState) {
            this.hiddenViews.add(viewHolder.chooseOpponentLabel);
            this.hiddenViews.add(viewHolder.opponentSearch);
        }

        if (isChargeEnabled) {
            this.viewHolder.chooseOpponentLabel.setUpAndShowEnergyView(chargeEnergy);
            this.viewHolder.randomPlayerBtn.setUpAndShowEnergyView(chargeEnergy);
        } else {
            this.viewHolder.chooseOpponentLabel.hideEnergyView();
            this.viewHolder.randomPlayerBtn.hideEnergyView();
        }
        // Runs after the energy setup, so the no-followings views end up GONE whatever that setup
        // did to them.
        hideViews(hiddenViews);
        pointerTextView = viewHolder.pointerTextView;
        // Disabling clipping lets neighbouring pages draw outside the pager's bounds, which is
        // what makes them visible beside the current page in the carousel.
        viewHolder.viewPager.setClipChildren(false);
        setViewPagerMargin();
        viewHolder.viewPager.setPageTransformer(false, new CarouselAnimation(context, 180, 0.38F));
        // The transformer and margin are applied before the adapter is attached here.
        setupViewPager(viewHolder.viewPager, viewHolder.circlePageIndicator, context);

    }

    /**
     * Picks the ribbon background from the tournament type. Red is the default, so PVP_TOURNAMENT
     * and any unrecognised type both end up red. A compareTo result of 0 means the same as equals
     * here.
     */
    private void setTimerRibbon(ViewHolder viewHolder) {
        TopicUi topicUi = getCardData();
        Tournament tournament = handler.getTournamentFromTopicSlug(topicUi.slug);
        int timerBgColor = R.drawable.rounded_bottom_red_tournament;

        if ("PVP_TICKET_TOURNAMENT".compareTo(tournament.type) == 0) {
            timerBgColor = R.drawable.rounded_bottom_yellow_elite_tournament;
        } else if ("PVP_TOURNAMENT".compareTo(tournament.type) == 0) {
            timerBgColor = R.drawable.rounded_bottom_red_tournament;
        } else if ("SP_TOURNAMENT".equals(tournament.type)) {
            timerBgColor = R.drawable.rounded_bottom_blue_sp_tournament;
        }
        viewHolder.timeLeftValue.setBackgroundResource(timerBgColor);
    }

    /**
     * Both PVP types get the coins wording and SP_TOURNAMENT gets the tickets wording. Any other
     * type leaves the layout's text unchanged.
     */
    private void setYourCurrenncyText(TextView descriptionText) {
        TopicUi topicUi = getCardData();
        Tournament tournament = handler.getTournamentFromTopicSlug(topicUi.slug);
        if (("PVP_TICKET_TOURNAMENT".compareTo(tournament.type) == 0) || ("PVP_TOURNAMENT".equals(tournament.type))) {
            descriptionText.setText(R.string.play_topic_tournament_your_coins_text);
        } else if ("SP_TOURNAMENT".compareTo(tournament.type) == 0) {
            descriptionText.setText(R.string.play_topic_tournament_your_tickets_text);
        }
    }

    /**
     * Does nothing when there is no ribbon view or no tournament. A PVP_TICKET_TOURNAMENT whose
     * isHOF is false matches none of the type branches and falls to the final else, so its ribbon
     * is hidden.
     */
    private void setTournamentTopBannerText(ViewHolder viewHolder) {
        TopicUi topicUi = getCardData();
        Tournament tournament = handler.getTournamentFromTopicSlug(topicUi.slug);
        if (viewHolder.tagRibbonTextView != null && tournament != null) {
            if (("PVP_TICKET_TOURNAMENT".compareTo(tournament.type) == 0) && tournament.isHOF) {
                viewHolder.tagRibbonTextView.setVisibility(View.VISIBLE);
                viewHolder.tagRibbonTextView.setBackgroundResource(R.drawable.rounded_top_yellow_elite_tournament);
                viewHolder.tagRibbonTextView.setText("[[topic.bannertext-elite]]");
            } else if ("PVP_TOURNAMENT".compareTo(tournament.type) == 0) {
                viewHolder.tagRibbonTextView.setVisibility(View.GONE);
            } else if ("SP_TOURNAMENT".equals(tournament.type)) {
                viewHolder.tagRibbonTextView.setVisibility(View.VISIBLE);
                viewHolder.tagRibbonTextView.setBackgroundResource(R.drawable.rounded_top_blue_sp_tournament);
                viewHolder.tagRibbonTextView.setText(translationHandler.translate("[[topic.bannertext-blitz-quiz]]"));
            } else {
                viewHolder.tagRibbonTextView.setVisibility(View.GONE);

            }
        }
    }



    /**
     * On tablets the pager gets a negative margin of half the space left beside one card. For
     * example, a 1200 px display and an 800 px card give (1200 - 800) / 2 = 200, so
     * setPageMargin(-200) pulls the neighbours 200 px inward. Phones use a fixed dimension
     * instead.
     */
    private void setViewPagerMargin(){
        if(context != null && viewHolder != null) {
            if (MetricsUtilities.isTablet(context)) {
                int pageMargin = (MetricsUtilities.getDisplayWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.tournament_bucket_card_view_width)) / 2;
                viewHolder.viewPager.setPageMargin(-pageMargin);
            } else {
                viewHolder.viewPager.setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.tournament_buckets_view_margin_left_right));
            }
        }

    }
    private void hideViews(Set<View> views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Forces every header and play view visible, including any hidden by an earlier hideHeader.
     * The type-dependent parts are then filled from the tournament for this slug.
     */
    private void setTournamentPlayHeader(final ViewHolder viewHolder) {
        viewHolder.pointerTextView.setVisibility(View.VISIBLE);
        viewHolder.tournamentCoinDescription.setVisibility(View.VISIBLE);
        viewHolder.playerTorunamentCoins.setVisibility(View.VISIBLE);
        viewHolder.freeCoinGroup.setVisibility(View.VISIBLE);
        viewHolder.tournamentTitle.setVisibility(View.VISIBLE);
        viewHolder.timeLeftValue.setVisibility(View.VISIBLE);
        viewHolder.singlePlayerBtn.setVisibility(View.VISIBLE);
        viewHolder.randomPlayerBtn.setVisibility(View.VISIBLE);
        viewHolder.playButtonsLayout.setVisibility(View.VISIBLE);
        viewHolder.viewPager.setVisibility(View.VISIBLE);
        // Locales starting with "en", such as "en_US", get 13sp ribbon text and all others get
        // 9sp.
        if (handler.getLocale().startsWith("en")) {
            viewHolder.timeLeftValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        } else {
            viewHolder.timeLeftValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
        }

        // Only on phones does a title longer than 15 characters drop to 20sp. An 18-character
        // title shrinks, while a 12-character title keeps the layout size.
        if (!MetricsUtilities.isTablet(context) && handler.getTournamentTitle(getCardData().slug, handler.getLocale()).length() > 15) {
            viewHolder.tournamentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
        viewHolder.tournamentTitle.setText(handler.getTournamentTitle(getCardData().slug, handler.getLocale()));
        // The trailing space separates the two halves of the prize label.
        viewHolder.seePrizeTextOne.setText(context.getResources().getString(R.string.tournament_see) + " ");
        viewHolder.seePrizeTextTwo.setText(context.getResources().getString(R.string.tournament_prize));
        // All of these listeners are this card, and onClick tells them apart by their tags.
        viewHolder.seePrizeIcon.setOnClickListener(this);
        viewHolder.pointerTextView.setOnClickListener(this);
        viewHolder.singlePlayerBtn.setOnClickListener(this);
        viewHolder.randomPlayerBtn.setOnClickListener(this);
        viewHolder.coinPlusImage.setOnClickListener(this);
        viewHolder.freeCoinGroup.setOnClickListener(this);
        // The feature flag chooses which prize element appears: the banner with sorted rewards
        // when tournaments are disabled, the prize info layout otherwise.
        // ViewHolder.setHeaderVisibility makes the same choice.
        if (!featureAccessHelper.isTournamentsEnabled()) {
            viewHolder.prizeBanner.setVisibility(View.VISIBLE);
            setTournamentRewards(viewHolder);
        } else {
            viewHolder.prizeInfo.setVisibility(View.VISIBLE);
        }
        // get tournament type
        TopicUi topicUi = getCardData();
        Tournament tournament = handler.getTournamentFromTopicSlug(topicUi.slug);
        // tournament.type is read directly, so this path needs the handler to return a tournament
        // for the slug.
        String tournamentType = tournament.type;

        //set player coins or tickets
        updatePlayerCurrencyUi(viewHolder, tournamentType);
        updateTournamentSubTitle(viewHolder, tournamentType);
        // Only the first bind of this card creates and runs the animation on the topic image.
        if(animator == null ) {
            this.animator = new Animator(new int[]{400}, viewHolder.topicImage);
            animator.prepareForAnimations();
            animator.animate();
        }
    }

    /**
     * SP_TOURNAMENT gets the speed-scoring subtitle. Every other type, including null, gets the
     * pick-a-room text.
     */
    private void updateTournamentSubTitle(final ViewHolder viewHolder, String tournamentType) {
        if (tournamentType!= null && "SP_TOURNAMENT".equals(tournamentType)) {
            viewHolder.tournamentSubTitle.setText(R.string.tournament_answer_faster_score_higher);
        } else {
            viewHolder.tournamentSubTitle.setText(R.string.play_mode_select_pick_a_room);
        }

    }

    /**
     * Public refresh of the currency count and icons. It re-reads the tournament type and writes
     * into the cached viewHolder, so it needs a prior setupCardView.
     */
    public void updatePlayerCurrencyUi() {
        TopicUi topicUi = getCardData();
        Tournament tournament = handler.getTournamentFromTopicSlug(topicUi.slug);
        String tournamentType = tournament.type;
        updatePlayerCurrencyUi(viewHolder, tournamentType);
    }
    /**
     * SP tournaments show tickets, with both currency icons switched to the ticket image and
     * rotated 135 degrees. Other types only set the coin count and leave the icons as the layout
     * defines them.
     */
    private void updatePlayerCurrencyUi(final ViewHolder viewHolder, String tournamentType) {
        if (tournamentType!= null && "SP_TOURNAMENT".equals(tournamentType)) {
            setPlayerOwnedTickets(viewHolder);
            viewHolder.playerTournamentCurrencyIcon.setImageResource(R.drawable.ic_ticket_small);
            viewHolder.playerTournamentCurrencyIcon.setRotation(135);
            viewHolder.playerFreeCurrencyIcon.setImageResource(R.drawable.ic_ticket_small);
            viewHolder.playerFreeCurrencyIcon.setRotation(135);

        } else {
            setPlayerOwnedCoins(viewHolder);
        }
    }

    /**
     * Sorts the handler's reward tiers ascending by topPercentage. Tiers with 10, 1 and 50 end up
     * ordered 1, 10, 50.
     */
    private void setTournamentRewards(ViewHolder viewHolder) {
        viewHolder.prizeBanner.setOnClickListener(this);
        rewards = handler.getTournamentReward(getCardData().slug);
        Collections.sort(rewards, new Comparator<TournamentRewardTier>() {
            @Override
            public int compare(TournamentRewardTier o1, TournamentRewardTier o2) {
                return Integer.valueOf(o1.topPercentage).compareTo(o2.topPercentage);
            }
        });

    }

    private void setPlayerOwnedCoins(ViewHolder viewHolder) {
        viewHolder.playerTournamentCurrencyCount.setText(handler.getCoinsOwned());
    }

    private void setPlayerOwnedTickets(ViewHolder viewHolder) {
        viewHolder.playerTournamentCurrencyCount.setText(handler.getTicketsOwned());
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, viewGroup, false));
    }

    @Override
    public CardType getCardType() {
        return CardType.PlayTopicTournamentCard;
    }

    /**
     * Uses the view cached in setupCardView, so it must be called after a bind.
     */
    public void togglePointerViewVisibility(int visibility) {
        pointerTextView.setVisibility(visibility);
    }

    /**
     * With both a URL and picasso available, the image loads with rounded corners over a
     * RandomColorDrawable placeholder built from the URL's hashCode. Otherwise a
     * RandomColorDrawable built from the card data's hashCode is shown directly.
     */
    private void setTopicImage(Context context, ViewHolder viewHolder) {
        if (getCardData().imageUrl != null && picasso != null) {
            picasso.load(getCardData().imageUrl)
                    .placeholder(new RandomColorDrawable(context, 0.08F, getCardData().imageUrl.hashCode()))
                    .transform(new RoundCornerTransformation(0.08f)).fit()
                    .into(viewHolder.topicImage);
        } else {
            viewHolder.topicImage.setImageDrawable(new RandomColorDrawable(context, 0.08F, getCardData().hashCode()));
        }
    }

    /**
     * Returns null when no holder is bound yet.
     */
    @Override
    public EditText getSearchEditText() {
        ViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            return viewHolder.opponentSearch;
        }
        return null;
    }

    @Override
    public void hideHeader() {
        setHeaderVisibility(View.GONE);
    }

    @Override
    public void showHeader() {
        setHeaderVisibility(View.VISIBLE);
    }

    /**
     * Applies the visibility to the search field, choose-opponent button and play layout through
     * the holder, and does nothing when no holder is bound.
     */
    private void setBtnsVisibility(int visibility) {
        ViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.setButtonVisibility(visibility);
        }
    }

    private void setHeaderVisibility(int visibility) {
        ViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.setHeaderVisibility(visibility);
        }
    }

    /**
     * Looks up every child view once and tags the clickable ones for onClick. It is an inner class
     * so that setHeaderVisibility can read the card's featureAccessHelper.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView topicImage;
        ImageView seePrizeIcon;
        TextView topicLabel;
        TextView topicDescription;
        public View freeCoinGroup;
        LinearLayout coinPlusImage;
        RelativeLayout coinButton;
        SolvoTecButton classicGameButton;
        EditText opponentSearch;
        SolvoTecButtonWithCharge chooseOpponentLabel;
        SolvoTecButton singlePlayerBtn;
        SolvoTecButtonWithCharge randomPlayerBtn;
        RelativeLayout pvpRelativeLayout;
        TextView torunamentEntryFeeDesciption;
        ViewPager viewPager;
        PageIndicatorView circlePageIndicator;
        public CountDownTimer countDownTimer;
        GothamTextView timeLeftValue;
        RelativeLayout prizeInfo;
        RelativeLayout playerTorunamentCoins;
        TextView tournamentTitle;
        TextView tournamentSubTitle;
        TextView tournamentOrPlayStandardGame;
        TextView playerTournamentCurrencyCount;
        ImageView playerTournamentCurrencyIcon;
        ImageView playerFreeCurrencyIcon;
        GothamTextView seePrizeTextOne;
        GothamTextView seePrizeTextTwo;
        LinearLayout prizeBanner;
        TextView tournamentCoinDescription;
        PointerTextView pointerTextView;
        RelativeLayout playButtonsLayout;
        GothamTextView tagRibbonTextView;

        /**
         * The coin-plus layout, prize icon, pointer, both play buttons and the prize banner are
         * dereferenced right after lookup, so the layout must contain them. Only freeCoinGroup is
         * null-checked before tagging.
         */
        public ViewHolder(View view) {
            super(view);
            topicImage = (ImageView) view.findViewById(R.id.topic_image);
            playButtonsLayout = (RelativeLayout) view.findViewById(R.id.single_player_layout);
            tournamentCoinDescription = (TextView) view.findViewById(R.id.coin_decription);
            playerTorunamentCoins = (RelativeLayout) view.findViewById(R.id.player_tournament_coins);
            prizeInfo = (RelativeLayout) view.findViewById(R.id.prize_info_layout);
            tournamentTitle = (TextView) view.findViewById(R.id.tournament_title);
            tournamentSubTitle = (TextView) view.findViewById(R.id.tournament_subtitle);
            playerTournamentCurrencyCount = (TextView) view.findViewById(R.id.player_count_text_view);
            playerTournamentCurrencyIcon = (ImageView) view.findViewById(R.id.tournament_coin);
            playerFreeCurrencyIcon = (ImageView) view.findViewById(R.id.free_coin_icon);

            coinPlusImage = (LinearLayout) view.findViewById(R.id.coin_plus_icon_layout);
            coinPlusImage.setTag(R.id.button_type, TAG_PLAYER_TOURNAMENT_COIN);
            freeCoinGroup = view.findViewById(R.id.free_coin_group);
            if (freeCoinGroup != null) {
                freeCoinGroup.setTag(R.id.button_type, TAG_FREE_COIN);
            }
            timeLeftValue = (GothamTextView) view.findViewById(R.id.time_left);
            seePrizeIcon = (ImageView) view.findViewById(R.id.prize_info);
            seePrizeIcon.setTag(R.id.button_type, TAG_SEE_PRIZE_IMAGE);
            seePrizeTextOne = (GothamTextView) view.findViewById(R.id.see_prize_reward_text_one);
            seePrizeTextTwo = (GothamTextView) view.findViewById(R.id.see_prize_reward_text_two);
            pointerTextView = (PointerTextView) view.findViewById(R.id.next_scene_pointer);
            pointerTextView.setTag(R.id.button_type, TAG_LOAD_NEXT_TOURNAMENT_SCENE);
            singlePlayerBtn = (SolvoTecButton) view.findViewById(R.id.single_player_button);
            randomPlayerBtn = (SolvoTecButtonWithCharge) view.findViewById(R.id.random_opponent_button);
            opponentSearch = (EditText) view.findViewById(R.id.opponent_search_input);
            chooseOpponentLabel = (SolvoTecButtonWithCharge) view.findViewById(R.id.choose_opponent_label);
            // Same id as playButtonsLayout, so both fields refer to one view. Hiding buttons here
            // also hides the play layout that setTournamentPlayHeader shows.
            pvpRelativeLayout = (RelativeLayout) view.findViewById(R.id.single_player_layout);
            singlePlayerBtn.setTag(R.id.button_type, TAG_SINGLE_PLAYER);
            randomPlayerBtn.setTag(R.id.button_type, TAG_CLASSIC_GAME);
            viewPager = (ViewPager) view.findViewById(R.id.buckets_viewpager);
            circlePageIndicator = (PageIndicatorView) view.findViewById(R.id.circle_page_indicator);
            prizeBanner = (LinearLayout) view.findViewById(R.id.prize_banner_layout);
            prizeBanner.setTag(R.id.button_type, TAG_SEE_PRIZE_IMAGE);
            tagRibbonTextView = (GothamTextView) view.findViewById(R.id.tag_ribbon);

        }

        /**
         * Mirrors setTournamentPlayHeader's flag choice so that only the prize element in use is
         * toggled. The play buttons and pager are not affected.
         */
        void setHeaderVisibility(int visibility) {
            topicImage.setVisibility(visibility);
            pointerTextView.setVisibility(visibility);
            playerTorunamentCoins.setVisibility(visibility);
            freeCoinGroup.setVisibility(visibility);
            tournamentCoinDescription.setVisibility(visibility);
            timeLeftValue.setVisibility(visibility);
            tournamentTitle.setVisibility(visibility);
            if (featureAccessHelper.isTournamentsEnabled()) {
                prizeInfo.setVisibility(visibility);
            } else {
                prizeBanner.setVisibility(visibility);
            }
        }

        public void setButtonVisibility(int visibility) {
            opponentSearch.setVisibility(visibility);
            chooseOpponentLabel.setVisibility(visibility);
            pvpRelativeLayout.setVisibility(visibility);
        }
    }

    /**
     * The adapter is built from the slug's prize and entry-fee data. The pager's current item and
     * the indicator's selection are both set to the recommended bucket index, so they start in
     * step.
     */
    private void setupViewPager(ViewPager viewPager, PageIndicatorView circlePageIndicator, Context context) {
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(context, handler.getTournamentPrizeAndEntryFeeInfo(getCardData().slug), handler);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(handler.getRecommendedBucketIndex(getCardData().slug));
        circlePageIndicator.setAnimationType(AnimationType.DROP);
        circlePageIndicator.setViewPager(viewPager);
        circlePageIndicator.setSelection(handler.getRecommendedBucketIndex(getCardData().slug));
    }

    /**
     * Computes the milliseconds from the current UTC time to the tournament end. The end time is
     * given without seconds, so ":00" is appended to fit the pattern. If either parse fails, the
     * duration stays 0. CountDownTimer calls onFinish at once for a duration of 0 or less, which
     * hides the ribbon, and that also happens when the end time has already passed.
     */
    private void startTimer() {
        long diffInMilliSecond = 0;
        try {
            SimpleDateFormat simpleDateFormatPost = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            simpleDateFormatPost.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date1 = simpleDateFormatPost.parse(handler.getTournamentEndTime(getCardData().slug) + ":00");
            Date date2 = simpleDateFormatPost.parse(handler.getCurrentUtcTime());
            diffInMilliSecond = date1.getTime() - date2.getTime();
        } catch (ParseException e) {
            Log.e("PlayTopicTournamentCard", "Error parsing tournament end time");
        }
        viewHolder.countDownTimer = new CountDownTimer(diffInMilliSecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into units. For 90061000 ms this gives 1 day, 1 hour,
                // 1 minute and 1 second, shown as "1d 1h". Under a day the text shows hours and
                // minutes, and under an hour it shows minutes and seconds, so 125000 ms shows "2m
                // 5s".
                long days = millisUntilFinished / 86400000;
                millisUntilFinished -= days * 86400000;
                long hours = millisUntilFinished / 3600000;
                millisUntilFinished -= hours * 3600000;
                long minutes = millisUntilFinished / 60000;
                millisUntilFinished -= minutes * 60000;
                long seconds = millisUntilFinished / 1000;

                if (days < 1) {
                    if (hours < 1) {
                        viewHolder.timeLeftValue.setText(minutes + "m " + seconds + "s " + "" +
                                context.getResources().getString(R.string.tournament_timer_left_text));
                    } else {
                        viewHolder.timeLeftValue.setText(hours + "h " + minutes + "m " +
                                context.getResources().getString(R.string.tournament_timer_left_text));
                    }
                } else {
                    viewHolder.timeLeftValue.setText(days + "d " + hours + "h " +
                            context.getResources().getString(R.string.tournament_timer_left_text));
                }

            }

            @Override
            public void onFinish() {

                // Hides the ribbon once the countdown ends.
                viewHolder.timeLeftValue.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void disposeCardView() {
        // The timer holds the view holder, so it is cancelled with the card. A later bind starts
        // a new one.
        if (viewHolder != null && viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }
        super.disposeCardView();
    }

    /**
     * Greys out the free-coins entry at half alpha and blocks its clicks, using the base class's
     * holder. enableFreeCoinsButton restores full alpha.
     */
    public void disableFreeCoinsButton() {
        this.cardViewHolder.freeCoinGroup.setEnabled(false);
        this.cardViewHolder.freeCoinGroup.setAlpha(0.5F);
    }

    public void enableFreeCoinsButton() {
        this.cardViewHolder.freeCoinGroup.setEnabled(true);
        this.cardViewHolder.freeCoinGroup.setAlpha(1F);
    }

    /**
     * Only tablets need a new margin after rotation, because their margin depends on the display
     * width while phones use a fixed dimension.
     */
    public void onRotation() {
        if (context != null && viewHolder != null) {
            if (MetricsUtilities.isTablet(context)){
                setViewPagerMargin();
            }
        }
    }
}
