/*
 * Pager slide view that inflates widget_welcome into itself and exposes its background image and
 * title text, which WelcomeScene's page transformer moves directly. Outside edit mode,
 * construction asks the host context, as an Injector, to inject picasso, and setBackground uses it
 * to load a drawable resource into the image. A TextViewFitter is attached to the title with the
 * promo text size maximum.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class WelcomeWidget extends FrameLayout
{
	@Inject Picasso picasso;
    public ImageView background;
    public TextView title;
	private TextViewFitter promoTextViewFitter;

    public WelcomeWidget(Context context) {
        this(context, null);
    }

    public WelcomeWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelcomeWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        // The context must implement Injector or the cast throws; in edit mode no injection runs,
        // so picasso stays null and setBackground cannot be used.
        if (!isInEditMode()) {
            Injector injector = (Injector) getContext();
            injector.inject(this);
        }
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_welcome, this, true);
        background = (ImageView) findViewById(R.id.background);
        title = (TextView) findViewById(R.id.title);
		promoTextViewFitter = new TextViewFitter(title, getResources().getDimension(R.dimen.onboarding_welcome_promotext_size_max));
    }

    public void setBackground(int imageId) {
        // Picasso loads the image into the view asynchronously, so the background may appear after
        // this call returns.
        picasso.load(imageId).into(background);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
