/*
 * Drives a RecyclerView of popup notification cards from an ordered list of PopupNotification
 * items, where list index equals adapter position. RecyclerView asks getItemViewType for each
 * position, and the item answers with one of the type constants below. onCreateViewHolder turns
 * that number into an inflated layout wrapped in a matching ViewHolder, and onBindViewHolder lets
 * the same item fill that holder using the shared Picasso instance. The add, remove and clear
 * methods change dataList and then send the matching RecyclerView change notice, so positions stay
 * in step. showCard does not touch the list; it passes the card to the injected
 * PopupNotificationsLayer unless a consent card is already in the list.
 */
package com.solvotec.ui.popupnotifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PopupNotificationsLayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: each PopupNotification reports one through getViewHolderType, and
     * onCreateViewHolder switches on it to pick the layout and holder class. RecyclerView reuses a
     * holder only for items reporting the same code, so codes must stay distinct. A new popup kind
     * needs both a constant here and a case in that switch.
     */
    public static final int CHALLENGE_REQUEST_TYPE = 0;
    public static final int NEW_TITLE_REQUEST_TYPE = 1;
    public static final int BANNER_REQUEST_TYPE = 2;
    public static final int ACHIEVEMENT_REQUEST_TYPE = 3;
    public static final int ONBOARDING_GAME_REQUEST_TYPE = 4;
    public static final int MERCHANDISE_REQUEST_TYPE = 5;
    public static final int DAILY_REWARD_REQUEST_TYPE = 6;
    public static final int LIVE_CHAT_WARNING_TYPE = 7;
    public static final int LIVE_CHAT_LEVEL_TYPE = 8;
    public static final int LOCATION_PERMISSION_TYPE = 9;
    public static final int OUT_OF_CURRENCY_TYPE = 11;
    public static final int PROMOTIONAL_PRODUCT = 12;
    public static final int REWARDED_ADS_EVERY_X_GAMES = 13;
    public static final int CLAIM_GEMS = 14;
    public static final int CANNOT_AFFORD_PRODUCT = 15;
    public static final int NO_AD_AVAILABLE = 16;
    public static final int QUEST_GEMS_CLAIMED = 17;
    public static final int NEW_TOURNAMENT_TYPE = 18;
    public static final int NEW_TOURNAMENT_MESSAGE = 19;
    public static final int SOCIAL_PUSH_MESSAGE = 20;
    public static final int TOURNAMENT_PRIZE_INFO = 21;
    public static final int REWARDED_ADS_FOR_TOURNAMENT = 22;
    public static final int OUT_OF_COINS_POPUP = 23;
    public static final int TOURNAMENT_REWARD_CLAIM = 24;
    public static final int TOURNAMENT_EXPIRED = 25;
    public static final int BONUSCOINPOPUP = 26;
    public static final int AD_READY_POPUP = 27;
    public static final int AD_FREE_EXPERIENCE = 28;
    public static final int AD_FREE_ClAIM = 29;
    public static final int DAILY_CHALLENGE_REQUEST_TYPE = 30;
    public static final int DAILY_CHALLENGE_REWARD_CLAIM_REQUEST_TYPE = 31;
    /**
     * Also checked by isConsentPopUpShown: while a card of this type is in the list, showCard
     * forwards nothing to the layer.
     */
    public static final int CONSENT_TYPE = 32;
    public static final int UPSELL_PRODUCT = 33;
    public static final int FOLLOW_FRIEND_TYPE = 34;
    public static final int OFFER_WALL_REWARD = 35;
    public static final int SURVEY_MONKEY = 36;
    public static final int TRADE_COMPLETE = 37;
    public static final int QUIZZY_SLOT = 38;
    public static final int MYSTERY_BOX = 39;
    public static final int MYSTERY_BOX_STORE_INFO = 40;
    public static final int QUIZZY_SUGGESTED_SLOT_INFO = 41;
    public static final int NO_MORE_LIFE_INFO = 42;
    public static final int REWARDED_ADS_EVERY_DAY = 43;
    public static final int REWARDED_ADS_EVERY_DAY_PRIZE = 44;
    /**
     * Set once in a constructor and shared by every create helper to inflate layouts for the
     * Context passed in.
     */
    private final LayoutInflater layoutInflater;
    /**
     * Used here only to pass along to each item's populateViewHolder in onBindViewHolder.
     */
    private Picasso picasso;

    /**
     * Backing list: index is adapter position, and index 0 is the head card. The three-argument
     * constructor keeps the caller's list object itself, and getVisibleNotifications hands this
     * same object out. Any change made through those outside references must be followed by a
     * RecyclerView change notice.
     */
    private List<PopupNotification> dataList;

    /**
     * Set by member injection after the injected constructor runs, not by either constructor. It
     * stays null for an adapter built with the three-argument constructor unless assigned by hand,
     * and showCard dereferences it whenever no consent card is listed.
     */
    @Inject
    public PopupNotificationsLayer popupNotificationsLayer;

    /**
     * Injection entry point; starts with an empty list that cards reach through addCardToHead.
     */
    @Inject
    public PopupNotificationsLayerAdapter(Context context, Picasso picasso) {
        this.picasso = picasso;
        this.layoutInflater = LayoutInflater.from(context);
        this.dataList = new ArrayList<>();
    }

    /**
     * cloneInContext gives this adapter its own inflater instance bound to the given context
     * instead of the shared one LayoutInflater.from returns.
     */
    public PopupNotificationsLayerAdapter(Context context, List<PopupNotification> dataList, Picasso picasso) {
        this.picasso = picasso;
        this.layoutInflater = LayoutInflater.from(context).cloneInContext(context);
        this.dataList = dataList;
    }

    /**
     * Builds a holder for a type code that getItemViewType returned. Example: an item reporting 32
     * (CONSENT_TYPE) reaches createConsentPopupNotification, which inflates popup_consent and
     * wraps it in ConsentPopupNotification.ViewHolder. RecyclerView later recycles that holder
     * only for other items reporting 32.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case CHALLENGE_REQUEST_TYPE:
                return createChallengeRequestPopupViewHolder(parent);
            case NEW_TITLE_REQUEST_TYPE:
                return createTitleUnlockedPopupViewHolder(parent);
            case BANNER_REQUEST_TYPE:
                return createBannerPopupViewHolder(parent);
            case ACHIEVEMENT_REQUEST_TYPE:
                return createAchievementPopupViewHolder(parent);
            case ONBOARDING_GAME_REQUEST_TYPE:
                return createOnboardingGamePopupViewHolder(parent);
            case MERCHANDISE_REQUEST_TYPE:
                return createMerchandisePopupViewHolder(parent);
            case DAILY_REWARD_REQUEST_TYPE:
                return createDailyRewardPopupViewHolder(parent);
            case LIVE_CHAT_WARNING_TYPE:
                return createLiveChatWarningPopupViewHolder(parent);
            case LIVE_CHAT_LEVEL_TYPE:
                return createLiveChatLevelPopupViewHolder(parent);
            case LOCATION_PERMISSION_TYPE:
                return createLocationPermissionPopupViewHolder(parent);
            case OUT_OF_CURRENCY_TYPE:
                return createOutOfCurrencyPopupViewHolder(parent);
            case PROMOTIONAL_PRODUCT:
                return createProductPromotionViewHolder(parent);
            case REWARDED_ADS_EVERY_X_GAMES:
                return createRewardedAdsEveryXGamesViewHolder(parent);
            case CLAIM_GEMS:
                return createClaimGemsViewHolder(parent);
            case CANNOT_AFFORD_PRODUCT:
                return createCannotAffordGemPurchaseViewHolder(parent);
            case NO_AD_AVAILABLE:
                return createNoAdAvailableViewHolder(parent);
            case QUEST_GEMS_CLAIMED:
                return createQuestGamesClaimedHolder(parent);
            case NEW_TOURNAMENT_TYPE:
                return createTournamentRequest(parent);
            case NEW_TOURNAMENT_MESSAGE:
                return createTournamentMessage(parent);
            case SOCIAL_PUSH_MESSAGE:
                return createSocialPushNotificationPopupNotificationViewHolder(parent);
            case TOURNAMENT_PRIZE_INFO:
                return createTournamentPrizePopupViewHolder(parent);
            case REWARDED_ADS_FOR_TOURNAMENT:
                return createRewardedAdsForTournamentEveryXGamesViewHolder(parent);
            case OUT_OF_COINS_POPUP:
                return createOutOfCoinsPupup(parent);
            case TOURNAMENT_REWARD_CLAIM:
                return createTournamentRewardClaimPopup(parent);
            case TOURNAMENT_EXPIRED:
                return createTournamentExpiredPopup(parent);
            case BONUSCOINPOPUP:
                return createBonusCoinsViewHolder(parent);
            case AD_READY_POPUP:
                return createAdReadyPopupViewHolder(parent);
            case AD_FREE_EXPERIENCE:
                return createAdFreeExperiencePopupViewHolder(parent);
            case AD_FREE_ClAIM:
                return createAdsFreeClaimedHolder(parent);
            case DAILY_CHALLENGE_REQUEST_TYPE:
                return createDailyChallengePopupViewHolder(parent);
            case DAILY_CHALLENGE_REWARD_CLAIM_REQUEST_TYPE:
                return createDailyChallengeRewardClaimPopup(parent);
            case CONSENT_TYPE:
                return createConsentPopupNotification(parent);
            case UPSELL_PRODUCT:
                return createUpsellViewHolder(parent);
            case FOLLOW_FRIEND_TYPE:
                return createFollowFriendPopupNotification(parent);
            case OFFER_WALL_REWARD:
                return createOfferWallRewardPopupNotification(parent);
            case SURVEY_MONKEY:
                return createSurveyMonkeyPopupNotification(parent);
            case TRADE_COMPLETE:
                return createTradeCompleteViewHolder(parent);
            case QUIZZY_SLOT:
                return createQuizzySlotPopupNotification(parent);
            case MYSTERY_BOX:
                return createMysteryBoxPopupNotification(parent);
            case MYSTERY_BOX_STORE_INFO:
                return createMysteryBoxStoreInfoPopupNotification(parent);
            case QUIZZY_SUGGESTED_SLOT_INFO:
                return createQuizzySuggestedSlotInfoPopupPopupNotification(parent);
            case NO_MORE_LIFE_INFO:
                return createNoMoreLifePopupPopupNotification(parent);
            case REWARDED_ADS_EVERY_DAY:
                return createRewardedAdsEveryDayViewHolder(parent);
            case REWARDED_ADS_EVERY_DAY_PRIZE:
                return createRewardedAdsEveryDayPrizeViewHolder(parent);
            // Any code without a case here, including values outside the constants above, gets no
            // holder.
            default:
                return null;
        }
    }

    /**
     * Every helper below follows the same two steps. It inflates the popup's layout against parent
     * so the layout params are resolved, with attachToRoot false because RecyclerView attaches
     * item views itself. It then wraps the view in that popup's ViewHolder.
     */
    private RecyclerView.ViewHolder createAdFreeExperiencePopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_ad_free_experience, parent, false);
        return new AdFreeExperiencePopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createAdReadyPopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_ad_ready, parent, false);
        return new AdReadyPopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createTournamentExpiredPopup(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_tournament_expired, parent, false);
        return new TournamentExpiredPopup.ViewHolder(buttonRow);
    }

    /**
     * Declared to return the concrete holder type where others return RecyclerView.ViewHolder;
     * onCreateViewHolder widens both to the same result.
     */
    private OutOfCoinsPopup.ViewHolder createOutOfCoinsPupup(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_out_of_coin, parent, false);
        return new OutOfCoinsPopup.ViewHolder(buttonRow);
    }

    private RewardedAdsForTournamentEveryXGamesPopup.ViewHolder createRewardedAdsForTournamentEveryXGamesViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_rewarded_ads_for_tournament_every_x_lvl, parent, false);
        return new RewardedAdsForTournamentEveryXGamesPopup.ViewHolder(buttonRow);
    }

    /**
     * NEW_TOURNAMENT_MESSAGE is served by the GPNS message layout and holder rather than a
     * tournament-specific pair.
     */
    private GPNSMessagePopupNotification.ViewHolder createTournamentMessage(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_message_gpns, parent, false);
        return new GPNSMessagePopupNotification.ViewHolder(buttonRow);
    }

    /**
     * Reached for NEW_TOURNAMENT_TYPE.
     */
    private TournamentPopupNotification.ViewHolder createTournamentRequest(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_notification_tournament, parent, false);
        return new TournamentPopupNotification.ViewHolder(buttonRow);
    }

    private ChallengePopupNotification.ViewHolder createChallengeRequestPopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_notification_challenge, parent, false);
        return new ChallengePopupNotification.ViewHolder(buttonRow);
    }

    private OnboardingGamePopupNotification.ViewHolder createOnboardingGamePopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_onboarding_game_challenge, parent, false);
        return new OnboardingGamePopupNotification.ViewHolder(buttonRow);
    }

    private TitleUnlockedPopupNotification.ViewHolder createTitleUnlockedPopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_title_unlocked, parent, false);
        return new TitleUnlockedPopupNotification.ViewHolder(buttonRow);
    }

    private MerchandisePopupNotification.ViewHolder createMerchandisePopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_merchandise, parent, false);
        return new MerchandisePopupNotification.ViewHolder(buttonRow);
    }

    private BannerPopupNotification.ViewHolder createBannerPopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_congratulations_banner, parent, false);
        return new BannerPopupNotification.ViewHolder(buttonRow);
    }

    private AchievementPopupNotification.ViewHolder createAchievementPopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_achievement, parent, false);
        return new AchievementPopupNotification.ViewHolder(buttonRow);
    }

    private DailyChallengePopupNotification.ViewHolder createDailyChallengePopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_daily_challenge, parent, false);
        return new DailyChallengePopupNotification.ViewHolder(buttonRow);
    }

    private DailyRewardPopupNotification.ViewHolder createDailyRewardPopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_daily_reward, parent, false);
        return new DailyRewardPopupNotification.ViewHolder(buttonRow);
    }

    private LiveChatWarningPopup.ViewHolder createLiveChatWarningPopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_live_chat_warning, parent, false);
        return new LiveChatWarningPopup.ViewHolder(buttonRow);
    }

    private LiveChatLevelPopup.ViewHolder createLiveChatLevelPopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_live_chat_level_restriction, parent, false);
        return new LiveChatLevelPopup.ViewHolder(buttonRow);
    }

    private SocialPushMatchPopupNotification.ViewHolder createSocialPushNotificationPopupNotificationViewHolder(ViewGroup parent) {
        // SOCIAL_PUSH_MESSAGE uses a layout whose name lacks the popup_ prefix that the others
        // share.
        View buttonRow = layoutInflater.inflate(R.layout.social_pushnotification, parent, false);
        return new SocialPushMatchPopupNotification.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createLocationPermissionPopupViewHolder(ViewGroup parent) {
        // LOCATION_PERMISSION_TYPE is rendered by the PermissionPopup holder.
        View buttonRow = layoutInflater.inflate(R.layout.popup_location_permission, parent, false);
        return new PermissionPopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createOutOfCurrencyPopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_out_of_currency, parent, false);
        return new OutOfCurrencyPopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createProductPromotionViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_product_promotion, parent, false);
        return new ProductPromotionPopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createUpsellViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_upsell, parent, false);
        return new UpsellPopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createRewardedAdsEveryXGamesViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_rewarded_ads_every_x_lvl, parent, false);
        return new RewardedAdsEveryXGamesPopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createRewardedAdsEveryDayViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_rewarded_ads_every_day, parent, false);
        return new RewardedAdsEveryDayPopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createRewardedAdsEveryDayPrizeViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_rewarded_ads_every_day_prize, parent, false);
        return new RewardedAdsEveryDayPrizePopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createClaimGemsViewHolder(ViewGroup parent) {
        // CLAIM_GEMS maps here; QUEST_GEMS_CLAIMED uses its own layout and holder further down.
        View buttonRow = layoutInflater.inflate(R.layout.popup_gems_claimed, parent, false);
        return new GemsClaimedPopup.ViewHolder(buttonRow);

    }

    private RecyclerView.ViewHolder createBonusCoinsViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_bonus_coin, parent, false);
        return new BonusCoinPopup.ViewHolder(buttonRow);
    }

    /**
     * Reached for QUEST_GEMS_CLAIMED.
     */
    private RecyclerView.ViewHolder createQuestGamesClaimedHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_quest_gems_claimed, parent, false);
        return new QuestGemsClaimedPopup.ViewHolder(buttonRow);
    }

    /**
     * AD_FREE_ClAIM maps here, to the popup_ad_free_success layout.
     */
    private RecyclerView.ViewHolder createAdsFreeClaimedHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_ad_free_success, parent, false);
        return new AdFreeClaimedPopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createCannotAffordGemPurchaseViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_cannot_afford_product, parent, false);
        return new CannotAffordGemPurchasePopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createTradeCompleteViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_trade_complete, parent, false);
        return new TradeCompletePopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createNoAdAvailableViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_no_rewarded_ad_available, parent, false);
        return new NoRewardedAdAvailablePopup.ViewHolder(buttonRow);
    }

    private RecyclerView.ViewHolder createTournamentPrizePopupViewHolder(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_tournament_prize, parent, false);
        return new TournamentPrizePopup.ViewHolder(buttonRow);
    }

    private TournamentRewardClaimPopup.ViewHolder createTournamentRewardClaimPopup(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_tournament_reward_claim, parent, false);
        return new TournamentRewardClaimPopup.ViewHolder(buttonRow);

    }

    private DailyChallengeRewardClaimPopup.ViewHolder createDailyChallengeRewardClaimPopup(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_daily_challenge_reward_claim, parent, false);
        return new DailyChallengeRewardClaimPopup.ViewHolder(buttonRow);

    }

    private ConsentPopupNotification.ViewHolder createConsentPopupNotification(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_consent, parent, false);
        return new ConsentPopupNotification.ViewHolder(buttonRow);
    }

    private FollowFriendPopupNotification.ViewHolder createFollowFriendPopupNotification(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_branch_follow_friend, parent, false);
        return new FollowFriendPopupNotification.ViewHolder(buttonRow);
    }

    private OfferWallRewardPopupNotification.ViewHolder createOfferWallRewardPopupNotification(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_message_offer_wall_reward, parent, false);
        return new OfferWallRewardPopupNotification.ViewHolder(buttonRow);
    }

    private SurveyMonkeyPopupNotification.ViewHolder createSurveyMonkeyPopupNotification(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_survey_monkey, parent, false);
        return new SurveyMonkeyPopupNotification.ViewHolder(buttonRow);
    }

    private QuizzySlotPopup.ViewHolder createQuizzySlotPopupNotification(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_quizzy_slot, parent, false);
        return new QuizzySlotPopup.ViewHolder(buttonRow);
    }

    private MysteryBoxPopup.ViewHolder createMysteryBoxPopupNotification(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_mystery_box, parent, false);
        return new MysteryBoxPopup.ViewHolder(buttonRow);
    }

    private MysteryBoxStoreInfoPopup.ViewHolder createMysteryBoxStoreInfoPopupNotification(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_mystery_box_info, parent, false);
        return new MysteryBoxStoreInfoPopup.ViewHolder(buttonRow);
    }

    private QuizzySuggestedSlotInfoPopup.ViewHolder createQuizzySuggestedSlotInfoPopupPopupNotification(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_quzzy_suggested_slot_info, parent, false);
        return new QuizzySuggestedSlotInfoPopup.ViewHolder(buttonRow);
    }

    private NoMoreLifePopup.ViewHolder createNoMoreLifePopupPopupNotification(ViewGroup parent) {
        View buttonRow = layoutInflater.inflate(R.layout.popup_no_more_life_info, parent, false);
        return new NoMoreLifePopup.ViewHolder(buttonRow);
    }

    /**
     * Hands the holder, the shared Picasso instance and the position to the item at that position.
     * The holder was created or recycled for the code this same item returned from
     * getItemViewType, so each item receives a holder of the class onCreateViewHolder picked for
     * its own type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dataList.get(position).populateViewHolder(picasso, holder, position);
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so the count changes as soon as the list does, even before any
        // notice is sent.
        return this.dataList.size();
    }

    /**
     * Each item chooses its own type code, and RecyclerView passes that code to onCreateViewHolder
     * when no recycled holder with the same code is free.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getViewHolderType();
    }

    /**
     * New cards go in front: the list [A, B] becomes [N, A, B], so A moves from position 0 to 1
     * and B from 1 to 2. notifyItemInserted(0) tells RecyclerView about this shift so existing
     * holders keep matching their items. It comes after the add because RecyclerView reads the new
     * count right after the notice.
     */
    public void addCardToHead(PopupNotification popupNotification) {
        this.dataList.add(0, popupNotification);
        this.notifyItemInserted(0);
    }

    /**
     * Does not add the card to dataList; the layer decides how the card is shown. While any
     * consent card is in the list the request is dropped rather than queued, so the card appears
     * only if showCard is called again later.
     */
    public void showCard(PopupNotification popupNotification) {
        if (!isConsentPopUpShown())
            popupNotificationsLayer.showNotificationCard(popupNotification);
    }

    /**
     * Removes only the first entry equal to the given card, by equals, as indexOf finds it. A card
     * not in the list gives -1 and nothing changes, and a duplicate later in the list stays.
     * Example: removing B from [A, B, C] finds index 1 and leaves [A, C], and notifyItemRemoved(1)
     * lets RecyclerView move C from position 2 to 1.
     */
    public void removeCard(PopupNotification popupNotification) {
        int position = this.dataList.indexOf(popupNotification);
        if (position >= 0) {
            this.dataList.remove(position);
            this.notifyItemRemoved(position);
        }
    }

    public boolean isEmpty() {
        return this.dataList.isEmpty();
    }

    public void removeAllNotifications() {
        // The size is read before clear because afterwards it is 0 and the notice would cover no
        // items. Example: with three cards, notifyItemRangeRemoved(0, 3) reports positions 0 to 2
        // gone at once. An empty list sends a range of zero items.
        int sizeArrays = dataList.size();
        this.dataList.clear();
        this.notifyItemRangeRemoved(0, sizeArrays);
    }

    /**
     * Returns dataList itself, not a copy. Callers see later changes, and edits made through it
     * skip the change notices this class sends.
     */
    public List<PopupNotification> getVisibleNotifications() {
        return this.dataList;
    }

    /**
     * Scans the list in order, skips null entries and stops at the first card reporting
     * CONSENT_TYPE. An empty list gives false, so showCard then always forwards.
     */
    private boolean isConsentPopUpShown() {
        for (PopupNotification popupNotification : this.dataList) {
            if (popupNotification != null && popupNotification.getViewHolderType() == PopupNotificationsLayerAdapter.CONSENT_TYPE) {
                return true;
            }
        }
        return false;
    }
}
