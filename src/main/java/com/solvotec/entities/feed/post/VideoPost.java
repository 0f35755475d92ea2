package com.solvotec.entities.feed.post;

/**
 * A video post; it inherits pictureUrls from PhotoPost and hides PhotoPost.TYPE.
 */
public class VideoPost extends PhotoPost {
    public static final String TYPE = "video";

}
