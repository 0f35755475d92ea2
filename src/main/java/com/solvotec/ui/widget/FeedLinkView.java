/*
 * Link preview card with a thumbnail, title, URL and description, inflated from widget_link. Each
 * public constructor runs onCreate, which outside edit mode injects dependencies from an Injector
 * context and then looks up the child views; in edit mode it only inflates. The setters write text
 * into the looked-up views, so they work only after setupView has run.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.LayoutAbTestHelper;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.base.Injector;

import javax.inject.Inject;

public class FeedLinkView extends RelativeLayout {
    public static final int THUMBNAIL_ROUNDED_CORNERS = 30;

    private ImageView thumbnail;
    private TextView title;
    private TextView url;
    private TextView description;
    @Inject
    public LayoutAbTestHelper layoutAbTestHelper;

    public FeedLinkView(final Context context) {
        super(context);
        onCreate(context);
    }

    public FeedLinkView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public FeedLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    /**
     * With inflate set to false, nothing is inflated or injected, and every view field stays null
     * until setupView is called.
     */
    FeedLinkView(Context context, boolean inflate) {
        super(context);
        if (inflate) {
            onCreate(context);
        }
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getUrl() {
        return url;
    }

    public TextView getDescription() {
        return description;
    }

    public void setTitle(final String title) {
        this.title.setText(title);
    }

    public void setUrl(final String url) {
        this.url.setText(url);
    }

    public void setDescription(final String description) {
        this.description.setText(description);
    }

    @VisibleForTesting
    protected void inflateView(Context context, int resId) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(resId, this, true);
    }

    private void onCreate(final Context context) {

        // In the layout editor the layout is inflated for display, but injection and view lookups
        // are skipped, so the getters return null there.
        if (!isInEditMode()) {
            inject(context);
            setupView(context);
        } else {
            inflateView(context, R.layout.widget_link);
        }
    }

    @VisibleForTesting
    protected void setupView(Context context) {
        inflateView(context, R.layout.widget_link);
        thumbnail = (ImageView) findViewById(R.id.link_thumbnail);
        title = (TextView) findViewById(R.id.link_title);
        url = (TextView) findViewById(R.id.link_url);
        description = (TextView) findViewById(R.id.link_description);
    }

    /**
     * A context that is not an Injector is skipped without error, leaving layoutAbTestHelper null.
     */
    private void inject(final Context context) {
        if (context instanceof Injector) {
            ((Injector) context).inject(this);
        }
    }
}
