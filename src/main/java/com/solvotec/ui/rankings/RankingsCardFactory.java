/*
 * Builds each kind of card the rankings screens show, passing the Activity captured at injection
 * as the Context of every card. Callers supply the card data and a handler provider. The factory
 * adds only the context, except for tournament entries and tournament headers, where it also picks
 * a layout resource from the tournament type. Each call returns a new card instance.
 */
package com.solvotec.ui.rankings;

import android.app.Activity;
import android.content.Context;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.ui.R;
import com.solvotec.ui.card.EmptyCard;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.rankings.RankingsDivider;
import com.solvotec.ui.card.rankings.RankingsEntryCard;
import com.solvotec.ui.card.rankings.RankingsFilterCard;
import com.solvotec.ui.card.rankings.RankingsFilterData;
import com.solvotec.ui.card.rankings.RankingsHeadingCard;
import com.solvotec.ui.card.rankings.RankingsPagerCard;
import com.solvotec.ui.card.rankings.RankingsPagerData;
import com.solvotec.ui.card.rankings.SingleLineTextCard;
import com.solvotec.ui.card.rankings.TournamentRankingsDivider;
import com.solvotec.ui.card.rankings.TournamentRankingsDividerData;
import com.solvotec.ui.card.rankings.TournamentRankingsEntryCard;
import com.solvotec.ui.card.rankings.TournamentRankingsHeaderCard;
import com.solvotec.ui.card.rankings.TournamentRankingsPagerCard;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.rankings.entity.TournamentRankingData;

import javax.inject.Inject;

public class RankingsCardFactory {
    /**
     * The Activity from the constructor, kept as a Context; every card built here is bound to that
     * Activity.
     */
    private final Context context;

    @Inject
    public RankingsCardFactory(Activity activity) {
        context = activity;
    }

    public RankingsFilterCard createFilterCard(RankingsFilterData filterData,
            BaseCardHandlerProvider handlerProvider, TranslationHandler translationHandler,
            FeatureAccessHelper featureAccessHelper) {
        return new RankingsFilterCard(context, filterData, handlerProvider, translationHandler,
                featureAccessHelper);
    }

    public RankingsPagerCard createPager(RankingsPagerData pagerData,
            BaseCardHandlerProvider handlerProvider) {
        return new RankingsPagerCard(context, pagerData, handlerProvider);
    }

    public RankingsEntryCard createLeaderboardEntry(RankingData data,
            BaseCardHandlerProvider handlerProvider) {
        return new RankingsEntryCard(context, data, handlerProvider);
    }

    /**
     * The argument is a translation key, not display text, and EmptyCard receives it unchanged.
     */
    public EmptyCard createEmptyCard(String emptyTextTranslationKey) {
        return new EmptyCard(context, emptyTextTranslationKey);
    }

    public LoadingCard createLoadingCard() {
        return new LoadingCard(context);
    }

    public BaseCardView createHeadingCard(BaseCardHandlerProvider handlerProvider) {
        return new RankingsHeadingCard(context, handlerProvider);
    }

    public BaseCardView createDivider() {
        return new RankingsDivider(context);
    }

    public BaseCardView createTournamentRankingsDivider(TournamentRankingsDividerData data) {
        return new TournamentRankingsDivider(context, data);
    }

    public SingleLineTextCard createSingleLineTextCard(String text) {
        return new SingleLineTextCard(context, text);
    }

    public TournamentRankingsEntryCard createTournamentLeaderboardEntry(TournamentRankingData data,
            BaseCardHandlerProvider handlerProvider) {
        // Default layout, kept for null data and for every tournament type other than
        // SP_TOURNAMENT.
        int cardLayout = R.layout.card_rankings_tournament_entry;

        // Null data skips the type check and keeps the default layout, and the card still receives
        // the null data. For example, tournamentType "SP_TOURNAMENT" selects
        // card_rankings_sp_tournament_entry, while any other value, or a null type, keeps
        // card_rankings_tournament_entry.
        if (data != null && "SP_TOURNAMENT".equals(data.tournamentType)) {
            cardLayout = R.layout.card_rankings_sp_tournament_entry;
        }

        return new TournamentRankingsEntryCard(context, data, handlerProvider, cardLayout);
    }

    /**
     * Takes the same RankingsPagerData type as createPager, so one pager data object can feed
     * either pager variant.
     */
    public TournamentRankingsPagerCard createTournamentPager(RankingsPagerData pagerData,
            BaseCardHandlerProvider handlerProvider) {
        return new TournamentRankingsPagerCard(context, pagerData, handlerProvider);
    }

    public TournamentRankingsHeaderCard createTournamentRankingsHeaderCard(
            BaseCardHandlerProvider handlerProvider, String tournamentType) {
        // Makes the same layout choice as createTournamentLeaderboardEntry, but from a bare type
        // string.
        int cardLayout = R.layout.card_tournament_rankings_heading;

        // equals called on the constant already returns false for null, so a null or unknown type
        // keeps the generic heading layout.
        if (tournamentType != null && "SP_TOURNAMENT".equals(tournamentType)) {
            cardLayout = R.layout.card_sp_tournament_rankings_heading;
        }

        return new TournamentRankingsHeaderCard(context, handlerProvider, cardLayout);
    }
}
