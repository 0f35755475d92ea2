package com.solvotec.logic.topic;

import app.events.Topic;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.card.iconsrow.IconDataUi;
import com.solvotec.ui.card.iconsrow.IconsRowCard;

import javax.inject.Inject;

public class FindTopicRowCardHandler extends BaseIconsRowCardHandler {

    private final PlayerManager playerManager;

    @Inject
    public FindTopicRowCardHandler(PlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    /**
     * Only delegates; kept as an explicit override point.
     */
    public void onAddCard(IconsRowCard iconsRowCard) {

        super.onAddCard(iconsRowCard);

    }

    @Override
    public void onToggleIconClicked(IconDataUi data) {
        // The icon tag is treated as the topic slug.
        final String topicSlug = data.tag;

        //Create a topic following entity from the slug
        final Topic topic = new Topic("", topicSlug, "");

        //Check if it is in the ones the user currently follows
        for (int i = 0; i < playerManager.getPlayer().topicsFollowing.size(); i++) {
            Topic alreadyFollowingTopic = playerManager.getPlayer().topicsFollowing.get
                    (i);
            // Slugs match ignoring case; only the first match is removed, then the icon is
            // deselected.
            if (alreadyFollowingTopic.slug.equalsIgnoreCase(topicSlug)) {
                data.selected = false;

                playerManager.getPlayer().topicsFollowing.remove(playerManager.getPlayer()
                        .topicsFollowing.get(i));
                return;
            }
        }
        //If it is not in the list, add it to the list
        playerManager.getPlayer().topicsFollowing.add(topic);
        data.selected = true;

    }


}
