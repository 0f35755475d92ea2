/*
 * Holds the display state of a "see more" leaf in the comments tree: label text, left indent, tree
 * path and the page to fetch next. The overlay methods switch alpha between 0.3 and 1.0, and
 * LoadMoreCard reads that value on each update. toString leaves out alpha and isPrevLoadMore.
 */
package com.solvotec.ui.card.comments.loadmore.entity;

import com.solvotec.ui.card.comments.comment.entity.CommentsTreeLeaf;

public class LoadMoreDataUi implements CommentsTreeLeaf {
    public String labelContent;
    public int leftPadding;
    public boolean isPrevLoadMore;
    /**
     * Starts fully opaque, so a new item is not dimmed until addAlphaOverlay is called.
     */
    public float alpha = 1.0f;
    public String path;
    public String upcomingPage;

    @Override
    public LeafType getType() {
        return LeafType.SEE_MORE;
    }

    @Override
    public void addAlphaOverlay() {
        alpha = 0.3f;
    }

    @Override
    public void removeAlphaOverlay() {
        alpha = 1.0f;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "LoadMoreDataUi{" +
                "labelContent='" + labelContent + '\'' +
                ", leftPadding=" + leftPadding +
                ", path='" + path + '\'' +
                ", upcomingPage='" + upcomingPage + '\'' +
                '}';
    }
}
