/*
 * Binds a tournament popup that switches between a rewards view and a rules view.
 * populateViewHolder sorts the reward tiers by topPercentage, fills up to three tier widgets,
 * picks the message and rules text by tournament type and the HOF flag, loads the player's picture
 * into all three avatars and reports an analytics event. The positive button flips the popUpType
 * field and calls togglePopup, which reads the stored viewHolder. For that reason togglePopup only
 * works after populateViewHolder has stored a holder. popUpType lives on the notification, not the
 * holder, so a rebind keeps showing the last chosen mode.
 */
package com.solvotec.ui.popupnotifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.RoundedImageView;
import com.solvotec.ui.tournaments.widget.LeaderInfoWidgetTournamentPopup;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.events.LaurelTier;
import app.events.Medal;
import app.events.Player;
import app.events.TournamentButtonEvent;
import app.events.TournamentRewardTier;

public class TournamentPrizePopup extends PopupNotification<TournamentPrizePopup.ViewHolder> {

    private Context context;
    /**
     * Tier list that is sorted in place on every bind, so the caller's list is reordered too.
     */
    private final ArrayList<TournamentRewardTier> reward;
    private final PopupNotificationsListHandler popupNotificationsListHandler;

    private enum PopUpType {
        PRIZE_POPUP, RULES_POPUP
    }

    private final TranslationHandler translationHandler;
    private final PlayerManager playerManager;
    private final AnalyticsManager analyticsManager;
    private final String tournamentTitle;
    private final String tournamentType;
    private final String currentScene;
    /**
     * Mode currently shown. It starts as PRIZE_POPUP and is flipped only by the positive button.
     */
    private PopUpType popUpType;
    /**
     * Last bound holder, stored so togglePopup can reach its views from inside the click listener.
     */
    private ViewHolder viewHolder;
    private String iconUrl;
    private final boolean isHOF;

    public TournamentPrizePopup(ArrayList<TournamentRewardTier> reward, PopupNotificationsListHandler popupNotificationsListHandler,
                                TranslationHandler translationHandlerNonCached, PlayerManager playerManager, AnalyticsManager analyticsManager,
                                String tournamentTitle, String tournamentType, String currentScene, boolean isHOF) {

        this.reward = reward;
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.translationHandler = translationHandlerNonCached;
        this.playerManager = playerManager;
        this.analyticsManager=analyticsManager;
        this.tournamentTitle = tournamentTitle;
        this.tournamentType = tournamentType;
        this.currentScene = currentScene;
        this.popUpType = PopUpType.PRIZE_POPUP;
        this.isHOF = isHOF;
    }

    @Override
    public void onClosePopup() {
        popupNotificationsListHandler.removeCard(this);
    }

    @Override
    void populateViewHolder(Picasso picasso, TournamentPrizePopup.ViewHolder holder, int position) {
        ViewHolder prizeViewHolder = holder;
        this.viewHolder = holder;
        Player player = playerManager.getPlayer();
        // Tiers are filled before the mode is applied; togglePopup, at the end of this method,
        // then sets visibility for the shown mode.
        setRewards(reward, prizeViewHolder);

        // equals is called on the constant, so a null tournamentType falls through to the general
        // reward message.
        if("SP_TOURNAMENT".equals(tournamentType)){
            viewHolder.tournamentPrize.setText(translationHandler.translate(R.string.tournament_sp_reward_message).toString());
        }
        else{
            viewHolder.tournamentPrize.setText(translationHandler.translate(R.string.tournament_reward_message).toString());
        }


        setRules(prizeViewHolder);
        prizeViewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
        // switches between the rewards and the rules view
        prizeViewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the mode currently on screen, set by togglePopup, so each click
                // switches to the other mode.
                PopUpType tag = (PopUpType) v.getTag();
                switch (tag) {
                    case PRIZE_POPUP:
                        popUpType = PopUpType.RULES_POPUP;
                        togglePopup();
                        break;
                    case RULES_POPUP:
                        popUpType = PopUpType.PRIZE_POPUP;
                        togglePopup();
                        break;
                }
            }
        });
        // The same player picture goes into all three tier avatars, with the default avatar shown
        // until it loads.
        picasso.load(player.getPictureUrl())
                .placeholder(R.drawable.default_avatar)
                .into(prizeViewHolder.playerGold);

        picasso.load(player.getPictureUrl())
                .placeholder(R.drawable.default_avatar)
                .into(prizeViewHolder.playerSilver);

        picasso.load(player.getPictureUrl())
                .placeholder(R.drawable.default_avatar)
                .into(prizeViewHolder.playerBronze);
        // Applies the current popUpType: PRIZE_POPUP on the first bind, or whatever mode was last
        // chosen on later binds.
        togglePopup();
        // Built and tracked on every bind, so binding the same card again reports another banner
        // click.
        final TournamentButtonEvent builder = new TournamentButtonEvent().withCurrentScene(currentScene).withButtonName("Rewards and Rules").
                withTournamentType(getTournamentTypeForAnalytics(tournamentType)).
                withButtonType(TournamentButtonEvent.ButtonType.SEE_PRIZE);
        analyticsManager.trackEvent(EventNames.TOURNAMENT_BANNER_CLICKED,builder);
    }

    /**
     * Maps the type to an analytics label. Any type not listed stays "Unknown". The compareTo
     * calls need a non-null tournamentType.
     */
    private String getTournamentTypeForAnalytics(String tournamentType){
        String tournamentTypeString = "Unknown";
        if("PVP_TICKET_TOURNAMENT".compareTo(tournamentType)==0){
            tournamentTypeString = "Elite";
        }
        else if("PVP_TOURNAMENT".compareTo(tournamentType)==0){
            tournamentTypeString = "Regular";
        }
        else if("SP_TOURNAMENT".equals(tournamentType)){
            tournamentTypeString = "BRT";
        }
        return tournamentTypeString;
    }

    /**
     * Uses the timer ribbon for regular and for unlisted types, the ticket ribbon for ticket
     * tournaments and the single-player ribbon for SP_TOURNAMENT.
     */
    private void setBannerImage(ViewHolder prizeViewHolder) {

        int tournamentImageDrawable =  R.drawable.timer_ribbon_big;

        if("PVP_TICKET_TOURNAMENT".compareTo(tournamentType)==0)
            tournamentImageDrawable = R.drawable.ticket_tournament_ribbon;
        else if("PVP_TOURNAMENT".compareTo(tournamentType)==0)
            tournamentImageDrawable = R.drawable.timer_ribbon_big;
        else if("SP_TOURNAMENT".equals(tournamentType))
            tournamentImageDrawable = R.drawable.tournament_ribbon_singleplayer;

        prizeViewHolder.ribbonBanner.setImageResource(tournamentImageDrawable);
    }

    /**
     * PRIZE_POPUP shows the prize message and the reward layout and hides the rules. RULES_POPUP
     * does the reverse. The button text and title always name the other mode and the current mode,
     * in that order.
     */
    private void togglePopup() {

        if (popUpType == PopUpType.PRIZE_POPUP) {
            for (View view : viewHolder.listOfViewsToHiddenInRulesPopup) {
                view.setVisibility(View.VISIBLE);
            }
            viewHolder.tournament_rules.setVisibility(View.GONE);
            viewHolder.positiveButton.setText(R.string.tournament_see_rules);
            viewHolder.title.setText(R.string.tournament_rewards);

        } else if (popUpType == PopUpType.RULES_POPUP) {
            for (View view : viewHolder.listOfViewsToHiddenInRulesPopup) {
                view.setVisibility(View.GONE);
            }
            viewHolder.tournament_rules.setVisibility(View.VISIBLE);
            viewHolder.positiveButton.setText(R.string.tournament_see_rewards);
            viewHolder.title.setText(R.string.tournament_rules_title);

        }
        // Set after the views change so the button's tag always matches what is on screen.
        viewHolder.positiveButton.setTag(popUpType);
    }


    /**
     * Starts from the default rules. The first chain covers HOF ticket and HOF single-player
     * tournaments. The second chain covers the non-HOF cases and PVP_TOURNAMENT, which it resets
     * to the default. Each type matches at most one branch overall, so, for example, a HOF ticket
     * tournament keeps the hofticket text. Any other type keeps the default text.
     */
    private void setRules(ViewHolder prizeViewHolder) {
        CharSequence rulesString = translationHandler.translate("[[tournament.default-rules-details]]");
        if("PVP_TICKET_TOURNAMENT".compareTo(tournamentType)==0 && isHOF){
            rulesString = translationHandler.translate("[[tournament.hofticket-rules-details]]").toString();
        }
        else if("SP_TOURNAMENT".equals(tournamentType) && isHOF){
            rulesString = translationHandler.translate("[[tournament.brt-rules-details]]").toString();
        }
        // Starts a new if-chain rather than continuing the one above. It can only match when isHOF
        // is false, or when the type is PVP_TOURNAMENT.
        if("PVP_TICKET_TOURNAMENT".compareTo(tournamentType)==0 && !isHOF){
            rulesString = translationHandler.translate("[[tournament.ticket-rules-details]]").toString();
        }
        else if("SP_TOURNAMENT".equals(tournamentType) && !isHOF){
            rulesString = translationHandler.translate("[[tournament.nohofbrt-rules-details]]").toString();
        }
        else if("PVP_TOURNAMENT".compareTo(tournamentType)==0){
            rulesString = translationHandler.translate("[[tournament.default-rules-details]]").toString();
        }
        prizeViewHolder.tournament_rules.setText(rulesString);
    }

    /**
     * Only the first three tiers in sorted order are shown; any later ones are skipped by the
     * if-chain. With an empty list the loop does not run and the widgets keep their current
     * visibility.
     */
    private void setRewards(ArrayList<TournamentRewardTier> reward, ViewHolder prizeViewHolder) {

        // Sorts ascending by topPercentage, so tiers 50, 10 and 1 become 1, 10 and 50, and the
        // smallest percentage fills the first widget.
        Collections.sort(reward, new Comparator<TournamentRewardTier>() {
            @Override
            public int compare(TournamentRewardTier first, TournamentRewardTier second) {
                return Integer.valueOf(first.topPercentage).compareTo(second.topPercentage);
            }
        });

        int i=0;
        for(TournamentRewardTier eachReward : reward){
            i++;
            // Each step shows every widget up to the current count and hides the rest, so one tier
            // shows one widget and two tiers show two.
            if(i==1) {
                prizeViewHolder.layoutTopOne.setVisibility(View.VISIBLE);
                prizeViewHolder.layoutTopTwo.setVisibility(View.GONE);
                prizeViewHolder.layoutTopThree.setVisibility(View.GONE);
                prizeViewHolder.layoutTopOne.updatePopup(eachReward,translationHandler);
                setCrownOrLaurel(prizeViewHolder.layoutTopOne, 1);
                setRewardTypeText(prizeViewHolder.layoutTopOne, 1);
            }

            else if(i==2){
                prizeViewHolder.layoutTopOne.setVisibility(View.VISIBLE);
                prizeViewHolder.layoutTopTwo.setVisibility(View.VISIBLE);
                prizeViewHolder.layoutTopThree.setVisibility(View.GONE);
                prizeViewHolder.layoutTopTwo.updatePopup(eachReward,translationHandler);
                setCrownOrLaurel(prizeViewHolder.layoutTopTwo, 2);
                setRewardTypeText(prizeViewHolder.layoutTopTwo, 2);
            }
            else if(i==3) {
                prizeViewHolder.layoutTopOne.setVisibility(View.VISIBLE);
                prizeViewHolder.layoutTopTwo.setVisibility(View.VISIBLE);
                prizeViewHolder.layoutTopThree.setVisibility(View.VISIBLE);
                prizeViewHolder.layoutTopThree.updatePopup(eachReward, translationHandler);
                setCrownOrLaurel(prizeViewHolder.layoutTopThree, 3);
                setRewardTypeText(prizeViewHolder.layoutTopThree, 3);
            }
        }


    }

    /**
     * Single-player tournaments get a laurel image for the rank; every other type gets a crown.
     */
    void setCrownOrLaurel(LeaderInfoWidgetTournamentPopup tournamentPrize, int rank) {
        if ("SP_TOURNAMENT".equals(tournamentType)) {
            tournamentPrize.updateLaurelImage(getLaurealNameByRank(rank));
        } else {
            tournamentPrize.updateCrownImage(getCrownNameByRank(rank));
        }
    }

    void setRewardTypeText(LeaderInfoWidgetTournamentPopup tournamentPrize, int rank) {
        tournamentPrize.setRewardType(getRewardTypeTextByRank(rank));
    }


    /**
     * Rank 1 gives gold, 2 silver and 3 bronze; any other rank falls back to gold, the initial
     * value.
     */
    int getRewardTypeTextByRank(int rank) {
        int rewardType = R.string.tournament_gold;

        switch (rank) {
            case 1:
                rewardType = R.string.tournament_gold;
                break;
            case 2:
                rewardType = R.string.tournament_silver;
                break;
            case 3:
                rewardType = R.string.tournament_bronze;
                break;
            default:
                break;
        }
        return rewardType;
    }

    /**
     * Returns the medal's enum name for ranks 1 to 3 and an empty string for any other rank.
     */
    String getCrownNameByRank(int rank) {
        String crownName = "";

        switch (rank) {
            case 1:
                crownName = Medal.Gold.toString();
                break;
            case 2:
                crownName = Medal.Silver.toString();
                break;
            case 3:
                crownName = Medal.Bronze.toString();
                break;
            default:
                break;
        }
        return crownName;
    }

    /**
     * Returns the laurel tier's enum name for ranks 1 to 3 and an empty string for any other rank.
     */
    String getLaurealNameByRank(int rank) {
        String laurealName = "";

        switch (rank) {
            case 1:
                laurealName = LaurelTier.LaurelGold.toString();
                break;
            case 2:
                laurealName = LaurelTier.LaurelSilver.toString();
                break;
            case 3:
                laurealName = LaurelTier.LaurelBronze.toString();
                break;
            default:
                break;
        }
        return laurealName;
    }


    /**
     * Appends " XP" to each value and draws the part after the space at half size. For example,
     * "250" becomes "250 XP" with the span covering indices 4 to 6, which is "XP".
     */
    private void setXPRewardTexts(GothamTextView rewardText, GothamTextView rewardText2, GothamTextView rewardText3, String reward,
                                  String reward2, String reward3) {
        String finalString = reward + " XP";
        String finalStr2 = reward2 + " XP";
        String finalStr3 = reward3 + " XP";
        Spannable spanRange = new SpannableString(finalString);
        spanRange.setSpan(new RelativeSizeSpan(0.5f),
                reward.length() + 1, finalString.length(), 0);
        rewardText.setText(spanRange);

        spanRange = new SpannableString(finalStr2);
        spanRange.setSpan(new RelativeSizeSpan(0.5f),
                reward2.length() + 1, finalStr2.length(), 0);
        rewardText2.setText(spanRange);

        spanRange = new SpannableString(finalStr3);
        spanRange.setSpan(new RelativeSizeSpan(0.5f),
                reward3.length() + 1, finalStr3.length(), 0);
        rewardText3.setText(spanRange);
    }

    private void setRewardText(GothamTextView rewardText, String finalString) {
        new SpannableString(finalString);
    }


    @Override
    int getViewHolderType() {
        return 21;
    }

    /**
     * Holds the popup's views. The three tier avatars come from each tier widget's player profile
     * rather than from separate id lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        GothamTextView title;
        ImageView topicImage;
        ImageView closeButton;
        GothamTextView positiveButton;
        LeaderInfoWidgetTournamentPopup layoutTopOne;
        LeaderInfoWidgetTournamentPopup layoutTopTwo;
        LeaderInfoWidgetTournamentPopup layoutTopThree;

        GothamTextView topTenXPReward;
        GothamTextView topFiftyXPReward;
        ImageView ribbonBanner;
        RoundedImageView playerGold;
        RoundedImageView playerSilver;
        RoundedImageView playerBronze;
        ArrayList<View> listOfViewsToHiddenInRulesPopup;


        GothamTextView tournament_rules;
        GothamTextView tournamentPrize;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (GothamTextView) itemView.findViewById(R.id.tournament_title);
            closeButton = (ImageView) itemView.findViewById(R.id.tournament_prize_close_btn);
            positiveButton = (GothamTextView) itemView.findViewById(R.id.tournament_prize_info_positive_button);
            layoutTopOne = (LeaderInfoWidgetTournamentPopup) itemView.findViewById(R.id.linearlayout1);
            layoutTopTwo = (LeaderInfoWidgetTournamentPopup) itemView.findViewById(R.id.linearlayout2);
            layoutTopThree = (LeaderInfoWidgetTournamentPopup) itemView.findViewById(R.id.linearLayout3);
            ribbonBanner = (ImageView)itemView.findViewById(R.id.banner);
            playerGold = layoutTopOne.getPlayerProfile();
            playerSilver = layoutTopTwo.getPlayerProfile();
            playerBronze = layoutTopThree.getPlayerProfile();

            tournament_rules = (GothamTextView) itemView.findViewById(R.id.tournament_rules);
            tournamentPrize = (GothamTextView) itemView.findViewById(R.id.tournament_prize);
            LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            // The views hidden in rules mode are the prize message and the reward layout;
            // togglePopup shows them again in prize mode.
            listOfViewsToHiddenInRulesPopup = new ArrayList<>();
            listOfViewsToHiddenInRulesPopup.add(tournamentPrize);
            listOfViewsToHiddenInRulesPopup.add(layout);
        }
    }



}
