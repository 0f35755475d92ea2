/*
 * Builds the popup data and link for an unlocked Reward. A reward counts as having badges when
 * badgeURLs is non-null. That one test picks the description, the image and the URL form used in
 * RewardPopupData.
 */
package com.solvotec.logic.banners;

import com.solvotec.ui.popupnotifications.RewardPopupData;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.Reward;

@Singleton
public class RewardHelper {

    @Inject
    public RewardHelper() {
    }

    public RewardPopupData buildRewardPopupData(Reward r,
                                                String rewardImageContentUrl, String playerId) {
        // With badges, the popup uses the unlocked description and the reward's own image url.
        // Without them, it uses the plain description and the image url the caller passes in.
        if (hasBadges(r)) {
            return new RewardPopupData(
                    r.name,
                    r.unlockedDescription,
                    r.slug,
                    r.image.url,
                    hasBadges(r),
                    r.title,
                    buildRewardUrl(r, playerId),
                    r.topicSlug);
        }
        return new RewardPopupData(
                r.name,
                r.description,
                r.slug,
                rewardImageContentUrl,
                hasBadges(r),
                r.title,
                buildRewardUrl(r, playerId),
                r.topicSlug);
    }

    private Boolean hasBadges(Reward r) {
        return r.badgeURLs != null;
    }

    public String buildRewardUrl(Reward r, String playerId) {
        if (hasBadges(r)) {
            return "en/achievements/" + r.slug + "?player_id=" + playerId + "&";
        } else {
            // The level is the text after the last hyphen of the slug, so "a-b-3" gives "3". A
            // slug with no hyphen yields the whole slug.
            String[] slugComponents = r.slug.split("-");
            String level = slugComponents[slugComponents.length - 1];
            return "en/topics/" + r.topicSlug + "/title?player_id=" + playerId
                    + "&level=" + level + "&";
        }
    }
}
