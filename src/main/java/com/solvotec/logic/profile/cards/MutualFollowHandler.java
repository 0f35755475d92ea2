/*
 * Handles taps on a row of player icons. An icon's tag is used as a player ID and opens that
 * player's profile. "See more" opens the fellow list in mutual-people mode.
 */
package com.solvotec.logic.profile.cards;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solvotec.logic.fellow.FellowHandler;
import com.solvotec.logic.topics.TopicEnums;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.fellow.FellowScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topiclist.TopicListType;

import java.util.HashMap;

import javax.inject.Inject;

public class MutualFollowHandler extends BaseIconsRowCardHandler {
    private final Router router;
    private final Bundler bundler;

    @Inject
    public MutualFollowHandler(Router router, Bundler bundler) {
        this.router = router;
        this.bundler = bundler;
    }

    @Override
    public void onIconClicked(String playerId) {
        Bundle bundle = bundler.createPlayerBundle(playerId);
        router.displayScene(ProfileScene.class, bundle);
    }

    @Override
    public void onSeeMoreClicked(@Nullable HashMap<String, String> linkData,
                                 @Nullable TopicListType.Type linkDataType,
                                 Context context) {
        // With null link data the tap does nothing. Otherwise the COLLECTION_ID entry is passed to
        // FellowHandler.createArguments in the position where the header card passes a player ID,
        // and a missing entry becomes null.
        if (linkData != null) {
            String collectionId = linkData.get(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue());
            router.displayScene(FellowScene.class, FellowHandler.createArguments(collectionId, FellowsStore.FellowType.MUTUAL_PEOPLE));
        }
    }
}
