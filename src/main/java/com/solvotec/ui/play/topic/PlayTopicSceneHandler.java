/*
 * Contract the scene calls into for opponent loading and filtering, click and back events, and
 * tournament data looked up by topic slug. PlayTopicScene receives it by injection. It calls
 * loadOpponents when the search text is empty and filter otherwise. It reads
 * getTournamentIsHostedStatus on every scroll and back press, and getChargeEnergy whenever the
 * bottom play button is revealed.
 */
package com.solvotec.ui.play.topic;

import com.solvotec.service.model.tournaments.TournamentEntryFeePrizeInfo;
import com.solvotec.ui.core.scene.BaseSceneHandler;

import java.util.List;

import app.events.EquippedQuizzyAndBuff;
import app.events.Tournament;
import app.events.TournamentRewardTier;

/**
 * The process that orchestrates models and commands on request of the scene.
 */
public interface PlayTopicSceneHandler extends BaseSceneHandler<PlayTopicSceneAdapter>
{
    void loadOpponents();

    void onSinglePlayerGameClicked();

    void onRandomOpponentGameClicked();

    void onCloseClicked();

    void filter(String name);

    void onRouteToQuizMart();

    void onFreeCoinsClicked();

    int getChargeEnergy();

    /**
     * Boxed Boolean that the scene unboxes directly in conditions, so implementations must not
     * return null.
     */
    Boolean getTournamentIsHostedStatus();

    String getTournamentId(String slug);

    String getCurrentUtcTime();

    String getTournamentTitle(String slug, String endrewardtime);

    List<TournamentRewardTier> getTournamentReward(String slug);

    List<TournamentEntryFeePrizeInfo> getTournamentPrizeAndEntryFeeInfo(String slug);

    String getTournamentFee(String slug);

    String getTournamentEndTime(String slug);

    String getLocale();

    Tournament getTournamentFromTopicSlug(String slug);

    /**
     * Receives the button type, tournament id and slug, display strings, and the coin and ticket
     * counts in one call.
     */
    void onTournamentButtonClicked(String buttontype, String tid, String slug, String title, String fee, String prizes, int coins, int tickets);

    void onPointerArrowClicked();

    boolean shouldShowTournamentUi(String topicSlug);

    void onSeePrizeClicked(String slug);

    void onBackPressed();

    void onRotation();

    EquippedQuizzyAndBuff getEquippedQuizzyAndBuff();

    String getCoinsOwned();

    String getTicketsOwned();

    int getTicketsWithoutFormatting();

    int getCoinsWithoutFormatting();

    int getRecommendedBucketIndex(String topic);


}
