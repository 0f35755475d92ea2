package com.solvotec.entities.feed.post;

import com.solvotec.entities.PictureUrls;

public class PhotoPost extends FeedItemPost {
    /**
     * Type string for photo posts; subclasses may hide it with their own.
     */
    public static final String TYPE = "photo";
    public PictureUrls pictureUrls;
}
