/*
 * Abstract contract for filling a feed item view: main text, labels, a formatted date, and comment
 * and like counts.
 */
package com.solvotec.ui.widget.feed;

import android.content.Context;
import android.text.Spannable;
import android.widget.TextView;

public abstract class FeedItemWidgetAdapter {

    public abstract void clearMainTextContent();

    public abstract void setMainTextContent(Spannable content);

    public abstract void setMainLabelContent(Spannable content);

    public abstract void setReShareMainLabelContent(Spannable content, final Context context);

    public abstract void setDate(String formatedDate);

    /**
     * The count and its label views are passed in by the caller.
     */
    public abstract void setCommentCount(Integer count, TextView commentCountTextView, TextView commentCountLabel);

    public abstract void setLikesCount(Integer count, TextView likesCountTextView, TextView likesCountLabel);
}
