/*
 * Abstract base for feed posts, carrying a type string and text.
 */
package com.solvotec.entities.feed.post;

public abstract class FeedItemPost {
    public String type;
    public String text;
}
