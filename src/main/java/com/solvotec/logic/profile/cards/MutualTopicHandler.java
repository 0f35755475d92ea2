/*
 * Routes taps on an icons-row card of topics to topic scenes through the injected router, with
 * scene arguments built by the bundler. An icon tap opens the single-topic scene for the tapped
 * slug. "See more" opens the topics list scene in mutual-topics mode for the collection id read
 * from the link data.
 */
package com.solvotec.logic.profile.cards;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solvotec.logic.topics.TopicEnums;
import com.solvotec.logic.topics.TopicsSceneType;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topiclist.TopicListType;
import com.solvotec.ui.topics.TopicsScene;

import java.util.HashMap;

import javax.inject.Inject;

public class MutualTopicHandler extends BaseIconsRowCardHandler {
    private static final String TAG = "MutualTopicHandler";

    private final Router router;
    private final Bundler bundler;

    @Inject
    public MutualTopicHandler(Router router, Bundler bundler) {
        this.router = router;
        this.bundler = bundler;
    }

    @Override
    public void onIconClicked(String slug) {
        router.displayScene(TopicScene.class, bundler.createTopicBundle(slug));
    }

    @Override
    public void onSeeMoreClicked(@Nullable HashMap<String, String> linkDataHash, @Nullable TopicListType.Type type,
                                 Context context) {
        // Null link data makes the tap do nothing. A map without the collection-id key still
        // navigates, because HashMap.get then returns null and a null id is passed to the bundler.
        if (linkDataHash != null) {
            String id = linkDataHash.get(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue());
            Bundle bundle = bundler.createTopicTypeBundle(id, TopicsSceneType.MUTUAL_TOPICS.toString());
            router.displayScene(TopicsScene.class, bundle);
        }
    }
}
