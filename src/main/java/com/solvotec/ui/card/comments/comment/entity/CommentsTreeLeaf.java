/*
 * Contract for comment tree entries: a type tag, a path, and dimming on and off.
 */
package com.solvotec.ui.card.comments.comment.entity;

public interface CommentsTreeLeaf
{
    LeafType getType();

    void addAlphaOverlay();

    void removeAlphaOverlay();

    String getPath();

    public enum LeafType
    {
        COMMENT, SEE_MORE
    }
}
