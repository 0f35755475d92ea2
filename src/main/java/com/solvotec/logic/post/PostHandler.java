/*
 * Drives the post-composing scene: the user writes text and may attach either a picture, through
 * CameraHelper, or a link whose preview comes from FeedManager. The draft is kept in static fields
 * between removing and re-adding the scene. To publish a picture, the handler first processes the
 * file, works out its MIME type and uploads it, then posts with the returned attachment. A link or
 * plain text is posted directly. Successful posts are added to the user's feed and the draft is
 * cleared; failures not claimed by errorHandler show an error dialog.
 */
package com.solvotec.logic.post;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import com.solvotec.entities.feed.FeedItem;
import app.events.Player;
import com.solvotec.entities.posts.LinkData;
import com.solvotec.entities.posts.PictureData;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.R;
import com.solvotec.logic.URLValidator;
import com.solvotec.logic.feed.FeedManager;
import com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI;
import com.solvotec.service.model.feed.api.requests.FeedPostRequest;
import com.solvotec.service.model.feed.api.response.FeedItemResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.bitmap.BitmapUtilities;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.post.PostPicturePopUpDialog;
import com.solvotec.ui.post.PostPicturePopUpHandler;
import com.solvotec.ui.post.PostSceneAdapter;
import com.solvotec.ui.post.PostSceneHandler;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import o.ufba2;
import o.ufba2$4;

import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.DexLoader1;

public class PostHandler implements PostSceneHandler, PostPicturePopUpHandler, CameraHelper.Listener {

	/**
	 * Static, so the draft picture path and text outlive this handler. onRemoveScene stores them,
	 * onAddScene restores them, and clearPostData resets both to null.
	 */
	protected static String tempCachedPictureUrl = null;
	protected static String tempCachedPostText = null;

	/**
	 * Profile picture URL, chosen once in the constructor from the player; later changes to the
	 * player are not picked up.
	 */
	protected String pictureUrl;

	private final FeedItemActionAnalyticsI feedItemActionAnalytics;

	protected final FeedManager feedManager;
	protected final SolvoTecErrorHandler errorHandler;
	protected final Picasso picasso;
	protected final Router router;
	protected final CameraHelper cameraHelper;
	protected final PictureChooser pictureChooser;
	protected final String playerId;
	private final Player fullPlayer;

	protected PostSceneAdapter sceneAdapter;
	/**
	 * Set only by a successful link lookup in onLinkSubmitted, and read by onPublishClicked when
	 * the scene reports a link.
	 */
	protected LinkData linkData;

	private final ufba2 marketingManager;
	private final TranslationHandler translationHandler;

	protected final URLValidator urlValidator;

	@Inject
	public PostHandler(Player fullPlayer, CameraHelper cameraHelper, FeedManager feedManager, PlayerManager playerManager,
                       Picasso picasso, SolvoTecErrorHandler errorHandler, Router router, URLValidator urlValidator, PictureChooser pictureChooser,
                       ufba2 marketingManager, TranslationHandler translationHandler, FeedItemActionAnalyticsI feedItemActionAnalytics
	) {
		this.fullPlayer = fullPlayer;
		this.feedManager = feedManager;
		this.picasso = picasso;
		this.errorHandler = errorHandler;
		this.router = router;
		this.cameraHelper = cameraHelper;
		this.pictureChooser = pictureChooser;
		this.marketingManager = marketingManager;
		this.translationHandler = translationHandler;
		this.feedItemActionAnalytics = feedItemActionAnalytics;
		// Registering as the listener is what routes pictureIsReady back to this handler.
		this.cameraHelper.setListener(this);
		this.urlValidator = urlValidator;
		final Player player = playerManager.getPlayer();
		playerId = playerManager.getMyId();
		pictureUrl = pictureChooser.resolveOffer(player);
	}

	@Override
	public void onAddScene(PostSceneAdapter sceneAdapter, Bundle instanceState) {
		this.sceneAdapter = sceneAdapter;

		sceneAdapter.setProfilePicture(picasso, pictureUrl);
		// Passing the cached path, even when it is null, makes the camera helper match the
		// restored draft.
		cameraHelper.setCurrentPicturePath(tempCachedPictureUrl);

		if(tempCachedPostText != null) {
			sceneAdapter.setPostText(tempCachedPostText);
		}

		// The thumbnail is rebuilt only for a cached picture, scaled to the adapter's thumbnail
		// size.
		if(tempCachedPictureUrl != null) {
			Rect size = sceneAdapter.getThumbnailSize();
			Bitmap smallBitmap = this.cameraHelper.getPicture(size.width(), size.height());

			sceneAdapter.setThumbnail(smallBitmap);
		}
	}

	@Override
	public void onSetTopBar() {
	}

	@Override
	public void onResumeScene() {
		router.setNavigationVisible(Router.Navigators.TOP_BAR);
		sceneAdapter.showKeyboard();
	}

	@Override
	public void onRemoveScene() {
		// Saved before the scene goes away, so reopening it, even with a new handler, restores the
		// draft.
		tempCachedPictureUrl = cameraHelper.getCurrentPicturePath();
		tempCachedPostText = sceneAdapter.getPostText();
		sceneAdapter.hideKeyboard();

		router.setNavigationVisible(Router.Navigators.BOTH);
	}

	@Override
	public void clearPostData() {
		// Resetting the statics as well as the views keeps the next onAddScene from bringing the
		// sent draft back.
		tempCachedPictureUrl = null;
		tempCachedPostText = null;
		cameraHelper.clearPicture();
		sceneAdapter.setPostText("");
		sceneAdapter.clearThumbnail();
		sceneAdapter.dismiss();
	}

	@Override
	public void onPublishClicked(String text) {
		try {
			// Disabled first so a second tap cannot post twice. The failure paths below re-enable
			// it, except where errorHandler reports the error as handled.
			sceneAdapter.disablePublishButton();

			// A picture takes priority over a link: if both are attached, only the picture is
			// sent.
			if (cameraHelper.hasPicture()) {
				uploadPicture(text);
			}
			else if (sceneAdapter.hasLink()) {
				// Uses linkData from the last successful onLinkSubmitted lookup.
				final FeedPostRequest.PostRequestAttachment attach = new FeedPostRequest.PostRequestAttachment(linkData.href, linkData.type);
				sendPost(feedManager.postToFeed(playerId, text, attach));
			} else {
				sendPost(feedManager.postToFeed(playerId, text, null));
			}

			// These two calls run as soon as the post is started, before any upload or post result
			// arrives.
			marketingManager.ˊ.submit(new ufba2$4(marketingManager));
			// Reads a static enum constant by reflection through DexLoader1. A checked exception
			// from that lookup lands in the catch below.
			feedItemActionAnalytics.onAction$6364c80e((Enum) DexLoader1.findClass("o.\u2134$\u02ca").getField("\u02cf").get(null));
		} catch (Throwable undeclared) {
			// rethrow lets checked throwables leave a method that declares none. Writing throw in
			// front tells the compiler that this path ends here.
			throw rethrow(undeclared);
		}
	}

	protected void uploadPicture(final String text) {
		final String path = cameraHelper.getCurrentPicturePath();

		File imageFile;
		BitmapUtilities bUtil = new BitmapUtilities();
		try {
			// If processing fails, the error is only printed and the button re-enabled; no dialog
			// is shown.
			imageFile = bUtil.processPicture(sceneAdapter.getContext(), path);
		} catch (Exception e) {
			e.printStackTrace();
			sceneAdapter.enablePublishButton();
			return;
		}

		// The MIME type is tried first from the file extension, then from the content resolver for
		// the picture URI, then from URLConnection's guess from the name. For a path ending in
		// .JPG, the extension is lowercased to jpg and the first step already gives image/jpeg.
		String extension = MimeTypeMap.getFileExtensionFromUrl(path);
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());

		if (mimeType == null) {
			mimeType = sceneAdapter.getContext().getContentResolver().getType(cameraHelper.getCurrentPictureUri());

			if (mimeType == null) {
				mimeType = URLConnection.guessContentTypeFromName(path);

				// Only when all three sources fail is the upload abandoned with an error dialog.
				if (mimeType == null) {
					router.showSolvoTecDialog(
							ErrorDialog.build()
									.setText(R.string.solvotec_dialog_text_error)
					);
					sceneAdapter.enablePublishButton();
					return;
				}
			}
		}

		final TypedFile typedFile = new TypedFile(mimeType, imageFile);

		feedManager.uploadPicture(typedFile)
				.subscribe(new Observer<PictureData>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// When handleError returns true, nothing in this branch runs, including
						// re-enabling the button.
						if(!errorHandler.handleError(e)) {
							e.printStackTrace();
							router.showSolvoTecDialog(
									ErrorDialog.build()
											.setText(R.string.solvotec_dialog_text_error)
							);
							sceneAdapter.enablePublishButton();
						}
					}

					@Override
					public void onNext(PictureData data) {
						final FeedPostRequest.PostRequestAttachment attachment = new FeedPostRequest.PostRequestAttachment(data.href, data.type);
						// The uploaded picture's href and type become the post attachment, so the
						// post is only sent after the upload succeeds.
						processPicturePosting(attachment, text);
					}
				});
	}

	protected void processPicturePosting(FeedPostRequest.PostRequestAttachment attachment, String text) {
		sendPost(feedManager.postToFeed(playerId, text, attachment));
	}

	public void sendPost(Observable<FeedItemResponse> post) {
		Observer<FeedItemResponse> observer = new Observer<FeedItemResponse>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				if(!errorHandler.handleError(e)) {
					e.printStackTrace();
					router.showSolvoTecDialog(
							ErrorDialog.build()
									.setText(R.string.solvotec_dialog_text_error)
					);
					sceneAdapter.enablePublishButton();
				}
			}

			@Override
			public void onNext(FeedItemResponse feedItemResponse) {
				addFeedItemAndCache(feedItemResponse.story);
				clearPostData();
			}
		};

		// Results are delivered on the main thread because onNext and onError touch the scene's
		// views.
		post.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	protected void addFeedItemAndCache(FeedItem story){
		feedManager.addFeedItemToUserFeed(story);
	}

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
	public void onLinkSubmitted(String text) {
		final String url = prependHTTPToURLIfNeeded(text).replace(" ","");

		// This uses urlValidator, which is separate from the pattern check in isURLValid.
		if (!urlValidator.isURLValid(url)) {
			sceneAdapter.clearLinkPreview();
			router.showSolvoTecDialog(
					ErrorDialog.build()
							.setText(R.string.solvotec_dialog_text_error_with_parameter)
							.setParams("URL is not valid")
			);

			return;
		}

		final Observable<LinkData> link = feedManager.attachLink(url);

		final Observer<LinkData> observer = new Observer<LinkData>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				sceneAdapter.clearLinkPreview();
				if(!errorHandler.handleError(e)) {
					e.printStackTrace();
					router.showSolvoTecDialog(
							ErrorDialog.build()
									.setText(R.string.solvotec_dialog_text_error)
					);
				}
			}

			@Override
			public void onNext(LinkData linkAttach) {
				sceneAdapter.setLinkPreview(linkAttach.details.title, linkAttach.details.url, linkAttach.details.description, picasso, linkAttach.details.thumbnailUrl);
				// Stored so onPublishClicked can build the link attachment from it.
				linkData = linkAttach;
			}


		};


		link
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	protected String prependHTTPToURLIfNeeded(String url) {
		// The prefix test is case-sensitive and only recognises http and https.
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}

		return url;
	}

	@Override
	public void previewURL(final String message) {
		// The trailing \s means a URL only triggers once whitespace follows it. A link still being
		// typed at the end of the message is not looked up yet.
		final Pattern urlPattern = Pattern.compile(".*" + Patterns.WEB_URL.pattern() + "\\s");
		final Matcher urlMatcher = urlPattern.matcher(message);

		if (urlMatcher.find()) {
			// Skipped when a link is already attached. Otherwise the first whitespace-separated
			// token that is a full URL is submitted, and the rest are ignored.
			if(!sceneAdapter.hasLink()) {
				final String[] splitted = message.split("\\s+");
				for (int i = 0; i < splitted.length; i++) {
					if (isURLValid(splitted[i])) {
						onLinkSubmitted(splitted[i]);
						return;
					}
				}
			}
		}

	}

	/**
	 * matches() requires the whole string to be a URL, unlike the find() in previewURL.
	 */
	public boolean isURLValid(final String s) {
		final Pattern pattern = Patterns.WEB_URL;
		final Matcher matcher = pattern.matcher(s);
		return matcher.matches();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		cameraHelper.onActivityResult(activity, requestCode, resultCode, data);

		// Show the keyboard again after a short delay
		Runnable r = new Runnable() {
			@Override
			public void run() {
				sceneAdapter.showKeyboard();
			}
		};
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, normally the main thread.
		new Handler().postDelayed(r,200);
	}

	@Override
	public String getPlayerName() {
		return fullPlayer.name;
	}

	@Override
	public void removePicture() {
		sceneAdapter.clearThumbnail();
		cameraHelper.clearPicture();
	}

	@Override
	public void pictureIsReady() {
		// Called by the camera helper once a picture is available. It scales the picture to the
		// thumbnail size, as onAddScene does for a cached picture.
		Rect size = sceneAdapter.getThumbnailSize();
		Bitmap smallBitmap = this.cameraHelper.getPicture(size.width(), size.height());

		sceneAdapter.setThumbnail(smallBitmap);
	}

	// Rethrows checked exceptions from the reflective lookup without declaring them
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown unchanged and
		// the RuntimeException return value is never produced.
		throw (T) thrown;
	}

}
