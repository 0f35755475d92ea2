/*
 * Turns game-history responses into card views for the history list. For each game it takes the
 * other player as the opponent, copies the topic, picks an outcome and builds a localized, styled
 * sentence naming that opponent with a relative time. Each card gets this factory as its handler
 * provider, so a later click is routed through getCardHandler by card type. One StyleFactory,
 * built from the translation handler, is shared by every outcome sentence.
 */
package com.solvotec.logic.gameshistory;

import android.content.Context;

import com.solvotec.logic.PictureChooser;
import com.solvotec.service.model.game.api.response.GameHistoryResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.gamehistory.GameInfoCard;
import com.solvotec.ui.card.gamehistory.SeeAllHeaderCard;
import com.solvotec.ui.card.gamehistory.entity.GameInfoDataUi;
import com.solvotec.ui.card.gamehistory.entity.HeaderDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.styles.Replacement;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.gameshistory.entity.GamesHistoryType;
import com.solvotec.ui.play.entities.TopicUi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.events.BasePlayer;
import app.events.GameInfo;

public class GameInfoCardFactory implements BaseCardHandlerProvider {
    private final Context context;
    private final PlayerManager playerManager;
    private final PictureChooser pictureChooser;
    private final TranslationHandler translationHandler;
    private final TimeUtilities timeUtilities;
    /**
     * Built in the constructor rather than injected, so it always uses the same translation
     * handler as the rest of this class.
     */
    private final StyleFactory styleFactory;

    private final GameInfoCardHandler gameInfoCardHandler;
    private final SeeAllHeaderCardHandler seeAllHeaderCardHandler;
    private final ImgixHandler imgixHandler;

    @Inject
    public GameInfoCardFactory(Context context, PlayerManager playerManager, PictureChooser pictureChooser, TranslationHandler translationHandler,
                                TimeUtilities timeUtilities, GameInfoCardHandler gameInfoCardHandler, SeeAllHeaderCardHandler seeAllHeaderCardHandler,
                               ImgixHandler imgixHandler) {
        this.context = context;
        this.playerManager = playerManager;
        this.pictureChooser = pictureChooser;
        this.translationHandler = translationHandler;
        this.timeUtilities = timeUtilities;
        this.gameInfoCardHandler = gameInfoCardHandler;
        this.seeAllHeaderCardHandler = seeAllHeaderCardHandler;
        this.imgixHandler = imgixHandler;
        styleFactory = new StyleFactory(translationHandler);
    }

    /**
     * The type is stored as the header's tag so the see-all handler can cast it back and open a
     * list of just that type.
     */
    public SeeAllHeaderCard createSeeAllHeaderCard(String title, GamesHistoryType type, boolean shouldShowSeeAll) {
        HeaderDataUi headerDataUi = new HeaderDataUi();
        headerDataUi.headerContent = title;
        headerDataUi.seeAllVisible = shouldShowSeeAll;
        headerDataUi.tag = type;

        return new SeeAllHeaderCard(context, headerDataUi, this);
    }

    /**
     * Creates one card per game, in response order; an empty games list gives an empty list.
     */
    public List<BaseCardView> createGameInfoCards(GameHistoryResponse gameHistory, GamesHistoryType type) {
        List<BaseCardView> cards = new ArrayList<>(gameHistory.games.size());

        for (GameInfo gameInfo : gameHistory.games) {
            GameInfoCard gameInfoCard = new GameInfoCard(context, createGameInfoData(gameInfo, type), this);
            cards.add(gameInfoCard);
        }

        return cards;
    }

    /**
     * The game id and type are kept on the data so a click can choose between the ended-game popup
     * and the game scene.
     */
    public GameInfoDataUi createGameInfoData(GameInfo gameInfo, GamesHistoryType type) {
        GameInfoDataUi gameInfoDataUi = new GameInfoDataUi();
        gameInfoDataUi.gameId = gameInfo.gameId;
        gameInfoDataUi.type = type;

        String name;
        String id;

        // When the current player is the challenger, the challengee is the opponent; in every
        // other case the challenger is shown as the opponent.
        boolean isMe = playerManager.isMe(gameInfo.challenger.id);
        if (isMe) {
            name = gameInfo.challengee.name;
            id = gameInfo.challengee.getLink();
            gameInfoDataUi.opponent = createPlayerUi(gameInfo.challengee);
        } else {
            name = gameInfo.challenger.name;
            id = gameInfo.challenger.getLink();
            gameInfoDataUi.opponent = createPlayerUi(gameInfo.challenger);
        }

        gameInfoDataUi.playedTopic = new TopicUi(gameInfo.topic.slug, gameInfo.topic.name, gameInfo.topic.getCategory(), gameInfo.topic.iconUrl,
                gameInfo.topic.description, gameInfo.topic.numberOfFollowers, gameInfo.topic.folderId);

        // A finished game shows the time it ended; an unfinished one falls back to when it
        // started.
        Date sinceWhen;
        if(gameInfo.ended != null){
            sinceWhen = gameInfo.ended;
        } else {
            sinceWhen = gameInfo.started;
        }

        applyOutcome(gameInfoDataUi, gameInfo.result, isMe, name, id, sinceWhen.getTime());
        return gameInfoDataUi;
    }

    /**
     * The checks run in a fixed order, so the first match wins: a missing result is an error,
     * split only by who challenged, then a network error, then a tie, then a win when the winner
     * is the current player, else a loss. For example, a result with wasTie true is shown as TIE
     * even if winnerId is the current player. The Boolean flags are null-checked before unboxing,
     * so a missing flag just falls through to the next case.
     */
    private void applyOutcome(GameInfoDataUi gameInfoDataUi, GameInfo.GameResult result, boolean isMe, String name, String id,
                              long time) {
        String string;

        String sinceWhen = timeUtilities.getRelativeTimeSpanString(translationHandler, time);

        if (result == null && isMe) {
            gameInfoDataUi.outcome = GameInfoDataUi.Outcome.ERROR;
            string = translationHandler.translate("[[game-history-scene.you-challenged]]").toString();
        } else if (result == null) {
            gameInfoDataUi.outcome = GameInfoDataUi.Outcome.ERROR;
            string = translationHandler.translate("[[game-history-scene.friend-challenged-you-with-date]]").toString();
        } else if (result.networkError != null && result.networkError == true) {
            gameInfoDataUi.outcome = GameInfoDataUi.Outcome.ERROR;
            string = translationHandler.translate("[[game-history-scene.game-error]]").toString();
        } else if (result.wasTie != null && result.wasTie) {
            gameInfoDataUi.outcome = GameInfoDataUi.Outcome.TIE;
            string = translationHandler.translate("[[game-history-scene.game-tied]]").toString();
        } else if (playerManager.isMe(result.winnerId)) {
            gameInfoDataUi.outcome = GameInfoDataUi.Outcome.WON;
            string = translationHandler.translate("[[game-history-scene.you-beat]]").toString();
        } else {
            gameInfoDataUi.outcome = GameInfoDataUi.Outcome.LOST;
            string = translationHandler.translate("[[game-history-scene.you-lost]]").toString();
        }

        // The translated template gets the opponent's name as a link to their id plus the relative
        // time text.
        gameInfoDataUi.gameOutcomeText = styleFactory.processStyle(string, Replacement.link(name, id),
                Replacement.string(sinceWhen));
    }

    /**
     * The picture URL comes from the picture chooser rather than straight from the player fields.
     */
    private PlayerUi createPlayerUi(BasePlayer opponent) {
        String imageUrl = pictureChooser.resolveOffer(opponent);
        return new PlayerUi(opponent.name, opponent.id, imageUrl, opponent.tournamentCrown, opponent.tournamentLaurel);
    }

    /**
     * Match-info cards go to the game handler and see-all headers to the header handler; any other
     * card type yields null.
     */
    @Override
    public BaseCardHandler getCardHandler(BaseCardView cardView) {
        BaseCardHandler cardHandler = null;
        switch (cardView.getCardType()) {
            case MatchInfo:
                cardHandler = gameInfoCardHandler;
                break;
            case SeeAllHeader:
                cardHandler = seeAllHeaderCardHandler;
                break;
        }
        return cardHandler;
    }
}
