/*
 * Routes taps on a row of topic icons and on its see-more control. An icon tap opens that topic's
 * scene; the three-argument overload first reports the topic change to analytics. See-more handles
 * an optional link map and an optional list type independently of each other. The link map
 * navigates by collection id, topic slug or external link, in that order of precedence. The list
 * type opens either the tournament topics or a generic topic list.
 */
package com.solvotec.logic.solvotec;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.solvotec.logic.topic.TopicEventListener;
import com.solvotec.logic.topiclist.TopicListHandler;
import com.solvotec.logic.topics.TopicEnums;
import com.solvotec.logic.topics.TopicsSceneType;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topiclist.TopicListScene;
import com.solvotec.ui.topiclist.TopicListType;
import com.solvotec.ui.topics.TopicsScene;

import java.util.HashMap;

import javax.inject.Inject;

public class SolvoTecSceneIconRowCardHandler extends BaseIconsRowCardHandler {
    private final Router router;
    private final Bundler bundler;
    private final PlayerManager playerManager;
    @Inject
    TournamentManager tournamentManager;
    /**
     * Not set by the constructor or the adapter, so it must be assigned before the three-argument
     * icon tap or a tournament see-more; other paths never read it.
     */
    public TopicEventListener topicAnalytics;

    @Inject
    public SolvoTecSceneIconRowCardHandler(Router router, Bundler bundler, PlayerManager playerManager) {
        this.router = router;
        this.bundler = bundler;
        this.playerManager = playerManager;
    }

    @Override
    public void onIconClicked(@NonNull String value) {
        router.displayScene(TopicScene.class, bundler.createTopicBundle(value));
    }
    @Override
    public void onIconClicked(@NonNull String value, @Nullable String pref_language,@NonNull String topicSlug) {
        // Analytics is reported before navigation, using the language and slug only for the event;
        // the scene itself is keyed on value alone.
        topicAnalytics.onTopicChanged(value,pref_language,topicSlug);
        router.displayScene(TopicScene.class, bundler.createTopicBundle(value));
    }


    @Override
    public void onSeeMoreClicked(@Nullable HashMap<String, String> linkMap, @Nullable TopicListType.Type type, Context context) {

        // Precedence: a collection id wins over a topic slug, which wins over an external link. A
        // map with none of these keys, or a null map, causes no navigation here.
        if(linkMap!=null) {
            if (linkMap.get(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue()) != null) {
                String collectionId = linkMap.get(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue());
                String myId = playerManager.getMyId();
                Bundle bundle = bundler.createCollectionIdBundle(myId, collectionId);
                router.displayScene(TopicsScene.class, bundle);
            } else {
                // The topic's value, not a separate slug field, is used to build the topic bundle.
                if (linkMap.get(TopicEnums.TopicLinkKey.TOPIC_SLUG.getValue()) != null) {
                    String topicValue = linkMap.get(TopicEnums.TopicLinkKey.TOPIC_SLUG.getValue());
                    Bundle bundle = bundler.createTopicBundle(topicValue);
                    router.displayScene(TopicScene.class, bundle);
                } else if (linkMap.get(TopicEnums.TopicLinkKey.HREF.getValue()) != null) {

                    String h= linkMap.get(TopicEnums.TopicLinkKey.HREF.getValue());
                    router.openBrowser(h);
                }
            }
        }
        // Checked even when the link map already navigated, so a call with both a map entry and a
        // type triggers two navigations.
        if (type != null) {

            if (type == TopicListType.Type.TOURNAMENT_TOPICS) {
                topicAnalytics.onTopicSelected("tourny_see_all");
                // The back stack is cleared first so the tournaments list becomes the root, unlike
                // the other list types, which push on top without animation.
                router.clearStack()
                  .displayScene(TopicsScene.class,
                    bundler.createTournamentTopicTypeBundle(TopicsSceneType.TOURNAMENTS.toString()));
            } else {
                router.displayScene(TopicListScene.class,
                  TopicListHandler.createArguments(new TopicListType(type)),
                  Router.Navigators.BOTH_WITH_NO_ANIMATION);
            }
        }
    }
}
