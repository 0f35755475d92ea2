/*
 * Builds a re-share item by inflating widget_re_share into itself and caching its child views by
 * id. Callers fill it through the getters and through the label, text and date setters. Every
 * constructor runs setupView, so the cached views exist before any setter or getter is used.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;

public class ReShareView extends RelativeLayout {

    /**
     * Child views cached from the inflated layout; findViewById gives null for any id the layout
     * lacks, and the matching setter would then fail.
     */
    private TextView label;
    private TextView text;
    private FeedLinkView linkView;
    private ImageView thumbnail;
    private FeedImageView profilePictureContainer;
    private TextView dateLabel;
    private TextView likesCountLabel;
    private TextView commentsCountLabel;

    public ReShareView(Context context) {
        super(context);
        onCreate(context);
    }

    public ReShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);

    }

    public ReShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onCreate(context);

    }

    public void setLabel(Spannable spannable) {
        label.setText(spannable);
    }

    public void setText(Spannable spannable) {
        text.setText(spannable);
    }

    public FeedLinkView getLinkView() {
        return linkView;
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    public TextView getLabel() {
        return label;
    }

    /**
     * Returns the TextView itself, not its content, unlike TextView.getText.
     */
    public TextView getText() {
        return text;
    }

    public TextView getDateLabel() {
        return dateLabel;
    }

    public FeedImageView getProfilePictureContainer() {
        return profilePictureContainer;
    }


    public TextView getLikesCountLabel() {
        return likesCountLabel;
    }

    public TextView getCommentsCountLabel() {
        return commentsCountLabel;
    }


    public void setDateLabel(String dateLabel) {
        this.dateLabel.setText(dateLabel);
    }

    private void onCreate(Context context) {
        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view places the layout's children under this RelativeLayout, which is
        // why the findViewById calls below search this view.
        layoutInflater.inflate(R.layout.widget_re_share, this, true);
        label = (TextView) findViewById(R.id.main_label);
        text = (TextView) findViewById(R.id.main_text);
        linkView = (FeedLinkView) findViewById(R.id.feed_item_link);
        // The thumbnail is the view with id content.
        thumbnail = (ImageView) findViewById(R.id.content);
        profilePictureContainer = (FeedImageView) findViewById(R.id.picture_container);
        likesCountLabel = (TextView) findViewById(R.id.likes_count_label);
        commentsCountLabel = (TextView) findViewById(R.id.comments_count_label);
        dateLabel = (TextView) findViewById(R.id.date_label);
    }
}
