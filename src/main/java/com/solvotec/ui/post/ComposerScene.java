/*
 * Drives the post composer screen: it binds the layout's views, passes every user action to the
 * injected ComposerSceneHandler, and implements the ComposerSceneAdapter calls the handler makes
 * back, such as link previews, thumbnails, re-share previews, the loading spinner and the
 * level-restriction view. The composer's state lives in view visibility: thumbnail, linkView and
 * reShareView being VISIBLE or GONE is what hasLink, isReShare, the text watcher and the
 * publish-button checks read. Publish is enabled when there is text within the character limit or
 * an attachment. Attachments exclude each other: a thumbnail disables the link button, while a
 * link or a re-share disables camera and gallery. setupView must run before the other view
 * methods, because it assigns every view field they use.
 */
package com.solvotec.ui.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.solvotec.ui.R;
import com.solvotec.ui.ViewUtils;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.ColorUtilities;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.styles.Replacement;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.FeedLinkView;
import com.solvotec.ui.widget.ProfilePicture;
import com.solvotec.ui.widget.ReShareView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Acts as the view for the handler and routes its own taps through one onClick, which switches on
 * a ButtonType tag stored on each view.
 */
public class ComposerScene extends BaseFragment
        implements View.OnClickListener, ComposerSceneAdapter, IRoutable {
    private static final String TAG = "ComposerScene";
    private TextView publishButton;
    private ImageView thumbnail;
    private ImageView cameraButton;
    private ImageView galleryButton;
    private ImageView linkButton;
    protected EditText textInput;
    @Inject
    ComposerSceneHandler sceneHandler;
    @Inject
    Router router;
    @Inject
    TranslationHandler translationHandler;
    @Inject
    TimeUtilities timeUtilities;
    @Inject
    StyleFactory styleFactory;
    /**
     * Its visibility is the single record of whether a link is attached; hasLink and the publish
     * checks read it.
     */
    @VisibleForTesting
    protected FeedLinkView linkView;

    private TextView choosePostTargetLabel;
    private ImageView chooseDestinationIcon;

    private ProfilePicture profilePicture;

    private ProfilePicture lvlRestrictedProfilePicture;
    private GothamTextView lvlRestrictedTopicInfo;
    private GothamTextView lvlRestrictionLockNumber;
    private GothamTextView lvlRestrictionExplanation;

    private ViewSwitcher viewSwitcher;
    /**
     * Child indexes of viewSwitcher: 0 shows the normal composer, 1 shows the level-restriction
     * view.
     */
    private static final int NO_LVL_RESTRICTION_SWITCHER_INDEX = 0;
    private static final int LVL_RESTRICTION_SWITCHER_INDEX = 1;

    /**
     * The topic chosen as the destination; null means the post goes to the player's followers. It
     * is read by setDestinationLabel and showLvlRestriction.
     */
    private String topicName;

    private TextView characterLimitLabel;
    private ReShareView reShareView;
    private ImageView reShareIcon;
    private Bitmap enabledHeart;
    private Bitmap enabledChatBubble;
    private int enabledRed;
    private int enabledBlue;
    private StyleSheet mainStyleSheet;

    public ComposerScene() {
        super(R.layout.scene_composer);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        // Returns the injected field itself, so it is null if called before injection.
        return sceneHandler;
    }

    @Override
    protected void setupView(View view) {
        // Always starts on the normal composer; only showLvlRestriction switches to the
        // restriction child.
        viewSwitcher = (ViewSwitcher) view.findViewById(R.id.view_switcher);
        viewSwitcher.setDisplayedChild(NO_LVL_RESTRICTION_SWITCHER_INDEX);

        lvlRestrictionLockNumber = (GothamTextView) view.findViewById(R.id.lvl_restriction_lock_number);
        lvlRestrictionExplanation = (GothamTextView) view.findViewById(R.id.lvl_restriction_explanation);
        lvlRestrictedTopicInfo = (GothamTextView) view.findViewById(R.id.lvl_restricted_topic_info);
        profilePicture = (ProfilePicture) view.findViewById(R.id.profile_picture);
        lvlRestrictedProfilePicture = (ProfilePicture) view.findViewById(R.id.lvl_restricted_profile_picture);
        textInput = (EditText) view.findViewById(R.id.post_input);
        publishButton = (TextView) view.findViewById(R.id.publish_btn);
        thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        cameraButton = (ImageView) view.findViewById(R.id.camera_btn);
        linkButton = (ImageView) view.findViewById(R.id.link_btn);
        galleryButton = (ImageView) view.findViewById(R.id.gallery_btn);
        TextView cancelButton = (TextView) view.findViewById(R.id.cancel_btn);
        View windowBackground = view.findViewById(R.id.window_background);
        linkView = (FeedLinkView) view.findViewById(R.id.link_content);

        characterLimitLabel = (TextView) view.findViewById(R.id.character_limit_label);
        // Nothing has been typed yet, so the label first shows the full maximum as the remaining
        // count.
        characterLimitLabel.setText(Integer.toString(getResources().getInteger(R.integer.max_characters_in_a_post)));

        choosePostTargetLabel = (TextView) view.findViewById(R.id.choose_post_target_label);
        chooseDestinationIcon = (ImageView) view.findViewById(R.id.choose_destination_icon);

        reShareView = (ReShareView) view.findViewById(R.id.re_share_content);
        // These resolved colours tint the like and comment counts in the re-share preview.
        enabledRed = view.getResources().getColor(R.color.red_primary);
        enabledBlue = view.getResources().getColor(R.color.blue_primary);
        enabledHeart = ColorUtilities.colorBitmap(view.getContext(), R.drawable.icon_feed_like, enabledRed);
        enabledChatBubble = ColorUtilities.colorBitmap(view.getContext(), R.drawable.icon_feed_comment, enabledBlue);
        reShareIcon = (ImageView) view.findViewById(R.id.re_share_icon);
        //set the custom fonts
        reShareView.getLabel().setTypeface(FontManager.getTypeface(getActivity(), FontManager.FontName.GOTHAM_MEDIUM));
        reShareView.getDateLabel().setTypeface(FontManager.getTypeface(getActivity(), FontManager.FontName.GOTHAM_MEDIUM));
        reShareView.getLikesCountLabel().setTypeface(FontManager.getTypeface(getActivity(), FontManager.FontName.GOTHAM_MEDIUM));
        reShareView.getCommentsCountLabel().setTypeface(FontManager.getTypeface(getActivity(), FontManager.FontName.GOTHAM_MEDIUM));

        // Style used by setReSharePreview to turn the feed item's label and text into spannables.
        mainStyleSheet = StyleSheet.fromStyle(getActivity(), R.style.feed_item_text);

        // Each clickable view gets a ButtonType tag because onClick switches on it.
        // chooseDestinationIcon gets its listener here, but its tag is only set later by
        // setDestinationLabel, which onActivityCreated calls.
        cameraButton.setOnClickListener(this);
        cameraButton.setTag(ButtonType.CAMERA);
        galleryButton.setOnClickListener(this);
        galleryButton.setTag(ButtonType.GALLERY);
        linkButton.setOnClickListener(this);
        linkButton.setTag(ButtonType.LINK);
        thumbnail.setOnClickListener(this);
        thumbnail.setTag(ButtonType.THUMBNAIL);
        cancelButton.setOnClickListener(this);
        cancelButton.setTag(ButtonType.CANCEL);
        publishButton.setOnClickListener(this);
        publishButton.setTag(ButtonType.PUBLISH);
        windowBackground.setOnClickListener(this);
        windowBackground.setTag(ButtonType.WINDOW);
        choosePostTargetLabel.setOnClickListener(this);
        choosePostTargetLabel.setTag(ButtonType.DESTINATION_FOLLOWERS);
        chooseDestinationIcon.setOnClickListener(this);

        // The input is empty and there is no attachment yet, so publishing starts disabled.
        disablePublishButton();

        // Both pictures are for display only, so taps on them do nothing.
        profilePicture.setClickable(false);
        lvlRestrictedProfilePicture.setClickable(false);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a limit of 300, for example: typing 12 characters with no attachment
                // enables publish. Deleting back to 0 characters disables it again. Going up to
                // 305 characters disables it only if neither a thumbnail nor a link is showing;
                // otherwise the button stays enabled.
                int length = s.length();
                updateCharacterLimit(length);

                int maxCharacterCount = getResources().getInteger(R.integer.max_characters_in_a_post);
                boolean controlDataMissing = length <= 0 || length > maxCharacterCount;

                /* When we reach this point and the control data is missing and the
                thumbnail and the link are also missing disable the publish button.
                This can happen when we delete all of the text and there is also no
                thumbnail or link */
                if (controlDataMissing &&
                        thumbnail.getVisibility() == View.GONE &&
                        linkView.getVisibility() == View.GONE) {
                    disablePublishButton();
                } else if (!publishButton.isClickable()) {
                    enablePublishButton();
                }

                // The handler receives the full text on every keystroke, not only the changed
                // range.
                getHandler().previewURL(getPostText());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        textInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hint comes from the translation key, and focus goes to the input so typing can start
        // at once.
        textInput.setHint(translationHandler.translate("[[post-composer.default-placeholder]]"));
        textInput.requestFocus();

        // The camera button is hidden, not just disabled, when the device reports neither a back
        // nor a front camera.
        if (!hasCamera()) {
            cameraButton.setVisibility(View.GONE);
        }
        // Sets the initial label and the icon tag before the user can tap either of them.
        setDestinationLabel(false);
    }

    /**
     * Writes "<player name> <destination text>" into choosePostTargetLabel and colours the
     * destination part blue. With no topic, the label falls back to the translated followers text
     * and the icon is turned into a picker.
     */
    private void setDestinationLabel(boolean cleanableTopic) {
        String destinationLabel = topicName;
        CharSequence followersLabel;
        if (destinationLabel == null) {
            followersLabel = translationHandler.translate("[[post-composer.target-my-followers]]");
            destinationLabel = followersLabel.toString();

            setBackgroundDrawable(chooseDestinationIcon, R.drawable.icon_options_arrow_right);

            chooseDestinationIcon.setTag(ButtonType.DESTINATION_FOLLOWERS);
        } else {
            // A cleanable topic gets an icon that clears it when tapped.
            if (cleanableTopic) {
                setBackgroundDrawable(chooseDestinationIcon, R.drawable.icon_notifications_hide);
                chooseDestinationIcon.setTag(ButtonType.CLEAR_TOPIC);
            } else {
                // Otherwise the label is only marked as posting in the topic.
                choosePostTargetLabel.setTag(ButtonType.IN_TOPIC);
            }
        }

        // The translated destination text gets the destination label as its argument; the player
        // name is then put in front of it.
        CharSequence destinationText = translationHandler.translate("[[post-composer.target-destination]]", destinationLabel);
        Spannable span = new SpannableString(sceneHandler.getPlayerName() + " " + destinationText);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.blue_primary));
        // Colours the last destinationLabel.length() characters. This covers the label only when
        // the translated text ends with it: for "Ann in Cats" (11 characters) and the label
        // "Cats", characters 7 to 11 are coloured.
        span.setSpan(fcs, span.length() - destinationLabel.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        choosePostTargetLabel.setText(span);
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint("NewApi")
    private void setBackgroundDrawable(View view, int drawableResourceId) {
        // Before API 16 only the older setBackgroundDrawable exists, and from API 16 on
        // setBackground is used; both set the same drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(getResources().getDrawable(drawableResourceId));
        } else {
            view.setBackground(getResources().getDrawable(drawableResourceId));
        }
    }

    @Override
    public void setProfilePicture(Picasso picasso, String pictureUrl) {
        // Both pictures get the same picture, so the normal view and the restriction view show the
        // same player.
        profilePicture.setPicture(picasso, pictureUrl, getResources().getColor(R.color.white));
        lvlRestrictedProfilePicture.setPicture(picasso, pictureUrl, getResources().getColor(R.color.white));
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    @Override
    public void showKeyboard() {
        // The soft-input request is made between lockOrientation and releaseOrientationLock on the
        // router, and the lock is released right after the request is issued.
        router.lockOrientation();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
        router.releaseOrientationLock();
    }

    @Override
    public void disablePublishButton() {
        // Touches the views directly, so it has to be called on the UI thread, unlike
        // enablePublishButton.
        publishButton.setClickable(false);
        publishButton.setEnabled(false);
        publishButton.setTextColor(getResources().getColor(R.color.gray_primary_lighter));
    }

    @Override
    public void enablePublishButton() {
        Activity activity = getActivity();
        // A detached fragment has no activity; the call then does nothing and the button keeps its
        // current state.
        if (activity == null) {
            return;
        }
        // Posting through runOnUiThread lets callers that are off the main thread enable the
        // button; on the UI thread it runs immediately.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                publishButton.setClickable(true);
                publishButton.setEnabled(true);
                publishButton.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        // Hides the keyboard before the router toggles this scene, while textInput still has a
        // window token.
        router.toggleScene(ComposerScene.class);
    }

    @Override
    public void setPostText(String text) {
        textInput.setText(text);
    }

    @Override
    public String getPostText() {
        return textInput.getText().toString();
    }

    @Override
    public Rect getThumbnailSize() {
        // getDimension returns pixels as a float, and rounding gives whole pixels; for example,
        // 72.6 becomes 73.
        int width = Math.round(getResources().getDimension(R.dimen.thumbnail_width));
        int height = Math.round(getResources().getDimension(R.dimen.thumbnail_height));
        return new Rect(0, 0, width, height);
    }

    @Override
    public void setLinkPreview(String title, final String url, String description, Picasso picasso, String thumbnailURL) {
        // Shows a grey placeholder while loading, then scales the image to fill the thumbnail view
        // and crops the overflow.
        picasso.load(thumbnailURL).placeholder(R.drawable.rect_background_gray).fit().centerCrop().into(linkView.getThumbnail());
        ViewUtils.setTopAndBottomMargin(linkView, 10);
        // The preview has arrived, so the spinner started for the link request is stopped.
        stopLoadingIndicator();

        // Tapping the preview opens a one-item menu whose only entry removes the link.
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence[] items = {translationHandler.translate("[[post-composer.delete-link]]")};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the delete entry, the only item in the list.
                        if (which == 0) {
                            clearLinkPreview();
                            int length = getPostText().length();
                            // The link was just removed, so only the text and the thumbnail can
                            // still allow publishing: empty or over-limit text with no thumbnail
                            // disables the button.
                            if ((length <= 0 || length > getResources().getInteger(R.integer.max_characters_in_a_post)) &&
                                    thumbnail.getVisibility() == View.GONE) {
                                disablePublishButton();
                            }
                        }
                    }
                });
                builder.show();
            }
        });

        // The handler's polished form of the URL is the one displayed; the raw url is only passed
        // to it.
        String polishedUrl = sceneHandler.polishUrl(url);

        linkView.setTitle(title);
        linkView.setUrl(polishedUrl);
        linkView.setDescription(description);
        linkView.setVisibility(View.VISIBLE);

        // A link alone is enough to publish, even if no text has been typed.
        enablePublishButton();
        showKeyboard();
    }

    @Override
    public void setReSharePreview(FeedItemUi feedItemUi, Picasso picasso) {
        // The re-share icon takes the place of the player's own picture, and the input is moved to
        // sit to the right of that icon.
        profilePicture.setVisibility(View.GONE);
        reShareIcon.setVisibility(View.VISIBLE);
        reShareView.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) textInput.getLayoutParams();
        rp.addRule(RelativeLayout.RIGHT_OF, reShareIcon.getId());
        textInput.setLayoutParams(rp);

        // With a topic, the label is rebuilt as "author posted in topic", with links to both; the
        // new label replaces the one stored on feedItemUi.
        if (feedItemUi.topic != null) {
            feedItemUi.mainLabel = styleFactory.processStyleFromTranslationKey("[[feed-item-story.x-posted-in-label]]",
                    Replacement.link(feedItemUi.authorName, getAuthorLink(feedItemUi)),
                    Replacement.link(feedItemUi.topic.name, getTopicLink(feedItemUi))
            );
        }

        // createSpannable is called on mainLabel without a null check, so when topic is null the
        // caller must already have set mainLabel.
        reShareView.setLabel(feedItemUi.mainLabel.createSpannable(mainStyleSheet));
        if (feedItemUi.postedText != null) {
            reShareView.setText(feedItemUi.postedText.createSpannable(mainStyleSheet));
        }

        // The nested link preview is filled and shown only when the shared item has a link URL.
        if (feedItemUi.linkUrl != null) {
            reShareView.getLinkView().setVisibility(View.VISIBLE);
            reShareView.getLinkView().setTitle(feedItemUi.linkTitle);
            reShareView.getLinkView().setDescription(feedItemUi.linkDescription);
            reShareView.getLinkView().setUrl(feedItemUi.linkUrl);


            picasso.load(feedItemUi.linkThumbnailUrl)
                    .placeholder(R.drawable.rect_background_gray)
                    .fit()
                    .centerCrop()
                    .into(reShareView.getLinkView().getThumbnail());
        }

        // The image loads without fit or crop; its size is set afterwards by
        // ViewUtils.adjustWidthAndHeight.
        if (feedItemUi.contentUrl != null) {
            picasso.load(feedItemUi.contentUrl)
                    .placeholder(R.drawable.rect_background_gray)
                    .into(reShareView.getThumbnail());
            ViewUtils.adjustWidthAndHeight(feedItemUi, getActivity(), reShareView.getThumbnail());
        }
        // A medium picture URL chooses the medium-and-small square pair; otherwise the big round
        // picture is used. The tint is turned off in both cases.
        if (feedItemUi.mediumPictureUrl != null) {
            reShareView.getProfilePictureContainer().setMediumAndSmallSquare(picasso, feedItemUi.mediumPictureUrl, feedItemUi.smallPictureUrl, View.GONE);
            reShareView.getProfilePictureContainer().getMedium().disableTint();
        } else {
            reShareView.getProfilePictureContainer().setBigRound(picasso, feedItemUi.bigPictureUrl);
            reShareView.getProfilePictureContainer().getBigRound().disableTint();
        }

        showLikeStatus(feedItemUi);
        showCommentStatus(feedItemUi);
        showDate(feedItemUi);

        // A re-share can be published as it is, and it excludes every other attachment, so camera,
        // gallery and link are all disabled.
        enablePublishButton();
        disableGalleryAndCameraButtons();
        disableLinkButton();
    }

    private void showLikeStatus(FeedItemUi feedItemUi) {
        // Items of type MANY never show a like count, whatever likeCount holds.
        if (feedItemUi.type == FeedItemUi.Type.MANY) {
            reShareView.getLikesCountLabel().setVisibility(View.GONE);
            return;
        }

        // A count of zero or less hides the label; a positive count shows it in red.
        if (feedItemUi.likeCount <= 0) {
            reShareView.getLikesCountLabel().setVisibility(View.GONE);
        } else {
            reShareView.getLikesCountLabel().setVisibility(View.VISIBLE);
            reShareView.getLikesCountLabel().setTextColor(enabledRed);
            setLikesCount(feedItemUi.likeCount);
        }
    }

    private void showCommentStatus(FeedItemUi feedItemUi) {
        // Hidden for a count of zero or less and for items of type MANY; otherwise it is shown in
        // blue.
        if (feedItemUi.commentCount <= 0 ||
                feedItemUi.type == FeedItemUi.Type.MANY) {
            reShareView.getCommentsCountLabel().setVisibility(View.GONE);
        } else {
            reShareView.getCommentsCountLabel().setVisibility(View.VISIBLE);
            reShareView.getCommentsCountLabel().setTextColor(enabledBlue);
            setCommentCount(feedItemUi.commentCount);
        }
    }

    private void showDate(FeedItemUi feedItemUi) {
        // The timestamp becomes relative text through the injected time utilities, using the
        // translation handler for the wording.
        reShareView.setDateLabel(timeUtilities.getRelativeTimeSpanString(translationHandler, feedItemUi.timestamp));
    }

    private void setCommentCount(Integer commentCount) {
        // A null count hides the label and clears its text, so an old value cannot show through
        // later.
        if (commentCount == null) {
            reShareView.getCommentsCountLabel().setVisibility(View.GONE);
            reShareView.getCommentsCountLabel().setText(null);
        } else {
            reShareView.getCommentsCountLabel().setVisibility(View.VISIBLE);
            reShareView.getCommentsCountLabel().setText(commentCount.toString());
        }
    }

    private void setLikesCount(Integer likeCount) {
        // A null count hides the label and clears its text, the same way setCommentCount does.
        if (likeCount == null) {
            reShareView.getLikesCountLabel().setVisibility(View.GONE);
            reShareView.getLikesCountLabel().setText(null);
        } else {
            reShareView.getLikesCountLabel().setVisibility(View.VISIBLE);
            reShareView.getLikesCountLabel().setText(likeCount.toString());
        }
    }

    private String getAuthorLink(FeedItemUi feedItemUi) {
        return "solvotec://players/" + feedItemUi.authorId;
    }

    private String getTopicLink(FeedItemUi feedItemUi) {
        // Reads topic.slug, so it is only valid when feedItemUi.topic is non-null, as in its
        // single call site.
        return "solvotec://topics/" + feedItemUi.topic.slug;
    }

    @Override
    public boolean hasLink() {
        // Reads the attachment state from visibility; clearLinkPreview sets it to GONE.
        return linkView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isReShare() {
        return reShareView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setTopicName(String topicName) {
        // Only stores the name; the label is redrawn only by a later setDestination or
        // setDestinationLabel call.
        this.topicName = topicName;
    }

    @Override
    public void setDestination(boolean cleanableTopic) {
        setDestinationLabel(cleanableTopic);
    }

    @Override
    public void setThumbnail(Bitmap thumbnailBitmap) {
        // Showing the bitmap counts as content, so publish is enabled; the link button is disabled
        // because a thumbnail and a link exclude each other.
        thumbnail.setVisibility(View.VISIBLE);
        thumbnail.setImageBitmap(thumbnailBitmap);
        enablePublishButton();
        disableLinkButton();
    }

    @Override
    public ImageView getThumbnail() {
        return thumbnail;
    }

    @Override
    public void clearThumbnail() {
        thumbnail.setVisibility(View.GONE);
        // Both the resource and the drawable are reset, so the view keeps no reference to the old
        // image.
        thumbnail.setImageResource(0);
        thumbnail.setImageDrawable(null);
        enableLinkButton();
        // Checks only whether the text is empty, not the character limit or a link, before it
        // disables publish.
        if (textInput.getText().toString().isEmpty()) {
            disablePublishButton();
        }
    }

    public boolean hasCamera() {
        PackageManager pm = getActivity().getPackageManager();
        boolean hasBackCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        boolean hasFrontCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        // Either camera is enough for the camera button to stay visible.
        return hasBackCamera || hasFrontCamera;
    }

    @Override
    public void onClick(View v) {
        // Every view registered in setupView needs a tag by the time it is tapped, because
        // switching on a null enum throws.
        ButtonType type = (ButtonType) v.getTag();
        ComposerSceneHandler handler = getHandler();
        switch (type) {
            case CAMERA:
                handler.onCameraClicked(this);
                break;
            case GALLERY:
               galleryPermissionManger();
                break;
            case PUBLISH:
                // Disabled before the handler is called, so a second tap cannot publish the same
                // text again while the first one is being handled.
                disablePublishButton();
                handler.onPublishClicked(textInput.getText().toString());
                break;
            case CANCEL:
                handler.clearPostData();
                break;
            case THUMBNAIL:
                handler.onThumbnailClicked();
                break;
            case WINDOW:
                textInput.requestFocus();
                showKeyboard();
                break;
            case LINK:
                showTextInput();
                break;
            case CLEAR_TOPIC:
                // topicName is reset before the label is redrawn, so setDestinationLabel takes the
                // followers branch and gives the icon back its DESTINATION_FOLLOWERS tag.
                topicName = null;
                setDestinationLabel(false);
                handler.clearTopicFromPostDestination();
                break;
            case DESTINATION_FOLLOWERS:
                handler.pickTopicToComposeIn();
                // A tag of IN_TOPIC matches no case here, so a tap on a view that carries it does
                // nothing.
                break;
        }
    }


    /**
     * From API 23 on, storage access is checked at run time before the gallery opens; older
     * versions open it directly.
     */
    private void galleryPermissionManger() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkPermission()) {

                sceneHandler.onGalleryClicked(this);
            } else {
                // requestPermissions returns before the user answers, so a grant given in the
                // dialog reaches onRequestPermissionsResult, which then opens the gallery.
                requestPermission();
                if (checkPermission()){
                    sceneHandler.onGalleryClicked(this);
                }

            }
        } else {

            sceneHandler.onGalleryClicked(this);

        }
    }

    private boolean checkPermission() {
        // The result is true only for PERMISSION_GRANTED; any other result counts as not granted.
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lets onRequestPermissionsResult recognise the answer to this fragment's storage request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private void requestPermission() {

        // When the platform asks for a rationale, only a toast is shown and no request is made, so
        // the gallery does not open on that tap.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getActivity(), " Please allow access to storage permission in App Settings", Toast.LENGTH_LONG).show();
        } else {
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the gallery only for this request code and only when the first result is a grant;
        // an empty result array, as from a cancelled request, does nothing.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sceneHandler.onGalleryClicked(this);
        }
    }



    /**
     * Asks for a URL in a dialog with its own input field. OK hands the URL to the handler, and
     * Cancel closes the dialog with no change.
     */
    private void showTextInput() {

        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        input.setHint(translationHandler.translate("[[post-composer.attachment-link-pop-up.url-hint]]"));

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(translationHandler.translate("[[post-composer.attachment-link-pop-up.title]]"))
                .setMessage(translationHandler.translate("[[post-composer.attachment-link-pop-up.subtitle]]"))
                .setView(input)
                .setPositiveButton(translationHandler.translate("[[post-composer.ok]]"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Editable value = input.getText();
                        // Any earlier preview is cleared first; clearLinkPreview re-enables camera
                        // and gallery, so they are disabled again right after it.
                        clearLinkPreview();
                        disableGalleryAndCameraButtons();
                        textInput.setHint(translationHandler.translate("[[post-composer.attachment-link-pop-up.hint]]"));
                        getHandler().onLinkSubmitted(value.toString());
                    }
                }).setNegativeButton(translationHandler.translate("[[generic.cancel]]"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
        input.requestFocus();
        // Forces the keyboard to open with the dialog, so the URL can be typed without tapping the
        // field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Shows how many characters are left: with a limit of 300 and 12 typed it shows 288 in black,
     * at 300 it shows 0 in red, and at 305 it shows -5 in red.
     */
    private void updateCharacterLimit(int numberOfCharacters) {
        int maxNumberOfCharacters = getResources().getInteger(R.integer.max_characters_in_a_post);
        int characterSpaceLeft = maxNumberOfCharacters - numberOfCharacters;

        String spaceLeftDisplay = Integer.toString(characterSpaceLeft);
        int characterLimitLabelColor = (characterSpaceLeft <= 0) ?
                getActivity().getResources().getColor(R.color.red_primary) : getActivity().getResources().getColor(R.color.black);

        characterLimitLabel.setText(spaceLeftDisplay);
        characterLimitLabel.setTextColor(characterLimitLabelColor);
    }

    @Override
    public void startLoadingIndicator() {
        Log.d(TAG, " startLoadingIndicator()");
        // Finds the spinner through getView on each call, so it only works while the fragment's
        // view exists.
        ImageView loaderCircle = (ImageView) getView().findViewById(R.id.composer_loader_circle);
        loaderCircle.setVisibility(View.VISIBLE);
        Animation loaderAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.clockwise);
        loaderCircle.startAnimation(loaderAnimation);
    }

    @Override
    public void showLvlRestriction(int lvlRequiredToPostToTopic) {
        // A null topic becomes an empty name, so the colour span covers zero characters rather
        // than failing on null.
        String name = topicName == null ? "" : topicName;
        CharSequence destinationText = translationHandler.translate("[[post-composer.target-destination]]", name);
        // Same layout as setDestinationLabel, except that a line break separates the player name
        // from the destination.
        Spannable span = new SpannableString(sceneHandler.getPlayerName() + "\n" + destinationText);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.blue_primary));
        span.setSpan(fcs, span.length() - name.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lvlRestrictedTopicInfo.setText(span);

        lvlRestrictionLockNumber.setText(String.valueOf(lvlRequiredToPostToTopic));
        lvlRestrictionExplanation.setText(translationHandler.translate("[[post-composer.lvl-restriction-explanation]]", lvlRequiredToPostToTopic));

        // Switches to the restriction child; only setupView switches back to the normal composer.
        viewSwitcher.setDisplayedChild(LVL_RESTRICTION_SWITCHER_INDEX);
    }

    @VisibleForTesting
    protected void stopLoadingIndicator() {
        Log.d(TAG, " stopLoadingIndicator()");
        // Clearing the animation before hiding the view stops the rotation as well as hiding it.
        ImageView loaderCircle = (ImageView) getView().findViewById(R.id.composer_loader_circle);
        loaderCircle.clearAnimation();
        loaderCircle.setVisibility(View.GONE);
    }

    @Override
    public void disableGalleryAndCameraButtons() {
        cameraButton.setEnabled(false);
        // Disabled buttons are shown at half opacity; enableGalleryAndCameraButtons restores full
        // opacity.
        cameraButton.setAlpha(0.5f);
        galleryButton.setEnabled(false);
        galleryButton.setAlpha(0.5f);
    }

    private void enableGalleryAndCameraButtons() {
        cameraButton.setEnabled(true);
        cameraButton.setAlpha(1.0f);
        galleryButton.setEnabled(true);
        galleryButton.setAlpha(1.0f);
    }

    private void disableLinkButton() {
        linkButton.setEnabled(false);
        linkButton.setAlpha(0.5f);
    }

    private void enableLinkButton() {
        linkButton.setEnabled(true);
        linkButton.setAlpha(1.0f);
    }

    @Override
    public void clearLinkPreview() {
        textInput.setHint(translationHandler.translate("[[post-composer.default-placeholder]]"));
        linkView.setVisibility(View.GONE);
        linkView.setTitle("");
        linkView.setUrl("");
        linkView.setDescription("");
        linkView.getThumbnail().setImageBitmap(null);
        stopLoadingIndicator();
        enableGalleryAndCameraButtons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result, including camera and gallery results, to the handler together with
        // the current activity.
        getHandler().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void debugMode(boolean enabled) {
    }

    /**
     * Overridable accessor used by onClick, the text watcher and other handler calls; the methods
     * that use sceneHandler directly ignore any override.
     */
    protected ComposerSceneHandler getHandler() {
        return sceneHandler;
    }

    /**
     * Values stored as view tags; onClick chooses its action from them.
     */
    private enum ButtonType {
        PUBLISH,
        CANCEL,
        THUMBNAIL,
        CAMERA,
        GALLERY,
        WINDOW,
        LINK,
        DESTINATION_FOLLOWERS,
        CLEAR_TOPIC,
        IN_TOPIC
    }
}
