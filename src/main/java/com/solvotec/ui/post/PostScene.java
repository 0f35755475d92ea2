/*
 * Android fragment for composing a post that holds text under a character limit plus either an
 * image thumbnail or a link preview, and is sent through an injected PostSceneHandler. setupView
 * tags each clickable view with a ButtonType, so one onClick switches on that tag. Typing, link
 * submission and image picks call the handler, which calls back through the PostSceneAdapter
 * methods to show a thumbnail or link preview or to toggle the publish button. A thumbnail
 * disables the link button and a link disables camera and gallery, so the two attachments stay
 * exclusive. The view fields are null until setupView runs.
 */
package com.solvotec.ui.post;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.FeedLinkView;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;
import javax.inject.Named;

public class PostScene extends BaseFragment implements IRoutable, OnClickListener, PostSceneAdapter {
    private static final String TAG = PostScene.class.getSimpleName();

    private ProfilePicture profilePicture;
    private ImageView linkButton;
    private TextView publishButton;
    private ImageView thumbnail;
    private ImageView cameraButton;
    private ImageView galleryButton;
    private TextView choosePostTargetLabel;
    private TextView characterLimitLabel;

    /**
     * Its visibility doubles as the "link attached" flag read by hasLink and the text watcher.
     */
    private FeedLinkView linkView;
    @Inject Router router;
    @Inject
    StyleFactory styleFactory;
    @Inject
    TranslationHandler translationHandler;
    /**
     * The "feed" qualifier selects the handler. TopicPostScene declares its own field with another
     * qualifier.
     */
    @Inject @Named("feed")
    PostSceneHandler sceneHandler;

    /**
     * Null means the post goes to the player's followers. It is read only in onActivityCreated, so
     * setting it later does not change the label.
     */
    private String topicName;

    protected EditText textInput;

    /**
     * Stored as each view's tag so onClick can tell the views apart. WINDOW is the background area
     * around the composer.
     */
    enum ButtonType {
        PUBLISH, CANCEL, THUMBNAIL, CAMERA, GALLERY, WINDOW, LINK
    }

    public PostScene() {
        super(R.layout.widget_post);
	}

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
	protected void setupView(View v) {
        profilePicture = (ProfilePicture) v.findViewById(R.id.profile_picture);
        textInput = (EditText) v.findViewById(R.id.post_input);
        publishButton = (TextView) v.findViewById(R.id.publish_btn);
        thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
        cameraButton = (ImageView) v.findViewById(R.id.camera_btn);
        linkButton = (ImageView) v.findViewById(R.id.link_btn);
        galleryButton = (ImageView) v.findViewById(R.id.gallery_btn);
        TextView cancelButton = (TextView) v.findViewById(R.id.cancel_btn);
        View windowBackground = v.findViewById(R.id.window_background);
        linkView = (FeedLinkView) v.findViewById(R.id.link_content);
        characterLimitLabel = (TextView) v.findViewById(R.id.character_limit_label);
        // Before any typing, the counter shows the full limit.
        characterLimitLabel.setText(Integer.toString(getResources().getInteger(R.integer.max_characters_in_a_post)));
        choosePostTargetLabel = (TextView) v.findViewById(R.id.choose_post_target_label);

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

        // The composer opens with no text and no attachment, so publishing starts disabled.
        disablePublishButton();
        profilePicture.setClickable(false);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textLength = s.length();
                updateCharacterLimit(textLength);
                int maxCharactersInPost = getResources().getInteger(R.integer.max_characters_in_a_post);
                // Text over the limit counts as "empty" too. If the limit were 200, lengths 0 and
                // 201 both give true, and 150 gives false.
                boolean isEmptyTextInput = textLength <= 0 || textLength > maxCharactersInPost;
                // An attachment (a visible thumbnail or link view) keeps publish enabled even when
                // the text alone is not usable.
                if (isEmptyTextInput && (thumbnail.getVisibility() == View.GONE) && (linkView.getVisibility() == View.GONE)) {
                    disablePublishButton();
                } else if (!publishButton.isClickable()) {
                    enablePublishButton();
                }
                // The whole current text, not just the edited part, goes to the handler on every
                // change.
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
        textInput.setHint(translationHandler.translate("[[post-composer.default-placeholder]]"));
        textInput.requestFocus();
        showKeyboard();
        // The camera button is hidden only when the device reports neither a rear nor a front
        // camera.
        if (!hasCamera()) {
            cameraButton.setVisibility(View.GONE);
        }
        setTopicTargetText();
    }

    private void setTopicTargetText() {
        String targetName;
        if (topicName == null) {
            targetName = translationHandler.translate("[[post-composer.target-my-followers]]").toString();
        } else {
            targetName = topicName;
        }
        String targetText = translationHandler.translate("[[post-composer.target-destination]]", targetName);
        SpannableString spannableString = new SpannableString(sceneHandler.getPlayerName() + " " + targetText);
        // Colours the last targetName.length() characters. With player "Ana", translated text "to
        // Chess" and target "Chess", the full string "Ana to Chess" has length 12, so the span
        // covers 7 to 12. This marks the name only when the translated template ends with it.
        spannableString.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.red_primary)), spannableString.length() - targetName.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        choosePostTargetLabel.setText(spannableString);
    }

    @Override
    public void setProfilePicture(Picasso picasso, String profileIcon) {
        profilePicture.setPicture(picasso, profileIcon, getResources().getColor(R.color.red_primary));
    }

    @Override
    public void hideKeyboard() {
        // Needs the fragment to be attached, because getActivity supplies the system service.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    @Override
    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        inputMethodManager.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void disablePublishButton() {
        publishButton.setClickable(false);
        publishButton.setEnabled(false);
        // Runs on the calling thread, unlike enablePublishButton.
        publishButton.setTextColor(getResources().getColor(R.color.gray_primary_lighter));
    }

    @Override
    public void enablePublishButton() {
        Activity activity = getActivity();
        // When the fragment is detached there is no activity, and the call does nothing.
        if (activity != null) {
            // runOnUiThread lets callers on other threads enable the button, and it runs at once
            // when already on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    publishButton.setClickable(true);
                    publishButton.setEnabled(true);
                    publishButton.setTextColor(getResources().getColor(R.color.red_primary));
                }
            });
        }
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        // Toggles this class's scene. TopicPostScene overrides this to toggle its own class.
        router.toggleScene(PostScene.class);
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
        // getDimension returns pixels as a float, which is rounded to whole pixels.
        int width = Math.round(getResources().getDimension(R.dimen.thumbnail_width));
        int height = Math.round(getResources().getDimension(R.dimen.thumbnail_height));
        return new Rect(0,0, width, height);
    }

    @Override
    public void setLinkPreview(String title, String url, String desc, Picasso picasso, String imageUrl) {
        // Picasso loads asynchronously and shows the grey placeholder until the image arrives.
        picasso.load(imageUrl)
                .placeholder(R.drawable.rounded_background_gray)
                .transform(new RoundedTransformation(30, 0))
                .into(linkView.getThumbnail());
        // Stops the spinner that showTextInput started when the link was submitted.
        stopLoadingIndicator();
        linkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog has a single option, so index 0 is the only choice that does
                // anything.
                CharSequence[] options = new CharSequence[1];
                options[0] = translationHandler.translate("[[post-composer.delete-link]]");
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                alertBuilder.setItems(options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int option) {
                        if (option == 0) {
                            clearLinkPreview();
                            int textLength = getPostText().length();
                            // After removing the link, publish is disabled by the same length rule
                            // as the text watcher (empty or over the limit).
                            if (textLength <= 0 || textLength > getResources().getInteger(R.integer.max_characters_in_a_post)) {
                                disablePublishButton();
                            }
                        }
                    }
                });
                alertBuilder.show();
            }
        });

        linkView.setTitle(title);
        linkView.setUrl(url);
        linkView.setDescription(desc);
        linkView.setVisibility(View.VISIBLE);
        // A link counts as content, so publishing is enabled even with empty text.
        enablePublishButton();
        showKeyboard();
    }

    @Override
    public boolean hasLink() {
        boolean theresALinkWaiting = linkView.getVisibility() == View.VISIBLE;
        return theresALinkWaiting;
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void setTopicName(String name) {
        topicName = name;
    }

    @Override
    public void setThumbnail(Bitmap thumbnailBitmap) {
        thumbnail.setVisibility(View.VISIBLE);
        thumbnail.setImageBitmap(thumbnailBitmap);
        enablePublishButton();
        // While a thumbnail is shown, links are blocked. showTextInput blocks images in the other
        // direction.
        linkButton.setEnabled(false);
        linkButton.setAlpha(0.5f);
    }

    @Override
    public void clearThumbnail() {
        thumbnail.setVisibility(View.GONE);
        // Resource id 0 clears the drawable, so the bitmap is released.
        thumbnail.setImageResource(0);
        linkButton.setEnabled(true);
        linkButton.setAlpha(1f);
        // Here only empty text disables publishing. The length limit and link state are not
        // checked.
        if (textInput.getText().toString().isEmpty()) {
            disablePublishButton();
        }
    }

    public boolean hasCamera() {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean rearCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        boolean frontCamera = packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        return rearCamera || frontCamera;
    }

    @Override
    public void onClick(View buttonClicked) {
        // Every view given this listener in setupView carries a ButtonType tag. linkView uses its
        // own listener.
        ButtonType tag = (ButtonType) buttonClicked.getTag();
        PostSceneHandler handler = getHandler();

        switch (tag) {
        case PUBLISH:
            // Disabled before the handler call, so a second tap cannot publish the same text
            // twice.
            disablePublishButton();
            handler.onPublishClicked(textInput.getText().toString());
            break;

        case LINK:
            // LINK opens a URL dialog here. The handler is called only once a URL is confirmed.
            showTextInput();
            break;

        case CAMERA:
            handler.onCameraClicked(this);
            break;

        case GALLERY:
            handler.onGalleryClicked(this);
            break;

        case CANCEL:
            handler.clearPostData();
            break;

        case THUMBNAIL:
            handler.onThumbnailClicked();
            break;

        case WINDOW:
            // Tapping the background puts focus back in the text field and brings up the keyboard.
            textInput.requestFocus();
            showKeyboard();
            break;
        }
    }

    private void showTextInput() {
        // A new input field for each dialog, so no earlier URL is left in it.
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        input.setHint(translationHandler.translate("[[post-composer.attachment-link-pop-up.url-hint]]"));
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(translationHandler.translate("[[post-composer.attachment-link-pop-up.title]]"))
                .setMessage(translationHandler.translate("[[post-composer.attachment-link-pop-up.subtitle]]"))
                .setView(input)
                .setPositiveButton(translationHandler.translate("[[post-composer.ok]]"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Editable textValue = input.getText();
                                // Clears any previous preview and then blocks camera and gallery
                                // while the link loads. The spinner runs until setLinkPreview or
                                // clearLinkPreview stops it.
                                clearLinkPreview();
                                disableGalleryAndCameraButtons();
                                textInput.setHint(translationHandler.translate("[[post-composer.attachment-link-pop-up.hint]]"));
                                startLoadingIndicator();
                                getHandler().onLinkSubmitted(textValue.toString());
                            }
                        })
                .setNegativeButton(translationHandler.translate("[[generic.cancel]]"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).show();

        input.requestFocus();
        // Keeps the keyboard open for the URL field as soon as the dialog appears.
        alertDialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void updateCharacterLimit(int charactersWrote) {
        // With a limit of 200, 180 typed shows "20" in green and exactly 200 shows "0" in blue.
        // 205 shows "-5", which is green again, because only zero changes the colour.
        int charactersLeft = getResources().getInteger(R.integer.max_characters_in_a_post) - charactersWrote;
        String characterLimitText = Integer.toString(charactersLeft);
        int characterLabelColor = charactersLeft == 0 ?
                getContext().getResources().getColor(R.color.blue_primary) :
                getContext().getResources().getColor(R.color.green_primary);
        characterLimitLabel.setText(characterLimitText);
        characterLimitLabel.setTextColor(characterLabelColor);
    }
    
	private void startLoadingIndicator() {
		// Looked up from the root view on each call, so getView must be non-null.
		ImageView loader = (ImageView) getView().findViewById(R.id.loader_circle);
		loader.setVisibility(View.VISIBLE);
        loader.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.clockwise));
    }
	
	private void stopLoadingIndicator() {
		ImageView loader = (ImageView) getView().findViewById(R.id.loader_circle);
        loader.clearAnimation();
        loader.setVisibility(View.GONE);
    }

    private void disableGalleryAndCameraButtons() {
        cameraButton.setEnabled(false);
        cameraButton.setAlpha(0.5f);
        galleryButton.setEnabled(false);
        galleryButton.setAlpha(0.5f);
    }

    private void enableGalleryAndCameraButtons() {
        cameraButton.setEnabled(true);
        cameraButton.setAlpha(1f);
        galleryButton.setEnabled(true);
        galleryButton.setAlpha(1f);
    }

    @Override
    public void clearLinkPreview() {
        // Puts back the default hint that replaced the link-loading hint.
        textInput.setHint(translationHandler.translate("[[post-composer.default-placeholder]]"));
        linkView.setVisibility(View.GONE);
        linkView.setTitle("");
        linkView.setUrl("");
        linkView.setDescription("");
        linkView.getThumbnail().setImageBitmap(null);
        stopLoadingIndicator();
        // Publish state is left unchanged here. The delete-link dialog re-checks it after calling
        // this.
        enableGalleryAndCameraButtons();
    }

    @Override
    public void onActivityResult(int originCodeRequest, int resultCode, Intent data) {
        Activity activity = getActivity();
        // Results for activities started from this fragment are passed unchanged to the handler
        // along with the activity.
        getHandler().onActivityResult(activity, originCodeRequest, resultCode, data);
    }

    @Override
    public void debugMode(boolean status) {
    }

    @Override
    public void onPoppedBackFromStack() {
        // On returning from the back stack, the top bar is set before the scene resumes. Both
        // calls use this class's field directly, not getHandler.
        sceneHandler.onSetTopBar();
        sceneHandler.onResumeScene();
    }

    /**
     * Click, typing, link and activity-result calls go through this method, so a subclass that
     * overrides it redirects them. setTopicTargetText and onPoppedBackFromStack read the field
     * directly.
     */
    protected PostSceneHandler getHandler() {
        return sceneHandler;
    }

}
