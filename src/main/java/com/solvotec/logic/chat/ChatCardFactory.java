/*
 * Turns chat timeline entries and game records into card views for a chat screen. Messages go
 * through buildChatData, which decides the side and sticker, and then createCardForData, which
 * picks one of four left or right, text or sticker card classes. Games go through
 * buildGameHistoryData, where resolveGameResult classifies the game and that result drives the
 * timestamp, the translated text and whose picture is shown; any exception on that path turns the
 * game into null. Summary cards reuse the per-game builder and skip games that fail. Every card
 * shares the activity Context given at construction.
 */
package com.solvotec.logic.chat;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvotec.logic.ForActivity;
import com.solvotec.logic.PictureChooser;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.chat.ChatCard;
import com.solvotec.ui.card.chat.ChatCardHandler;
import com.solvotec.ui.card.chat.ChatGameHistoryCard;
import com.solvotec.ui.card.chat.ChatGameHistorySummaryCard;
import com.solvotec.ui.card.chat.ChatSectionCard;
import com.solvotec.ui.card.chat.ChatTypingCard;
import com.solvotec.ui.card.chat.LeftChatCard;
import com.solvotec.ui.card.chat.LeftChatStickerCard;
import com.solvotec.ui.card.chat.RightChatCard;
import com.solvotec.ui.card.chat.RightChatStickerCard;
import com.solvotec.ui.card.chat.entity.ChatDataUi;
import com.solvotec.ui.card.chat.entity.ChatGameHistoryDataUi;
import com.solvotec.ui.card.chat.entity.ChatGameHistorySummaryUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import app.events.BasePlayer;
import app.events.ChatMessage;
import app.events.GameHistory;
import app.events.GameItem;
import app.events.TimelineItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatCardFactory {

    /**
     * Receives info-level notes about unsupported timeline entries and warnings, with the
     * exception, for games that fail to parse.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ChatCardFactory.class);
    private final Context context;
    private final TranslationHandler translationHandler;
    private final PlayerManager playerManager;
    private final PictureChooser pictureChooser;

    @Inject
    public ChatCardFactory(@ForActivity Context context,
                           TranslationHandler translationHandler,
                           PlayerManager playerManager, PictureChooser pictureChooser) {
        this.context = context;
        this.translationHandler = translationHandler;
        this.playerManager = playerManager;
        this.pictureChooser = pictureChooser;
    }

    /**
     * Fills only the avatar, crown, laurel and translated typing text; all other ChatDataUi fields
     * keep their defaults.
     */
    public ChatTypingCard createTypingCard(String opponentAvatarUri, BaseCardHandlerProvider<ChatCardHandler> provider, String crownUri, String laurelUri) {
        ChatDataUi chatDataUi = new ChatDataUi();
        chatDataUi.imageUri = opponentAvatarUri;
        chatDataUi.tournamentCrown = crownUri;
        chatDataUi.tournamentLaurel = laurelUri;
        // The translated result is converted with toString, so the stored message is fixed at
        // creation time.
        chatDataUi.message = translationHandler.translate("[[chat.typing]]").toString();
        return new ChatTypingCard(context, chatDataUi, provider);
    }

    /**
     * Only ChatMessage entries produce a card; every other entry type returns null, so callers
     * must handle a null card.
     */
    public ChatCard createChatCard(TimelineItem item,
                                   ChatDataUi.Status status,
                                   String avatarUri,
                                   String opponentAvatarUri,
                                   String crownUri,
                                   String laurelUri,
                                   BaseCardHandlerProvider<ChatCardHandler> provider) {
        ChatCard chatCardView;
        if (item instanceof ChatMessage) {
            chatCardView = createMessageCard((ChatMessage) item, status, avatarUri, opponentAvatarUri, crownUri, laurelUri, provider);
        } else {
            // A null item also lands here, because instanceof is false for null, and the
            // concatenation then logs the text "null".
            LOG.info("Unsupported timeline entry of type=" + item);
            chatCardView = null;
        }
        return chatCardView;
    }

    /**
     * Public entry for callers that already hold a ChatMessage, so it skips the type check in
     * createChatCard.
     */
    public ChatCard createMessageCard(ChatMessage message, ChatDataUi.Status status, String avatarUri, String opponentAvatarUri, String crownUri, String laurelUri,
                                      BaseCardHandlerProvider<ChatCardHandler> provider) {
        ChatDataUi data = buildChatData(message, status, avatarUri, opponentAvatarUri, crownUri, laurelUri);
        return createCardForData(data, provider);
    }

    private ChatCard createCardForData(ChatDataUi data, BaseCardHandlerProvider<ChatCardHandler> provider) {
        ChatCard card;
        // isSelf chooses the right-hand side and a non-null stickerUri chooses the sticker
        // variant; for example, an own message whose sticker alias resolves to a URI becomes a
        // RightChatStickerCard.
        if (data.isSelf) {
            card = data.stickerUri == null ? new RightChatCard(context, data, provider) : new RightChatStickerCard(context, data, provider);
        } else {
            card = data.stickerUri == null ? new LeftChatCard(context, data, provider) : new LeftChatStickerCard(context, data, provider);
        }
        return card;
    }

    private ChatDataUi buildChatData(ChatMessage message, ChatDataUi.Status status, String avatarUri, String opponentAvatarUri, String crownUri, String laurelUri) {
        ChatDataUi data = new ChatDataUi();
        data.messageId = message.getId();
        data.message = message.text;
        // If resolveAlias returns null, createCardForData builds a plain text card.
        data.stickerUri = pictureChooser.resolveAlias(message.stickerUrl);
        // This one isMe check decides both the card side and which avatar is shown below.
        data.isSelf = playerManager.isMe(message.fromPlayer);
        data.status = status;
        if (!data.isSelf) {
            data.imageUri = opponentAvatarUri;
        } else {
            data.imageUri = avatarUri;
        }
        data.tournamentCrown = crownUri;
        data.tournamentLaurel = laurelUri;
        // A message without a created date is shown with the current time instead of failing.
        if (message.created != null) {
            data.time = message.created.getTime();
        } else {
            data.time = System.currentTimeMillis();
        }
        return data;
    }

    /**
     * Returns null when the game cannot be parsed, so callers must check before adding the card.
     */
    public ChatGameHistoryCard createGameHistoryCard(GameItem game, BaseCardHandlerProvider<ChatCardHandler> provider) {
        final ChatGameHistoryDataUi data = buildGameHistoryData(game);
        return data != null ?
                createGameHistoryCardFromData(data, provider) : null;
    }

    @NonNull
    public ChatGameHistoryCard createGameHistoryCardFromData(ChatGameHistoryDataUi data, BaseCardHandlerProvider<ChatCardHandler> provider) {
        // The charge flag and energy are read once, when the card is built, so later changes to
        // the player are not reflected in an existing card.
        return new ChatGameHistoryCard(context, data, provider, playerManager.isChargeEnabled(), playerManager.getChargeEnergy());
    }

    protected ChatGameHistoryDataUi buildGameHistoryData(GameItem game) {
        ChatGameHistoryDataUi data = new ChatGameHistoryDataUi();
        // The try covers every lookup, so an IllegalArgumentException for not-started games, or a
        // NullPointerException from a missing topic, player or state, yields null instead of
        // propagating.
        try {
            final ChatGameHistoryDataUi.GameResult gameResult = resolveGameResult(game);
            final BasePlayer selfPlayer = getSelfPlayer(game);
            final BasePlayer opponent = getOpponent(game);
            data.gameId = game.gameId;
            data.gameResult = gameResult;
            // A null gameResult throws a NullPointerException at the first switch on it, in
            // resolveProfileUri, so such games also end up as null.
            data.profileUri = resolveProfileUri(selfPlayer, opponent, gameResult);
            data.timeStamp = resolveTimeStamp(game, gameResult);
            data.gameHistoryText = buildGameHistoryText(opponent, game, gameResult);
            data.topicSlug = game.topic.slug;
            data.topicIconUri = resolveTopicIconUri(game);
            data.opponentId = opponent.id;
            data.opponentName = opponent.name;
        }  catch (Exception e) {
            LOG.warn("Failed to parse ChatGame", e);
            return null;
        }
        return data;
    }

    protected BasePlayer getOpponent(GameItem game) {
        // If the challengee is me, the opponent is the challenger; in every other case the
        // challengee is taken as the opponent.
        return playerManager.isMe(game.challengee.id) ? game.challenger : game.challengee;
    }

    protected BasePlayer getSelfPlayer(GameItem game) {
        // Mirror of getOpponent: the challengee is self only when isMe matches it, and otherwise
        // the challenger is assumed to be self.
        return playerManager.isMe(game.challengee.id) ? game.challengee : game.challenger;
    }

    /**
     * The order of checks is significant: not-started games throw, unfinished async games are
     * split by turn, a missing result gives UNKNOWN, and then tie beats surrender, which beats
     * network error, which beats winner. For example, a result with wasTie true and a winnerId set
     * gives TIE. A result with none of these set returns null.
     */
    protected ChatGameHistoryDataUi.GameResult resolveGameResult(GameItem game) {
        if("notstarted".equals(game.state)) {
            throw new IllegalArgumentException("Game is in a bad state");
        }

        // Reached only for async games with no end date; a null state then throws, while the check
        // above is null-safe because the literal is the receiver.
        if (game.async && game.ended == null && game.state.equalsIgnoreCase("myturn")) {
            return ChatGameHistoryDataUi.GameResult.MY_TURN;
        }

        // Any state other than "myturn", compared without regard to case, counts as the opponent's
        // turn.
        if (game.async && game.ended == null && !game.state.equalsIgnoreCase("myturn")) {
            return ChatGameHistoryDataUi.GameResult.OPPONENT_TURN;
        }

        if (game.result == null) {
            return ChatGameHistoryDataUi.GameResult.UNKNOWN;
        }

        // These Boolean fields are wrappers, so a null value is treated as false rather than
        // unboxed.
        if (game.result.wasTie != null && game.result.wasTie) {
            return ChatGameHistoryDataUi.GameResult.TIE;
        }
        if (game.result.surrenderedId != null) {
            return playerManager.isMe(game.result.surrenderedId) ? ChatGameHistoryDataUi.GameResult.SURRENDER : ChatGameHistoryDataUi.GameResult.OTHER_SURRENDER;
        }
        if (game.result.networkError != null && game.result.networkError) {
            return ChatGameHistoryDataUi.GameResult.ERROR;
        }
        if (game.result.winnerId != null) {
            return playerManager.isMe(game.result.winnerId) ? ChatGameHistoryDataUi.GameResult.WON : ChatGameHistoryDataUi.GameResult.LOST;
        }
        return null;
    }

    protected Date resolveTimeStamp(GameItem game, ChatGameHistoryDataUi.GameResult gameResult) {
        Date timeStamp;
        switch (gameResult) {
            // async games still in progress have not ended yet, so use their start time
            case MY_TURN:
            case OPPONENT_TURN:
                timeStamp = game.started;
                break;
            // Every other result, including UNKNOWN, uses the end date, which may be null.
            default:
                timeStamp = game.ended;

        }
        return timeStamp;
    }

    protected String resolveTopicIconUri(GameItem game) {
        return pictureChooser.getChatTopicIconUrl(game.topic);
    }

    protected String buildGameHistoryText(BasePlayer opponent, GameItem game, ChatGameHistoryDataUi.GameResult gameResult) {
        String textTranslationSlug;
        final String topicName = game.topic.name;
        // The turn cases are crossed: MY_TURN uses the opponent-challenge text and OPPONENT_TURN
        // uses the you-challenge text; UNKNOWN falls through to the single-game summary text.
        switch(gameResult) {
            case MY_TURN:
                textTranslationSlug = "[[chat.game-history.opponent-challenge]]";
                break;
            case OPPONENT_TURN:
                textTranslationSlug = "[[chat.game-history.you-challenge]]";
                break;
            case WON:
                textTranslationSlug = "[[chat.game-history.you-won]]";
                break;
            case LOST:
                textTranslationSlug = "[[chat.game-history.you-lost]]";
                break;
            case TIE:
                textTranslationSlug = "[[chat.game-history.tie]]";
                break;
            case SURRENDER:
                textTranslationSlug = "[[chat.game-history.surrender]]";
                break;
            case OTHER_SURRENDER:
                textTranslationSlug = "[[chat.game-history.other-surrender]]";
                break;
            case ERROR:
                textTranslationSlug = "[[chat.game-history.error]]";
                break;
            default:
                textTranslationSlug = "[[chat.game-history.summary-single-game]]";
        }
        // Positional arguments are the opponent name and then the topic name, so the translations
        // must use placeholders in that order.
        return translationHandler.translate(textTranslationSlug, new Object[]{opponent.name, topicName});
    }

    protected String resolveProfileUri(BasePlayer selfPlayer, BasePlayer opponent, ChatGameHistoryDataUi.GameResult gameResult) {
        final BasePlayer profilePlayer;
        // Only WON and OTHER_SURRENDER show the user's own picture; every other result, including
        // turns, losses, ties and errors, shows the opponent's.
        switch(gameResult) {
            case WON:
            case OTHER_SURRENDER:
                profilePlayer = selfPlayer;
                break;
            default:
                profilePlayer = opponent;
        }
        return pictureChooser.buildProfilePictureUrl(profilePlayer, ImgixImageTarget.CHAT_PROFILE_MEDIUM);
    }

    public ChatGameHistorySummaryCard createGameHistorySummaryCard(GameHistory gameHistory, BaseCardHandlerProvider<ChatCardHandler> provider) {
        final ChatGameHistorySummaryUi data = buildGameHistorySummary(gameHistory);
        // A summary card is always created, even when no game could be parsed.
        return new ChatGameHistorySummaryCard(context, data, provider);
    }

    protected ChatGameHistorySummaryUi buildGameHistorySummary(GameHistory gameHistory) {
        ChatGameHistorySummaryUi data = new ChatGameHistorySummaryUi();
        data.wrappedGameHistory = new ArrayList<>();
        data.gameIds = new ArrayList<>();
        // Games that fail to parse are skipped, so gamesPlayed counts parsed games only; for three
        // games with one not started, gamesPlayed is 2 and gameIds holds two IDs.
        for (GameItem game : gameHistory.games) {
            final ChatGameHistoryDataUi datum = buildGameHistoryData(game);
            if(datum != null) {
                data.wrappedGameHistory.add(datum);
                data.gameIds.add(datum.getGameId());
                data.gamesPlayed++;
            }
        }
        String opponentName;
        // The first parsed game's opponent name stands for the whole summary, and an empty string
        // is used when none parsed.
        if (data.wrappedGameHistory.isEmpty()) {
            opponentName = "";
        } else {
            opponentName = data.wrappedGameHistory.get(0).opponentName;
        }

        // The plural text is used only for more than one game; with 0 or 1 games the single-game
        // text receives just the name, for example an empty name when no game parsed.
        if (data.gamesPlayed > 1)
        {
            data.gameHistorySummaryText = translationHandler.translate("[[chat.game-history.summary]]", new Object[] {data.gamesPlayed, opponentName});
        } else {
            data.gameHistorySummaryText = translationHandler.translate("[[chat.game-history.summary-single-game]]", new Object[] {opponentName});
        }
        return data;
    }

    public LoadingCard createLoadingCard() {
        // A loading card needs only the activity Context.
        return new LoadingCard(context);
    }

    public BaseCardView createStartOfConversationCard() {
        final ChatDataUi chatDataUi = new ChatDataUi();
        // The message is stored as the raw slug text here, and no handler provider is given to the
        // section card.
        chatDataUi.message = "[[chat.start-of-conversation]]";
        return new ChatSectionCard(context, chatDataUi, null);
    }
}
