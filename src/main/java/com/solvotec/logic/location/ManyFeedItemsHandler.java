/*
 * Shows a scene listing several feed posts whose tags arrive in a Bundle built by buildArguments.
 * loadCards subscribes to one stream per tag, waits until every stream has produced a post, turns
 * that first combined set into cards and adds them to the scene adapter in tag order. The scene
 * lifecycle drives it: onCreateScene must run before onStartScene and onDestroyScene, since those
 * use the adapter and subscription that loadCards stores.
 */
package com.solvotec.logic.location;

import android.os.Bundle;
import android.util.Log;

import app.events.FeedItemAction;
import app.events.Post;

import com.solvotec.logic.feed.FeedException;
import com.solvotec.logic.feed.FeedItemFactory;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.ui.R;
import com.solvotec.ui.card.feed.BaseFeedCard;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.home.many.ManyFeedItemsSceneAdapter;
import com.solvotec.ui.home.many.ManyFeedItemsSceneHandler;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.FuncN;

public class ManyFeedItemsHandler implements ManyFeedItemsSceneHandler {
    private final TopBarWidgetAdapter topBarWidgetAdapter;
    private final FeedStore feedManager;
    private final FeedItemFactory feedItemFactory;
    private Subscription subscription;
    private ManyFeedItemsSceneAdapter adapter;
    private ArrayList<String> cardTags;
    private static final String LOG_TAG = "ManyFeedItemsHandler";

    @Inject
    public ManyFeedItemsHandler(FeedItemFactory feedItemFactory, TopBarWidgetAdapter topBarWidgetAdapter, FeedStore feedManager) {
        this.feedItemFactory = feedItemFactory;
        this.topBarWidgetAdapter = topBarWidgetAdapter;
        this.feedManager = feedManager;
    }

    /**
     * The scene is cast to ManyFeedItemsSceneAdapter, so a scene of another type fails with
     * ClassCastException.
     */
    @Override public void onCreateScene(Object scene, Bundle extraParameters) {
        loadCards((ManyFeedItemsSceneAdapter) scene, extraParameters);
    }

    @Override public void onStartScene() {
        adapter.refresh();
    }

    @Override public void onStopScene() {
    }

    @Override public void onDestroyScene() {
        subscription.unsubscribe();
    }

    @Override public void onSetTopBar() {
        topBarWidgetAdapter.setTitle(R.string.following_scene_name);
    }

    public void loadCards(final ManyFeedItemsSceneAdapter adapter, Bundle extraParameters) {
        this.cardTags = extraParameters.getStringArrayList("cards_data");
        this.adapter = adapter;

        adapter.clearCards();

        List<Observable<Post>> obs = new ArrayList<Observable<Post>>();

        // The stream list keeps the tag order, which zip preserves in the array it emits.
        for (String tag : cardTags) {
            obs.add(feedManager.getAndListen(tag).observeOn(AndroidSchedulers.mainThread()));
        }

        // zip emits only once every stream has produced a value, pairing the n-th value of each;
        // first() keeps only the earliest combined set, so later posts from getAndListen are not
        // added.
        this.subscription = Observable.zip(obs, new FuncN<Object[]>() {
            public Object[] asArray(Object... args) {
                return args;
            }

            @Override
            public Object[] call(Object... args) {
                return asArray(args);
            }
        })
                .first()
                .subscribe(new Action1<Object[]>() {
                    public void addCards(Object[] posts) {
                        for (Object item : posts) {
                            Post post = (Post) item;
                            // A post that fails to become a card is skipped with its stack trace
                            // printed while the rest are still added, so tags a, b, c with b
                            // failing give cards a and c.
                            try {
                                BaseFeedCard card = feedItemFactory.createCard(post, BaseFeedCard.Origin.HOME, FeedItemAction.PostsSortOrder.NOT_APPLICABLE);
                                adapter.addCard(card);
                            } catch (FeedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void call(Object[] posts) {
                        addCards(posts);
                    }
                }, new Action1<Throwable>() {
                    public void logError(Throwable e) {
                        // An error in any stream before the combined set arrives is only logged,
                        // so none of the cards from this load are added.
                        Log.e(LOG_TAG, "Error expending many feed item", e);
                    }

                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }
                });
    }

    /**
     * Collects each post's tag in list order under the "cards_data" key that loadCards reads, so
     * posts tagged x and y give ["x", "y"].
     */
    public static Bundle buildArguments(ArrayList<FeedItemUi> posts) {
        Bundle b = new Bundle();
        ArrayList<String> postTags = new ArrayList<>();
        for (FeedItemUi postUi : posts) {
            postTags.add(postUi.tag);
        }

        b.putStringArrayList("cards_data", postTags);

        return b;
    }
}
