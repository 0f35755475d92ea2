package com.solvotec.logic.share;

import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.widget.bannerPager.BannerData;

/**
 * What one share carries: a title, a text, a link and what kind of thing is shared.
 */
public class ShareData {

    public enum ShareType {
        BANNER, ACHIEVEMENT, TITLE, QUESTION, PROFILE, TOPIC, FEED_ITEM
    }

    public final String title;
    public final String description;
    public final String url;
    public final String extra;
    public final ShareType type;
    public final String slug;
    public final BannerData.Scope scope;
    public final String imageUrl;
    public final String id;
    public final FeedItemUi.ContentType contentType;

    public ShareData(String title, String description, String url, String extra, ShareType type, String slug,
                     BannerData.Scope scope) {
        this(title, description, url, extra, type, slug, scope, null, null, null);
    }

    public ShareData(String title, String description, ShareType type, String imageUrl, String id) {
        this(title, description, null, null, type, null, null, imageUrl, id, null);
    }

    public ShareData(String title, String description, String url, ShareType type, String slug, String imageUrl,
                     String id, FeedItemUi.ContentType contentType) {
        this(title, description, url, null, type, slug, null, imageUrl, id, contentType);
    }

    private ShareData(String title, String description, String url, String extra, ShareType type, String slug,
                      BannerData.Scope scope, String imageUrl, String id, FeedItemUi.ContentType contentType) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.extra = extra;
        this.type = type;
        this.slug = slug;
        this.scope = scope;
        this.imageUrl = imageUrl;
        this.id = id;
        this.contentType = contentType;
    }
}
