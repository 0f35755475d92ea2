/*
 * Decides, feature by feature, whether the current player may use it. Each check ORs together team
 * membership of the set player, a named flag (either in the constructor's set or on the player)
 * and an A/B experiment assignment from AbManager. TV alone replaces the experiment with a manual
 * switch and a deep-link preference. Until setUser is called the player is null, so only the flag
 * set, the experiments and the TV-only paths can grant access. isClassicTournamentUi is inverted:
 * it reports the old UI only when none of its three conditions hold.
 */
package com.solvotec;

import android.support.annotation.Nullable;

import app.events.Player;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.abtesting.AbExperiment;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.abtesting.AbVariant;
import com.solvotec.logic.tv.TvDeepLinkPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FeatureAccessPolicy implements FeatureAccessHelper {
    private final AbManager abManager;
    /**
     * Set only by enableTv and never cleared, so once set it keeps isTvEnabled true for the life
     * of this object; no other check reads it.
     */
    private boolean forceEnabled;
    /**
     * Null until setUser runs; every helper below treats null as not a team member, no id and no
     * per-player flags.
     */
    @Nullable
    private Player user;

    /**
     * Flags granted to every player; the constructor keeps the caller's set itself, so later
     * changes to that set change the answers here.
     */
    private final Set<String> flagWhitelist;
    private TvDeepLinkPreferences preferences;

    public FeatureAccessPolicy(AbManager abManager, String singleFlag, TvDeepLinkPreferences preferences) {
        // Wraps the single name in a one-element HashSet so both constructors share the same
        // lookup path.
        this(abManager, new HashSet<String>(Collections.singletonList(singleFlag)), preferences);
    }

    public FeatureAccessPolicy(AbManager abManager, Set<String> flagSet, TvDeepLinkPreferences preferences) {
        this.abManager = abManager;
        this.flagWhitelist = flagSet;
        this.preferences = preferences;
    }

    @Override
    public void setUser(Player user) {
        this.user = user;
    }

    private boolean isCurrentUserTeamMember() {
        return user != null && user.isTeamMember;
    }

    private String getCurrentUserId() {
        return user != null ? user.id : null;
    }

    private boolean isFeatureEnabled(String featureName) {
        // Consults the constructor's set before the player's flags, so a listed flag works with no
        // player; with set {"quests"}, isQuestsEnabled is true even when setUser was never called.
        return flagWhitelist.contains(featureName) || (user != null && user.hasFeatureFlag(featureName));
    }

    @Override
    public void enableTv() {
        forceEnabled = true;
    }

    @Override
    public boolean isTvEnabled() {
        // The deep-link lookup is last, so it is only consulted when all cheaper conditions fail;
        // with no player it receives a null id.
        return isCurrentUserTeamMember()
                || isFeatureEnabled("nbc-internal")
                || forceEnabled
                || preferences.isDeepLinked(getCurrentUserId());
    }

    @Override
    public boolean isQuestsEnabled() {
        return isCurrentUserTeamMember()
                || isFeatureEnabled("quests")
                || abManager.isInGroup(AbExperiment.QUESTS, AbVariant.B);
    }

    @Override
    public boolean isRecommendTopicsEnabled() {
        return isCurrentUserTeamMember()
                || isFeatureEnabled("recommend-topics")
                || abManager.isInGroup(AbExperiment.RECOMMEND_TOPICS, AbVariant.B);
    }

    @Override
    public boolean isTournamentsEnabled() {
        return isCurrentUserTeamMember()
                || isFeatureEnabled("solvotec-tournaments-off-off-on")
                || abManager.isInGroup(AbExperiment.TOURNAMENT_ON_OR_OFF, AbVariant.C);
    }

    @Override
    public boolean isConsumablesEnabled() {
        return isCurrentUserTeamMember()
                || isFeatureEnabled("consumables-off-off-on")
                || abManager.isInGroup(AbExperiment.CONSUMABLES_ON_OR_OFF, AbVariant.C);
    }

    @Override
    public boolean isClassicTournamentUi() {
        // True means classic. A team member, the flag or variant C each make this false; for
        // example, a team member always gets the new UI.
        return !isCurrentUserTeamMember()
                && !isFeatureEnabled("TournamentUI-classic-classic-new")
                && !abManager.isInGroup(AbExperiment.TOURNAMENT_UI_CLASSIC_OR_NEW, AbVariant.C);
    }

    @Override
    public boolean isTopicSuggestionsEnabled() {
        return isCurrentUserTeamMember()
                || isFeatureEnabled("topic-suggestions-homepage")
                || abManager.isInGroup(AbExperiment.TOPIC_SUGGESTIONS_ON_OR_OFF, AbVariant.CONTROL);
    }

    @Override
    public boolean isTopicStoreNativeAdEnabled() {
        return isCurrentUserTeamMember()
                || isFeatureEnabled("Android_nativeAd_topicStore_On_Or_Off")
                || abManager.isInGroup(AbExperiment.NATIVE_AD_TOPIC_STORE_ON_OR_OFF, AbVariant.CONTROL);
    }

    @Override
    public boolean isTournamentNativeAdEnabled() {
        return isCurrentUserTeamMember()
                || isFeatureEnabled("Android_nativeAd_tournament_On_Or_Off")
                || abManager.isInGroup(AbExperiment.NATIVE_AD_TOURNAMENT_ON_OR_OF, AbVariant.CONTROL);
    }

    @Override
    public boolean isSinglePlayerNativeAdEnabled() {
        return isCurrentUserTeamMember()
                || isFeatureEnabled("Android_nativeAd_single_player_On_Or_Off")
                || abManager.isInGroup(AbExperiment.NATIVE_AD_SINGLE_PLAYER_ON_OR_OF, AbVariant.CONTROL);
    }

    @Override
    public boolean isDailyChallengeEnabled() {
        return isCurrentUserTeamMember() || isFeatureEnabled("challenges-off-off-on")
                || abManager.isInGroup(AbExperiment.DAILY_CHALLENGE_ON_OR_OFF, AbVariant.C);
    }

    @Override
    public boolean isTicketUiEnabled() {
        return isCurrentUserTeamMember() || isFeatureEnabled("ticket-ui-On-Off")
                || abManager.isInGroup(AbExperiment.TICKET_UI_ON_OR_OFF, AbVariant.CONTROL);
    }

    @Override
    public boolean isBrtReviveEnabled() {
        return isCurrentUserTeamMember() || isFeatureEnabled("brt_revive_on_off")
                || abManager.isInGroup(AbExperiment.FEATURE_FLAG_BRT_REVIVE, AbVariant.CONTROL);
    }


}
