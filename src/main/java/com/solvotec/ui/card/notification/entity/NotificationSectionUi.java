/*
 * Describes a section header in a notification list: heading text, section kind, an optional
 * counter and labels for see-all and back buttons. Three static factories fix the SectionType so
 * callers need not pass it. The follower-request and challenge factories take a counter, while the
 * notifications factory always stores null. setTag returns this so it can follow a factory call.
 */
package com.solvotec.ui.card.notification.entity;

public class NotificationSectionUi {

    public String sectionText;
    public SectionType sectionType;
    public Object tag;
    /**
     * Boxed so it can be null, which buildNotificationsSection always passes; unboxing it without
     * a null check throws.
     */
    public Integer notificationCounter;
    public String seeAllButtonText;
    public String backButtonText;

    public static NotificationSectionUi buildFollowerReqSection(String sectionText, Integer notificationCounter, String seeAllButtonText,String backButtonText) {
        return new NotificationSectionUi(sectionText, notificationCounter, SectionType.FOLLOWER_REQ, seeAllButtonText,backButtonText);
    }

    public static NotificationSectionUi buildChallengesSection(String sectionText, Integer notificationCounter, String seeAllButtonText,String backButtonText) {
        return new NotificationSectionUi(sectionText, notificationCounter, SectionType.CHALLENGES, seeAllButtonText,backButtonText);
    }

    /**
     * No counter parameter: notifications sections always get a null notificationCounter.
     */
    public static NotificationSectionUi buildNotificationsSection(String sectionText, String seeAllButtonText, String backButtonText) {
        return new NotificationSectionUi(sectionText, null, SectionType.NOTIFICATIONS,seeAllButtonText,backButtonText);
    }

    public enum SectionType {
        CHALLENGES, FOLLOWER_REQ, NOTIFICATIONS
    }

    /**
     * Chains after a factory, e.g. buildChallengesSection(text, 3, seeAll, back).setTag(item).
     */
    public NotificationSectionUi setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The counter comes before the section type here, unlike the field order; the factories supply
     * the type.
     */
    public NotificationSectionUi(String sectionText, Integer notificationCounter, SectionType sectionType, String seeAllButtonText, String backButtonText) {
        this.sectionText = sectionText;
        this.notificationCounter = notificationCounter;
        this.sectionType = sectionType;
        this.seeAllButtonText = seeAllButtonText;
        this.backButtonText = backButtonText;
    }
}
