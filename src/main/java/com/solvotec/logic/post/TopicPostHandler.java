/*
 * Publishes posts into a single topic's feed by overriding the hooks of PostHandler. A caller
 * builds arguments with createBundle, and onAddScene reads them back and stores the topic slug.
 * onPublishClicked, processPicturePosting and addFeedItemAndCache all use that slug as the topic
 * key, so onAddScene must run before publishing.
 */
package com.solvotec.logic.post;

import android.os.Bundle;

import com.solvotec.entities.feed.FeedItem;
import app.events.Player;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.URLValidator;
import com.solvotec.logic.feed.FeedManager;
import com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI;
import com.solvotec.service.model.feed.api.requests.FeedPostRequest;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.marketing.MarketingManager;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.post.PostSceneAdapter;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import unnamed.DexLoader1;

public class TopicPostHandler extends PostHandler {

    private final MarketingManager marketingManager;
    private final FeedItemActionAnalyticsI feedItemActionAnalytics;

    /**
     * Set only in onAddScene, and stays null if the scene was added with null args.
     */
    private String topicSlug;
    private String topicName;

    @Inject
    public TopicPostHandler(final Player fullPlayer, final CameraHelper cameraHelper,
                            final FeedManager feedManager, final PlayerManager playerManager,
                            final Picasso picasso, final SolvoTecErrorHandler errorHandler,
                            final Router router, final URLValidator urlValidator, final PictureChooser pictureChooser,
                            final MarketingManager marketingManager,
                            final TranslationHandler translationHandler, FeedItemActionAnalyticsI feedItemActionAnalytics) {
        super(fullPlayer, cameraHelper, feedManager, playerManager, picasso, errorHandler, router, urlValidator, pictureChooser, marketingManager, translationHandler, feedItemActionAnalytics);
        this.marketingManager = marketingManager;
        this.feedItemActionAnalytics = feedItemActionAnalytics;


    }

    @Override
    public void onPublishClicked(final String postText) {
        try {
            // Disabled before any branch runs, so repeated taps cannot start a second post while
            // this one is being sent.
            sceneAdapter.disablePublishButton();

            // A picture takes priority over a link: when both are present, the link branch is not
            // taken.
            if (cameraHelper.hasPicture()) {
                // first we upload the picture, and then we make the post
                uploadPicture(postText);
            } else if (sceneAdapter.hasLink()) {
                // The attachment is built from the href and type of the inherited link data.
                final FeedPostRequest.PostRequestAttachment attachment = new FeedPostRequest.PostRequestAttachment(linkData.href, linkData.type);
                sendPost(feedManager.postToTopicFeed(topicSlug, postText, attachment));
            } else { // neither
                sendPost(feedManager.postToTopicFeed(topicSlug, postText, null));
            }

            // Runs after whichever branch was taken. If a branch throws, neither the marketing
            // task nor the analytics action is triggered.
            marketingManager.executorService.submit(new MarketingManager.PostCreatedTask(marketingManager));

            // the action constant is resolved reflectively by class and field name
            feedItemActionAnalytics.onAction((Enum) DexLoader1.findClass("o.\u2134$\u02ca").getField("\u02cf")
                    .get(null));
        } catch (Throwable t) {
            // Any throwable leaves unchanged and undeclared, including checked reflection
            // exceptions from the lookup above.
            throw rethrow(t);
        }
    }

    @Override
    public void onAddScene(final PostSceneAdapter sceneAdapter, Bundle args) {
        // Superclass setup runs first, and the topic fields are read afterwards.
        super.onAddScene(sceneAdapter, args);
        if (args != null) {
            this.topicSlug = args.getString("topic-slug");
            this.topicName = args.getString("topic-name");

            // Only the display name goes to the scene; the slug is kept for feed requests.
            sceneAdapter.setTopicName(topicName);
        }
    }

    @Override
    protected void processPicturePosting(FeedPostRequest.PostRequestAttachment attachment, String postText) {
        // Sends the prepared attachment and text to the topic feed keyed by topicSlug, the same
        // request the link branch builds.
        this.sendPost(feedManager.postToTopicFeed(topicSlug, postText, attachment));
    }

    @Override
    protected void addFeedItemAndCache(FeedItem feedItem) {
        // Caches the new item under the topic slug, in the same topic feed it was posted to.
        feedManager.addFeedItemToTopicFeedByKey(feedItem, topicSlug);
    }

    /**
     * Keys must match those read in onAddScene. For example, createBundle("chess", "Chess") later
     * yields topicSlug "chess" and shows "Chess" as the topic name.
     */
    public static Bundle createBundle(final String topicSlug, final String topicName) {
        final Bundle args = new Bundle();
        args.putString("topic-slug", topicSlug);
        args.putString("topic-name", topicName);

        return args;

    }

    // rethrows any throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. T is inferred as
        // RuntimeException at call sites, and the return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
