/*
 * Turns live chat events, history entries and players into view models for the chat screen. Join
 * and leave events become small coloured notices whose text comes from a translation key, with the
 * player's name inserted as a link. A chat message, live or from history, becomes a sent bubble
 * when PlayerManager says the author is the current user, and a received bubble otherwise.
 * Received bubbles carry the author's name, a profile picture URL and two palette colours looked
 * up by player id.
 */
package com.solvotec.logic.livechat;

import com.solvotec.core.R;
import com.solvotec.logic.PictureChooser;
import com.solvotec.service.model.chat.api.LiveChatHistoryMessage;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.styles.Replacement;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.livechat.LiveChatColorPalette;
import com.solvotec.ui.livechat.LiveChatMessage;
import com.solvotec.ui.livechat.OnlinePlayersView;

import javax.inject.Inject;

import app.events.BasePlayer;
import app.events.MqttChatMessage;

class LiveChatMessageFactory {

    private final PlayerManager playerManager;
    private final PictureChooser pictureChooser;
    private final StyleFactory styleFactory;

    @Inject
    public LiveChatMessageFactory(
            final PlayerManager playerManager,
            final PictureChooser pictureChooser,
            final StyleFactory styleFactory) {
        this.playerManager = playerManager;
        this.pictureChooser = pictureChooser;
        this.styleFactory = styleFactory;
    }

    public LiveChatMessage createJoinedMessage(final MqttChatMessage chatMessage, final BasePlayer player) {
        final StyledText joinedText = joinedText(player);
        // Join notices are green and createLeftMessage uses red. The message id and creation time
        // come from the MQTT event, not from the player.
        return LiveChatMessage.smallMessage(chatMessage.messageId,joinedText, chatMessage.created, R.color.green_primary);
    }

    public LiveChatMessage createLeftMessage(final MqttChatMessage chatMessage, final BasePlayer player) {
        final StyledText leftText = leftText(player);
        return LiveChatMessage.smallMessage(chatMessage.messageId,leftText, chatMessage.created, R.color.red_primary);
    }

    public LiveChatMessage createMessage(final BasePlayer player, final MqttChatMessage chatMessage) {
        // Own messages need only the player id, so no name, picture or colours are looked up for
        // them.
        if (playerManager.isMe(player.id)) {
            return LiveChatMessage.sentMessage(chatMessage.messageId,player.id, chatMessage.text, chatMessage.created);
        } else {
            // Both the first and second entries are read, so the array returned for the id must
            // hold at least two.
            final int[] colors = LiveChatColorPalette.getColors(player.id);
            return LiveChatMessage.receivedMessage(chatMessage.messageId,chatMessage.text, player.id, player.name,
                    pictureChooser.buildProfilePictureUrl(player, ImgixImageTarget.CHAT_PROFILE_MEDIUM),
                    chatMessage.created, colors[0], colors[1]);
        }
    }

    public LiveChatMessage createFromHistory(final LiveChatHistoryMessage historyMessage) {
        // Mirrors createMessage for history entries, which carry their own player object and use
        // id rather than messageId.
        if (playerManager.isMe(historyMessage.player.id)) {
            return LiveChatMessage.sentMessage(historyMessage.id,historyMessage.player.id, historyMessage.text, historyMessage.created);
        } else {
            final int[] colors = LiveChatColorPalette.getColors(historyMessage.player.id);
            return LiveChatMessage.receivedMessage(historyMessage.id,historyMessage.text, historyMessage.player.id, historyMessage.player
                    .name,
                    pictureChooser.buildProfilePictureUrl(historyMessage.player, ImgixImageTarget.CHAT_PROFILE_MEDIUM),
                    historyMessage.created, colors[0], colors[1]);
        }
    }

    public OnlinePlayersView.Entry createPlayerEntry(final BasePlayer player) {
        final OnlinePlayersView.Entry entry = new OnlinePlayersView.Entry();
        entry.id = player.id;
        entry.url = pictureChooser.buildProfilePictureUrl(player, ImgixImageTarget.CHAT_PROFILE_MEDIUM);
        // Only the first palette colour is used for an online player entry, while
        // LiveChatPlayersHandler colours its player cards with the second.
        entry.color = LiveChatColorPalette.getColors(player.id)[0];
        return entry;
    }

    private StyledText joinedText(final BasePlayer player) {
        // The player's name is inserted, as a link to player.getLink(), into the text found under
        // this translation key. leftText does the same with the player-left key.
        return styleFactory.processStyleFromTranslationKey(
                "[[live-chat.player-joined]]", Replacement.link(player.name, player.getLink()));
    }

    private StyledText leftText(final BasePlayer player) {
        return styleFactory.processStyleFromTranslationKey("[[live-chat.player-left]]", Replacement.link(player.name, player.getLink()));
    }

}
