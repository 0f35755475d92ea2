/*
 * Profile-change body: which item changed, plus picture URLs read from the picture_urls JSON key.
 */
package com.solvotec.entities.feed.body;

import com.solvotec.entities.PictureUrls;

import com.google.gson.annotations.SerializedName;

public class ChangedBody extends FeedItemBody {
    @SerializedName(value = "picture_urls")
    public PictureUrls pictures;
    public String changedItem;
}
