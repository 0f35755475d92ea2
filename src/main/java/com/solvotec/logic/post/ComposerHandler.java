/*
 * Runs the post composer scene. It binds a ComposerSceneAdapter and restores a draft's text and
 * picture path, which are kept in static fields across scene recreation. On publish it picks a
 * picture upload, link, reshare or plain text post, sent either to a topic or to the user's own
 * feed. bindScene and onStartScene set the topic state from the arguments or from the topic
 * preferences. onPublishClicked either goes through uploadPicture and sendPostWithAttachment or
 * builds its request directly. Both paths end in sendPost, whose success handler adds the story to
 * feeds, logs it and clears the draft. Link previews fetched by onLinkSubmitted are stored in
 * linkPreview and read at publish time. composerScene is used by nearly every callback, so
 * bindScene must run before them.
 */
package com.solvotec.logic.post;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import com.solvotec.logic.ForActivity;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.URLValidator;
import com.solvotec.logic.Utils;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.feed.analytics.FeedItemActionAnalytics;
import com.solvotec.logic.feed.analytics.FeedItemActionTracker;
import com.solvotec.logic.post.sharedprefs.TopicNamePrefs;
import com.solvotec.logic.post.sharedprefs.TopicSlugPrefs;
import com.solvotec.service.model.feed.api.requests.FeedPostRequest;
import com.solvotec.service.model.feed.api.requests.ReSharePostRequest;
import com.solvotec.service.model.feed.api.response.FeedItemResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.bitmap.BitmapUtilities;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.post.ComposerDestinationScene;
import com.solvotec.ui.post.ComposerSceneAdapter;
import com.solvotec.ui.post.ComposerSceneHandler;
import com.solvotec.ui.post.PostPicturePopUpDialog;
import com.solvotec.ui.post.PostPicturePopUpHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import app.events.FeedItemAction;
import app.events.LinkData;
import app.events.PictureData;
import app.events.Player;
import app.events.Post;

import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;

public class ComposerHandler implements CameraHelper.Listener,
                                        ComposerSceneHandler,
                                        PostPicturePopUpHandler {

    private static final String TAG = ComposerHandler.class.getSimpleName();
    /**
     * Bundle keys. createTopicBundle writes TOPIC_SLUG and TOPIC_NAME, and bindScene reads these
     * along with BRANCH_IO_URL and FEED_ITEM.
     */
    private static final String TOPIC_NAME = "topic-name";
    private static final String TOPIC_SLUG = "topic-slug";
    private static final String FEED_ITEM = "feed_item";
    private static final String BRANCH_IO_URL = "branch_io_url";
    private final Player player;
    private final TopicsManager topicsManager;
    protected final FeedStore feedManager;
    protected final Picasso picasso;
    protected final SolvoTecErrorHandler errorHandler;
    protected final Router router;
    protected final CameraHelper cameraHelper;
    private final FeedItemActionTracker analytics;
    protected final RotationSceneHandler rotationHandler;
    private final AbManager abManager;
    protected final URLValidator urlValidator;
    /**
     * Read once in the constructor and used as the target of posts and reshares to the user's own
     * feed.
     */
    protected final String myId;
    private PlayerManager playerManager;
    private TopBarWidgetAdapter topBarAdapter;
    /**
     * Reset on every publish. Only a link post replaces it, with the previewed URL stripped of its
     * scheme; logPostStory then reports it.
     */
    private String actionSource = FeedItemActionAnalytics.notApplicableValue;
    private Subscription linkSubscription;
    private Subscription sendSubscription;
    @Nullable
    protected String profilePictureUrl;
    /**
     * Set when a link preview loads. onPublishClicked reads its href, type and details.url when
     * the scene reports a link.
     */
    protected LinkData linkPreview;
    protected ComposerSceneAdapter composerScene;
    StringPreference topicNamePrefs;
    StringPreference topicSlugPrefs;
    protected final PictureChooser pictureChooser;
    /**
     * Chosen in onPublishClicked before the request goes out, and read later by logPostStory when
     * the response arrives.
     */
    private FeedItemUi.ContentType contentType;
    private Subscription restrictionSubscription;
    /**
     * Set to true only by the restriction check and never cleared here. While it is true,
     * onStartScene does not open the keyboard.
     */
    boolean postingRestricted;
    Scheduler scheduler;
    private Context context;

    protected String topicSlug;
    private String topicName;
    private String reSharePostTag;

    /**
     * Selects topic endpoints (postToTopic and reshareToTopic) over own-feed ones, and makes
     * trackPost also add the story to the topic's feeds.
     */
    boolean hasTopic;

    /**
     * Static, so the values are shared by every handler instance and survive a handler being
     * recreated. onDestroyScene writes them, bindScene restores them, and clearPostData nulls
     * them.
     */
    protected static String savedPicturePath;
    protected static String savedPostText;

    /**
     * The scene object is cast without a check, so anything that is not a ComposerSceneAdapter
     * throws ClassCastException here.
     */
    @Override
    public void onCreateScene(Object scene, Bundle arguments) {
        bindScene((ComposerSceneAdapter) scene, arguments);
    }

    @Inject
    public ComposerHandler(Player player,
                           TopicsManager topicsManager,
                           CameraHelper cameraHelper,
                           FeedStore feedManager,
                           PlayerManager playerManager,
                           Picasso picasso,
                           SolvoTecErrorHandler errorHandler,
                           Router router,
                           URLValidator urlValidator,
                           PictureChooser pictureChooser,
                           FeedItemActionTracker analytics,
                           RotationSceneHandler rotationHandler,
                           AbManager abManager,
                           TopBarWidgetAdapter topBarAdapter,
                           @TopicNamePrefs StringPreference topicNamePrefs,
                           @TopicSlugPrefs StringPreference topicSlugPrefs,
                           @MainScheduler Scheduler scheduler,
                           @ForActivity Context context) {
        this.player = player;
        this.topicsManager = topicsManager;
        this.feedManager = feedManager;
        this.playerManager = playerManager;
        this.picasso = picasso;
        this.errorHandler = errorHandler;
        this.router = router;
        this.cameraHelper = cameraHelper;
        this.pictureChooser = pictureChooser;
        this.analytics = analytics;
        this.rotationHandler = rotationHandler;
        this.topBarAdapter = topBarAdapter;
        this.topicNamePrefs = topicNamePrefs;
        this.topicSlugPrefs = topicSlugPrefs;
        this.context = context;
        // Registering as listener is what makes CameraHelper call pictureIsReady once a chosen or
        // captured picture is available.
        this.cameraHelper.setListener(this);
        this.urlValidator = urlValidator;
        this.abManager = abManager;
        this.scheduler = scheduler;
        this.myId = playerManager.getMyId();
    }

    /**
     * Restores the saved draft first, then reads the arguments. A null bundle stops after the
     * restore. A topic slug takes precedence over a Branch URL; with neither key, nothing more
     * happens.
     */
    public void bindScene(ComposerSceneAdapter composerScene, Bundle arguments) {
        this.composerScene = composerScene;
        profilePictureUrl = pictureChooser.buildProfilePictureUrl(playerManager.getPlayer(),
                                                                  ImgixImageTarget.PROFILE_PICTURE_MEDIUM);
        composerScene.setProfilePicture(picasso, profilePictureUrl);
        // savedPicturePath may be null. Passing it keeps the helper's current picture consistent
        // with the restored draft.
        cameraHelper.setCurrentPicturePath(savedPicturePath);
        rotationHandler.releaseOrientationLock();

        if(savedPostText != null) composerScene.setPostText(savedPostText);
        if(savedPicturePath != null) {
            // The bitmap is requested at the scene's thumbnail size, so the helper scales to the
            // view rather than loading the full picture.
            Rect imageSize = composerScene.getThumbnailSize();
            Bitmap thumbnail = cameraHelper.getPicture(imageSize.width(), imageSize.height());
            composerScene.setThumbnail(thumbnail);
        }

        if(arguments == null) {
            return;
        }

        // getString returns null when TOPIC_NAME is absent, so a bundle holding only the slug
        // still counts as a topic but shows a null name. The restriction check must run after
        // topicSlug is set, because it queries by that slug.
        if(arguments.containsKey(TOPIC_SLUG)) {
            topicSlug = arguments.getString(TOPIC_SLUG);
            topicName = arguments.getString(TOPIC_NAME);
            hasTopic = true;
            composerScene.setTopicName(topicName);
            composerScene.setDestination(false);
            subscribeRestrictionCheck();
        } else if (arguments.containsKey(BRANCH_IO_URL)){
            // A FEED_ITEM parcelable means a reshare, and its tag is kept for the
            // ReSharePostRequest built at publish time. Without it, the URL is treated as a typed
            // link and goes through validation and preview loading.
            if(arguments.getParcelable(FEED_ITEM) != null) {
                FeedItemUi fUi = arguments.getParcelable(FEED_ITEM);
                reSharePostTag = fUi.tag;
                onReShare(fUi);

            } else {
                submitLink(arguments.getString(BRANCH_IO_URL));
            }
        }
    }

    /**
     * Only the first emitted value is used. If it is true, the scene shows the minimum level
     * required and posting is marked restricted. An error is only logged, which leaves posting
     * unrestricted. The subscription is kept so onDestroyScene can cancel it.
     */
    protected void subscribeRestrictionCheck() {
        Observable<Boolean> isPostRestricted = playerManager.isPostingRestricted(topicSlug);
        restrictionSubscription = isPostRestricted.first().subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "Failed to know if posting is restricted or not", throwable);
            }

            @Override
            public void onNext(Boolean isRestricted) {
                handleRestriction(isRestricted);
            }

            public void handleRestriction(Boolean isRestricted) {
                if (isRestricted) {
                    int level = playerManager.getFeedLevelRestrictions().getMinLevelToPost();
                    composerScene.showLvlRestriction(level);
                    postingRestricted = true;
                }
            }
        });
    }

    void submitLink(String linkUrl) {
        onLinkSubmitted(linkUrl);
    }

    /**
     * A non-empty slug in the topic preferences overrides any topic taken from the arguments and
     * shows the destination as chosen (true). Empty or null preferences leave the current topic
     * state unchanged.
     */
    @Override
    public void onStartScene() {
        router.setNavigationVisible(Router.Navigators.TOP_BAR);
        rotationHandler.releaseOrientationLock();
        if (!postingRestricted) {
            composerScene.showKeyboard();
        }

        if(!TextUtils.isEmpty(topicSlugPrefs.get())) {
            hasTopic = true;
            topicSlug = topicSlugPrefs.get();
            topicName = topicNamePrefs.get();
            composerScene.setTopicName(topicName);
            composerScene.setDestination(true);
        }
    }

    @Override
    public void onSetTopBar() {
        topBarAdapter.setTitle(R.string.post_composer_title);
        topBarAdapter.setNormalTopBar();
        topBarAdapter.hideFunctionalButton();
    }

    /**
     * Pairs with the releaseOrientationLock calls in bindScene and onStartScene, so the composer
     * can rotate only while its scene is started.
     */
    @Override
    public void onStopScene() {
        rotationHandler.lockOrientation();
    }

    @Override
    public void onDestroyScene() {
        // keep current picture path and post text so a recreated scene can restore them
        savedPicturePath = cameraHelper.getCurrentPicturePath();
        // Must run before resetTopicState and while composerScene is still bound. The unsubscribes
        // stop pending link, send and restriction callbacks from touching a destroyed scene.
        savedPostText = composerScene.getPostText();
        composerScene.hideKeyboard();
        router.setNavigationVisible(Router.Navigators.BOTH);
        if (linkSubscription != null) {
            linkSubscription.unsubscribe();
        }
        if (sendSubscription != null) {
            sendSubscription.unsubscribe();
        }
        if(restrictionSubscription != null) {
            restrictionSubscription.unsubscribe();
        }
        // Clears the topic preferences as well, so the next composer opens without a destination
        // unless one is chosen again.
        resetTopicState();
    }

    /**
     * Runs after a successful post. Nulling the static draft fields means the next bindScene
     * restores nothing. The scene is then dismissed.
     */
    @Override
    public void clearPostData() {
        savedPicturePath = null;
        savedPostText = null;
        cameraHelper.clearPicture();
        composerScene.setPostText("");
        composerScene.clearThumbnail();
        composerScene.dismiss();
    }

    /**
     * The publish button is disabled first and re-enabled only on failure paths. A picture wins
     * over a link, a link over a reshare, and a reshare over plain text. For a plain text post,
     * both the attachment and the event stay null.
     */
    @Override
    public void onPublishClicked(final String postText) {
        composerScene.disablePublishButton();
        actionSource = FeedItemActionAnalytics.notApplicableValue;

        if (cameraHelper.hasPicture()) {
            uploadPicture(postText);
            contentType = FeedItemUi.ContentType.STATIC_IMAGE;
        } else {
            FeedPostRequest.PostRequestAttachment postRequestAttachment = null;
            ReSharePostRequest.PostRequestEvent postRequestEvent = null;

            if (composerScene.hasLink()) {
                postRequestAttachment = new FeedPostRequest.PostRequestAttachment(linkPreview.href, linkPreview.type);
                contentType = FeedItemUi.ContentType.LINK;
                actionSource = Utils.stripScheme(linkPreview.details.url);
            } else if (composerScene.isReShare()) {
                contentType = FeedItemUi.ContentType.RE_SHARE;
                postRequestEvent = new ReSharePostRequest.PostRequestEvent(reSharePostTag);
            } else {
                contentType = FeedItemUi.ContentType.TEXT;
            }
            Observable<FeedItemResponse> response = null;
            // Four-way choice. For example, with hasTopic false and a reshare, the call is
            // reshareToFeed(myId, postText, event). With hasTopic true and a link, it is
            // postToTopic(topicSlug, postText, attachment).
            if(hasTopic) {
                if(postRequestEvent != null){
                    response = feedManager.reshareToTopic(topicSlug, postText, postRequestEvent);
                } else {
                    response = feedManager
                            .postToTopic(topicSlug, postText, postRequestAttachment);
                }
            } else {
                if(postRequestEvent != null){
                    response = feedManager.reshareToFeed(myId, postText, postRequestEvent);
                }else {
                    response = feedManager
                            .postToFeed(myId, postText, postRequestAttachment);
                }
            }

            sendPost(response);
        }
    }

    /**
     * Processes the picture into a file before uploading. If processing throws, the button is
     * re-enabled and nothing is sent.
     */
    protected void uploadPicture(final String postText) {
        String picturePath = cameraHelper.getCurrentPicturePath();
        BitmapUtilities bitmapUtilities = new BitmapUtilities();
        File file;
        try {
            file = bitmapUtilities.processPicture(context, picturePath);
        } catch (Exception e) {
            e.printStackTrace();
            composerScene.enablePublishButton();
            return;
        }

        // The MIME type comes from the original path, not from the processed file. The lookup
        // tries the file extension first, then the content resolver for the picture's URI, then a
        // guess from the path name. For example, ".../IMG.JPG" lowercases to "jpg", which maps to
        // image/jpeg. A path with no extension yields an empty extension and falls through to the
        // resolver. If all three fail, an error dialog is shown.
        String extension = MimeTypeMap.getFileExtensionFromUrl(picturePath);
        final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension.toLowerCase());
        if (mimeType == null) {
            mimeType = context.getContentResolver()
                    .getType(cameraHelper.getCurrentPictureUri());
            if (mimeType == null) {
                mimeType = URLConnection.guessContentTypeFromName(picturePath);
                if (mimeType == null) {
                    router.showSolvoTecDialog(ErrorDialog.build()
                                                    .setText(R.string.solvotec_dialog_text_error)
                                                    .setTracker(ComposerHandler.class, "uploadPicture", "mimeType is null"));
                    composerScene.enablePublishButton();
                    return;
                }
            }
        }
        // The upload's returned href and type become the attachment for the actual post. An upload
        // therefore costs two requests before the post exists.
        TypedFile image = new TypedFile(mimeType, file);
        final Observable<PictureData> observable = feedManager.uploadPicture(image);
        final Observer<PictureData> observer = new Observer<PictureData>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // When handleError returns true, it has dealt with the failure, and this code
                // shows no dialog and leaves the button disabled.
                if (!errorHandler.handleError(throwable)) {
                    throwable.printStackTrace();
                    router.showSolvoTecDialog(ErrorDialog.build()
                                                    .setText(R.string.solvotec_dialog_text_error)
                                                    .setTracker(ComposerHandler.class, "uploadPicture", "PictureData error",
                                                                throwable));
                    composerScene.enablePublishButton();
                }
            }

            @Override
            public void onNext(PictureData pictureData) {
                onPictureUploaded(pictureData);
            }

            public void onPictureUploaded(PictureData pictureData) {
                FeedPostRequest.PostRequestAttachment postRequestAttachment =
                        new FeedPostRequest.PostRequestAttachment(pictureData.href, pictureData.type);
                sendPostWithAttachment(postRequestAttachment, postText);
            }
        };

        observable.subscribe(observer);
    }

    /**
     * Never sends a reshare. Only topic or own-feed posts with an attachment are built here.
     */
    protected void sendPostWithAttachment(FeedPostRequest.PostRequestAttachment postRequestAttachment, String postText) {
        Observable<FeedItemResponse> response = null;
        if (hasTopic) {
            response = feedManager.postToTopic(topicSlug, postText, postRequestAttachment);
        } else {
            response = feedManager.postToFeed(myId, postText, postRequestAttachment);
        }

        sendPost(response);
    }

    /**
     * Results are observed on the main scheduler before any scene calls. On success, the story is
     * added to feeds, logged, and the draft is cleared, in that order. The subscription is kept so
     * onDestroyScene can cancel a post still in flight.
     */
    public void sendPost(Observable<FeedItemResponse> response) {
        Observer<FeedItemResponse> observer = new Observer<FeedItemResponse>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable throwable) {
                if (!errorHandler.handleError(throwable)) {
                    throwable.printStackTrace();
                    router.showSolvoTecDialog(ErrorDialog.build()
                                                    .setText(R.string.solvotec_dialog_text_error)
                                                    .setTracker(ComposerHandler.class, "sendPost", throwable));
                    composerScene.enablePublishButton();
                }
            }

            @Override
            public void onNext(FeedItemResponse feedItemResponse) {
                onResponse(feedItemResponse);
            }

            public void onResponse(FeedItemResponse feedItemResponse) {
                Post story = feedItemResponse.story;
                trackPost(story);
                logPostStory(story.id);
                clearPostData();
            }
        };

        sendSubscription = response
                .observeOn(scheduler)
                .subscribe(observer);
    }

    /**
     * Uses the contentType and actionSource set by the latest publish. topicSlug is passed as it
     * is, and for a post without a topic it may be null.
     */
    protected void logPostStory(String storyId) {
        analytics.trackAction(FeedItemAction.ActionType.POST_STORY, null, storyId,
                              FeedItemAction.PostsSortOrder.NOT_APPLICABLE,
                              contentType,
                              actionSource,
                              null,
                              playerManager.getMyId(),
                              topicSlug);

    }

    /**
     * Every posted story goes into the user's own feed. It also goes into the topic's feeds when a
     * topic was chosen.
     */
    protected void trackPost(Post story) {
        if (hasTopic) {
            feedManager.addToTopicFeeds(story, topicSlug);
        }
        feedManager.addToMyFeed(story);
    }


    /**
     * The dialog receives this handler, so its gallery, camera and remove choices call back into
     * the methods below.
     */
    @Override
    public void onThumbnailClicked() {
        PostPicturePopUpDialog dialog = PostPicturePopUpDialog.createDialog(cameraHelper, this);
        router.displayDialog(dialog);
    }

    @Override
    public void onGalleryClicked(Fragment fragment) {
        cameraHelper.dispatchOpenGalleryIntent(fragment);
    }

    @Override
    public void onCameraClicked(Fragment fragment) {
        cameraHelper.dispatchTakePictureIntent(fragment);
    }

    @Override
    public void onLinkSubmitted(String link) {
        if (composerScene.getThumbnail() != null && composerScene.getThumbnail().getDrawable() != null) {
            return;
        }

        composerScene.startLoadingIndicator();
        link = prependHttp(link);
        link = link.replace(" ", "");
        // An invalid URL clears any preview and shows an error dialog. No request is made.
        if (!urlValidator.isValidUrl(link)) {
            composerScene.clearLinkPreview();
            router.showSolvoTecDialog(ErrorDialog.build()
                                            .setText(R.string.solvotec_dialog_text_error_with_parameter)
                                            .setParams("URL is not valid")
                                            .setTracker(ComposerHandler.class,
                                                        "onLinkSubmitted"));
            return;
        }
        Observable<LinkData> response = feedManager.postLink(link);
        Observer<LinkData> observer = new Observer<LinkData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // Null-checked because the scene field may be unset when the error arrives. The
                // preview is always cleared, even when errorHandler handles the error.
                if (composerScene != null) {
                    composerScene.clearLinkPreview();
                }

                if (errorHandler.handleError(throwable)) {
                    return;
                }

                throwable.printStackTrace();
                router.showSolvoTecDialog(ErrorDialog.build()
                                                .setText(R.string.solvotec_dialog_text_error)
                                                .setTracker(ComposerHandler.class, "onLinkSubmitted", throwable));
            }

            @Override
            public void onNext(LinkData linkData) {
                onLinkLoaded(linkData);
            }

            public void onLinkLoaded(LinkData linkData) {
                composerScene.setLinkPreview(linkData.details.title,
                                             linkData.details.url,
                                             linkData.details.description,
                                             picasso,
                                             linkData.details.thumbnailUrl);
                linkPreview = linkData;
            }
        };

        linkSubscription = response
                .observeOn(scheduler)
                .subscribe(observer);

        // Disabled once the request is subscribed, so a picture cannot be added next to a link.
        composerScene.disableGalleryAndCameraButtons();
    }

    @Override
    public void onReShare(FeedItemUi fUi) {
        composerScene.setReSharePreview(fUi, picasso);
    }

    protected String prependHttp(String link) {
        if (link.startsWith("http://") || link.startsWith("https://")) {
            return link;
        }
        return "http://" + link;
    }

    /**
     * Acts only after a URL has been followed by whitespace, which signals that the user finished
     * typing it, and only if no link is attached yet. It then submits the first
     * whitespace-separated word that fully matches WEB_URL. For example, "see example.com now"
     * submits "example.com". The pattern is compiled again on every call.
     */
    @Override
    public void previewURL(String text) {
        Pattern linkStartPattern = Pattern.compile(".*"+Patterns.WEB_URL.pattern()+"\\s");
        Matcher isEndTyped = linkStartPattern.matcher(text);

        if (!(isEndTyped.find()) || composerScene.hasLink()) {
            return;
        }

        String[] textArray = text.split("\\s+");
        for (String word : textArray) {
            if (isWebUrl(word)) {
                onLinkSubmitted(word);
                return;
            }
        }
    }

    /**
     * Uses matches(), so the whole word must be a URL, unlike the find() check in previewURL.
     */
    public boolean isWebUrl(String url) {
        Matcher matcher = Patterns.WEB_URL.matcher(url);
        return matcher.matches();
    }

    /**
     * CameraHelper handles the result first, which may lead to pictureIsReady. The keyboard
     * reopens 200 ms later through a Handler bound to the calling thread's Looper.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        cameraHelper.onActivityResult(activity, requestCode, resultCode, data);
        Runnable openKeyboard = new Runnable() {
            @Override
            public void run() {
                composerScene.showKeyboard();
            }
        };
        new Handler().postDelayed(openKeyboard, 200);
    }

    @Override
    public String getPlayerName() {
        return player.name;
    }

    @Override
    public void removePicture() {
        composerScene.clearThumbnail();
        cameraHelper.clearPicture();

    }

    /**
     * CameraHelper.Listener callback. It scales the new picture to the scene's thumbnail size, as
     * bindScene does when restoring a draft.
     */
    @Override
    public void pictureIsReady() {
        Rect imageSize = composerScene.getThumbnailSize();
        Bitmap thumbnail = cameraHelper.getPicture(imageSize.width(), imageSize.height());
        composerScene.setThumbnail(thumbnail);
    }

    @Override
    public String polishUrl(String url) {
        return Utils.stripScheme(url);
    }

    /**
     * Hides the keyboard before the destination scene opens with the animated top bar.
     */
    @Override
    public void pickTopicToComposeIn() {
        composerScene.hideKeyboard();
        router.displayScene(ComposerDestinationScene.class, null, Router.Navigators.TOP_BAR_WITH_ANIMATION);
    }

    @Override
    public void clearTopicFromPostDestination() {
        resetTopicState();
    }

    /**
     * Clears the flag and both preferences. The topicSlug and topicName fields keep their values.
     */
    private void resetTopicState() {
        hasTopic = false;
        topicNamePrefs.set(null);
        topicSlugPrefs.set(null);
    }

    /**
     * Produces arguments that bindScene treats as the topic case. For example,
     * createTopicBundle("cars", "Cars") sets hasTopic and shows "Cars" as the topic name.
     */
    public static Bundle createTopicBundle(String slug, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(TOPIC_SLUG, slug);
        bundle.putString(TOPIC_NAME, name);
        return bundle;
    }

}
