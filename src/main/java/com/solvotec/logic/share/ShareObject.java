/*
 * Holds the details needed to share an item and builds its share url from a fixed base address
 * plus a path. Each of the three constructors fills a different set of the public fields and first
 * calls init, which sets the sharer, the type and the url. Any link path passes through
 * stripQuery, so it keeps no query string.
 */
package com.solvotec.logic.share;

import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.widget.bannerPager.BannerData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShareObject {
    private Logger logger = LoggerFactory.getLogger(getClass());
    public enum ShareType {
        GAME("game"),
        PLAYER("player"),
        QUESTION("question"),
        ACHIEVEMENT("achievement"),
        TITLE("title"),
        BANNER("banner"),
        PROFILE("profile"),
        TOPIC("topic"),
        FEED_ITEM("feed_item");

        private String label;

        ShareType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    public String sharerId;
    public String sharerName;
    public String objectId;
    public ShareType shareType;
    public String topicId;
    public String linkPath;
    public String storyTitle;
    public FeedItemUi.ContentType contentType;
    public BannerData.Scope scope;
    public String referrer;
    public String url;

    /**
     * PROFILE uses the path profiles/ plus objectId, and every other type uses topics/. For
     * example, TOPIC with objectId 42 gives topics/42 and also sets topicId to 42.
     */
    public ShareObject(String sharerId, String sharerName, ShareType shareType, String linkPath, String objectId) {
        // Builds a url based on the shareType
        String path = "profiles/";
        if (shareType != ShareType.PROFILE) {
            path = "topics/";
        }

        init(sharerId, sharerName, shareType, path + objectId);

        this.linkPath = stripQuery(linkPath);
        this.objectId = objectId;

        if (shareType == ShareType.TOPIC) {
            this.topicId = objectId;
        }
    }

    /**
     * The url argument only feeds linkPath once its query is cut, while the url field becomes the
     * base plus stories/ and objectId.
     */
    public ShareObject(String sharerId, String sharerName, String objectId, ShareType shareType,
                       String topicId, String url, String storyTitle, FeedItemUi.ContentType contentType) {
        init(sharerId, sharerName, shareType, "stories/" + objectId);

        this.objectId = objectId;
        this.topicId = topicId;
        this.linkPath = stripQuery(url);
        this.storyTitle = storyTitle;
        this.contentType = contentType;
    }

    public ShareObject(String sharerId, String sharerName,String url, String objectId, ShareType shareType, String topicId, BannerData.Scope scope) {
        // source=share is appended to the given url with no separator added, so any ? or & must
        // already be in the url passed in. objectId is kept as referrer, and the objectId and
        // linkPath fields stay null.
        init(sharerId, sharerName, shareType, url + "source=share");

        this.scope = scope;
        this.referrer = objectId;
        this.topicId = topicId;
    }

    private void init(String sharerId, String sharerName, ShareType shareType, String path) {
        this.sharerId = sharerId;
        this.sharerName = sharerName;
        this.shareType = shareType;

        url = "https://www.share-host.example/" + path;

        logger.debug("ShareObject", "url: " + url);
    }

    /**
     * Cuts at the first '?', so a/b?x=1 gives a/b; null input or input without a query comes back
     * unchanged.
     */
    private String stripQuery(String url) {
        //remove query strings from URLs
        if(url != null && url.contains("?")) {
            return url.substring(0, url.indexOf("?"));
        }
        return url;
    }
}
