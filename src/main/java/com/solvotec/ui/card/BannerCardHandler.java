/*
 * Turns banner clicks into navigation. onHomeBannerClicked maps the banner's type string to a
 * scene shown through the Router, adding a Bundle with a store tab index, topic slug or topics
 * type where the scene needs one. onWinnerClicked opens a player's profile. Router and Bundler
 * arrive through the injected constructor and are the only state, and type strings that match no
 * case do nothing.
 */
package com.solvotec.ui.card;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.home.HomeScene;
import com.solvotec.ui.notifications.NotificationsScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.store.StoreScene;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topics.TopicsScene;

import javax.inject.Inject;

public class BannerCardHandler extends BaseCardHandler<BannerCard> {
    /**
     * Bundle key under which the store branches put the tab number.
     */
    public static final String STORE_TAB_INDEX = "index";
    private static final String TOURNAMENTS_BUNDLE_PARAM = "TOURNAMENTS";
    private static final String ARG_TOPIC_SLUG = "TOPIC_SLUG";
    private static final String TOPICS_TYPE = "TOPICS_TYPE";
    /**
     * Banner type strings matched in onHomeBannerClicked; a type equal to none of them falls to
     * the default branch and is ignored.
     */
    private static final String TYPE_FEEDS = "feeds";
    private static final String TYPE_TOURNAMENTS = "tournaments";
    private static final String TYPE_NOTIFICATIONS = "notifications";
    private static final String TYPE_BROWSE_TOPICS = "browse_topics";
    private static final String TYPE_HELPSHIFT = "helpshift";
    private static final String TYPE_TOPICS = "topic";
    private static final String TYPE_SALES = "sales";
    private static final String TYPE_SALES_FEATURE = "storefeature";
    private static final String TYPE_SALES_GEMS = "storegems";
    private static final String TYPE_SALES_TICKETS = "storetickets";
    private static final String TYPE_SALES_BOOSTER = "storebooster";

    private final Router router;
    private final Bundler bundler;

    @Inject
    public BannerCardHandler(Router router, Bundler bundler) {
        this.router = router;
        this.bundler = bundler;
    }

    public void onHomeBannerClicked(Context context, String type, String slug, String shiftApiKey) {
        Bundle bundle = new Bundle();
        // A switch on a String throws NullPointerException when type is null, so callers must pass
        // a type.
        switch (type) {
            case (TYPE_FEEDS):
                router.displayScene(HomeScene.class, null, Router.Navigators.BOTH_WITH_ANIMATION);
                break;
            case (TYPE_TOURNAMENTS):
                // Tournaments reuse TopicsScene after clearing the back stack, with TOPICS_TYPE
                // telling it which list to show; browse_topics below opens the same scene with no
                // bundle.
                bundle.putString(TOPICS_TYPE, TOURNAMENTS_BUNDLE_PARAM);
                router.clearStack().displayScene(TopicsScene.class, bundle);
                break;
            case (TYPE_NOTIFICATIONS):
                router.displayScene(NotificationsScene.class, null, Router.Navigators.BOTH_WITH_ANIMATION);
                break;
            case (TYPE_BROWSE_TOPICS):
                router.clearStack().displayScene(TopicsScene.class);
                break;
            case (TYPE_HELPSHIFT):
                // The support plugin is used only when both the manager and its support object
                // exist, otherwise the click is dropped; context must be an Activity for the cast.
                if (PluginManager.getInstance() != null && PluginManager.getInstance().getHelpshiftSupport() != null) {
                    PluginManager.getInstance().getHelpshiftSupport().showSingleFaq((Activity) context, shiftApiKey);
                }
                break;
            case (TYPE_TOPICS):
                // Without a slug there is no topic to open, so the click is ignored.
                if (slug != null) {
                    bundle = new Bundle();
                    bundle.putString(ARG_TOPIC_SLUG, slug);
                    router.displayScene(TopicScene.class, bundle);
                }
                break;
            case (TYPE_SALES):
                // Each store type opens StoreScene on its own tab: storefeature 0, sales 1,
                // storegems 2, storetickets 3, storebooster 4.
                bundle.putInt(STORE_TAB_INDEX, 1);
                router.displayScene(StoreScene.class, bundle, Router.Navigators.BOTH_WITH_ANIMATION);
                break;
            case (TYPE_SALES_FEATURE):
                bundle.putInt(STORE_TAB_INDEX, 0);
                router.displayScene(StoreScene.class, bundle, Router.Navigators.BOTH_WITH_ANIMATION);
                break;
            case (TYPE_SALES_GEMS):
                bundle.putInt(STORE_TAB_INDEX, 2);
                router.displayScene(StoreScene.class, bundle, Router.Navigators.BOTH_WITH_ANIMATION);
                break;
            case (TYPE_SALES_TICKETS):
                bundle.putInt(STORE_TAB_INDEX, 3);
                router.displayScene(StoreScene.class, bundle, Router.Navigators.BOTH_WITH_ANIMATION);
                break;
            case (TYPE_SALES_BOOSTER):
                bundle.putInt(STORE_TAB_INDEX, 4);
                router.displayScene(StoreScene.class, bundle, Router.Navigators.BOTH_WITH_ANIMATION);
                break;
            default:
                break;
        }
    }

    public void onWinnerClicked(String winnerId, String winnerName) {
        // The bundler packs the winner's id and name into the bundle that ProfileScene receives.
        router.displayScene(ProfileScene.class, bundler.createPlayerBundle(winnerId, winnerName));
    }
}
