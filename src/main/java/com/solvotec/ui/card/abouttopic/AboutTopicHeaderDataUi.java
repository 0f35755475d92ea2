/*
 * Plain holder for a topic header's display values, all public and mutable. The card checks
 * topicUrl, wallpaperUrl and userGuidelines for null before using them.
 */
package com.solvotec.ui.card.abouttopic;

import java.util.Date;

public class AboutTopicHeaderDataUi {

    public String topicUrl;
    public String wallpaperUrl;
    public String profilePictureUrl;
    public String title;
    public String subTitle;

    public String creatorId;
    public String createdBy;
    public String language;
    public Date creationDate;
    public String description;

    public String userGuidelines;

    /**
     * Parameter order differs from field order: creatorName is stored in createdBy, and creatorId
     * comes last. Callers must match arguments by position, since most are Strings and a swap
     * still compiles.
     */
    public AboutTopicHeaderDataUi(String title, String subTitle, String topicUrl, String profilePictureUrl, String wallpaperUrl, String creatorName, Date creationDate, String language, String description, String userGuidelines, String creatorId) {
        this.title = title;
        this.subTitle = subTitle;
        this.topicUrl = topicUrl;
        this.profilePictureUrl = profilePictureUrl;
        this.wallpaperUrl = wallpaperUrl;
        this.createdBy = creatorName;
        this.creationDate = creationDate;
        this.language = language;
        this.description = description;
        this.userGuidelines = userGuidelines;
        this.creatorId = creatorId;
    }


}
