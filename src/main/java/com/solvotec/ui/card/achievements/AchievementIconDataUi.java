/*
 * Icon row entry for an achievement: keeps the IconDataUi fields set by the superclass and adds a
 * share URL, a player id and a new title.
 */
package com.solvotec.ui.card.achievements;

import com.solvotec.ui.card.iconsrow.IconDataUi;

public class AchievementIconDataUi extends IconDataUi {

    public String shareUrl;
    public String playerId;
    public String newTitle;

    public AchievementIconDataUi(String itemKey, String text, String imgUrl, String linkUrl, String shareUrl, String playerId, String newTitle) {
        super (itemKey, text, imgUrl, linkUrl);
        this.shareUrl = shareUrl;
        this.playerId = playerId;
        this.newTitle = newTitle;
    }

}
