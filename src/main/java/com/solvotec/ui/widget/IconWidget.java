/*
 * Compound view that inflates an icon image with a title and subtitle, then has Dagger inject
 * Picasso and the imgix handler through its Context, which must implement Injector outside edit
 * mode. Icons load from URLs through Picasso. An empty URL falls back to createPlaceholder, and
 * setRoundedIcon rewrites the URL with imgixHandler and rounds the image. Subclasses can supply
 * their own layout, placeholder and URL loading.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class IconWidget extends FrameLayout {

    /**
     * init reads this during construction. Because init runs inside this class's constructor, a
     * subclass field initializer that assigns this runs too late to change what is inflated.
     */
    protected int layoutId = R.layout.widget_icon;

    protected ImageView iconImageView;

    protected GothamTextView titleTextView;
    protected GothamTextView subTitleTextView;
    @Inject
    Picasso picasso;

    private int achievementRadius;

    @Inject
    ImgixHandler imgixHandler;

    public IconWidget(Context context) {
        this(context, null);
    }

    public IconWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        // 28 dp in pixels, truncated, so density 2.0 gives 56. It is set after init, so it is
        // still zero while init runs.
        achievementRadius = (int) (28 * context.getResources().getDisplayMetrics().density);
    }

    protected void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this, true);

        iconImageView = (ImageView) findViewById(R.id.icon_image_view);
        titleTextView = (GothamTextView) findViewById(R.id.title_text_view);
        subTitleTextView = (GothamTextView) findViewById(R.id.sub_title_text_view);
        // Layout previews skip injection, which leaves picasso and imgixHandler null there.
        // Elsewhere the cast fails unless the Context implements Injector.
        if (!isInEditMode()) {
            ((Injector) getContext()).inject(this);
        }
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public void transparentify(){
        // Half opacity on the 0–255 image alpha scale; untransparentify restores 255.
        getIconImageView().setImageAlpha(128);
    }

    public void untransparentify(){
        getIconImageView().setImageAlpha(255);
    }
    public GothamTextView getTitleTextView() {
        return titleTextView;
    }

    public GothamTextView getSubTitleTextView() {
        return subTitleTextView;
    }

    public void setIcon(String iconUrl) {
        // A null or empty URL shows the placeholder instead. The base placeholder is null, so the
        // previous image stays.
        if (!TextUtils.isEmpty(iconUrl)) {
            setIconWithUrl(iconUrl);
        } else {
            Drawable drawable = createPlaceholder();
            if (drawable != null) {
                iconImageView.setImageDrawable(drawable);
            }
        }
    }

    protected void setIconWithUrl(String iconUrl) {
        picasso.load(iconUrl)
                .into(iconImageView);
    }

    public void setRoundedIcon(String iconUrl) {
        // Unlike setIcon, this has no empty check. The URL is rewritten for the large achievement
        // target and rounded with the 28 dp radius.
        picasso.load(imgixHandler.modifyUrl(iconUrl, ImgixImageTarget.ACHIEVEMENT_LARGE))
                .transform(new RoundedTransformation(achievementRadius, 0))
                .into(iconImageView);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setSubTitle(String title) {
        subTitleTextView.setText(title);
    }

    public void setIconSize(int width) {
        // Makes the icon square by changing the existing params without requesting layout, so the
        // size shows on the next layout pass.
        iconImageView.getLayoutParams().width = width;
        iconImageView.getLayoutParams().height = width;
    }

    public void setTitleTextColor(int textColor) {
        titleTextView.setTextColor(textColor);
    }

    public void setSubTitleTextColor(int textColor) {
        subTitleTextView.setTextColor(textColor);
    }

    public void setTitleTypeFace(FontManager.FontName fontName) {
        titleTextView.setTypeface(FontManager.getTypeface(getContext(), fontName));
    }

    public void setSubTitleTypeFace(FontManager.FontName fontName) {
        subTitleTextView.setTypeface(FontManager.getTypeface(getContext(), fontName));
    }

    public void setTextSize(float size) {
        // Only the title changes, and the one-argument TextView overload treats the size as scaled
        // pixels.
        titleTextView.setTextSize(size);
    }

    /**
     * Hook for subclasses; returning null leaves the icon untouched.
     */
    protected Drawable createPlaceholder() {
        return null;
    }
}
