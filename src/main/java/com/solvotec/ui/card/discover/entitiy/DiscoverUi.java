/*
 * Plain mutable data for one discovered player, read field by field by DiscoverCard. The flags
 * isFirst, isLast and isLoading drive its paging buttons and loading view. isPrivate decides
 * whether chat is shown, and a null lastActive hides the last-active line.
 */
package com.solvotec.ui.card.discover.entitiy;

import com.solvotec.ui.card.iconsrow.IconsRowDataUi;

import java.util.Date;
import java.util.List;

public class DiscoverUi {
    public String playerId;
    public String profilePictureUrl;
    public String largeProfilePictureUrl;
    public String wallpaperUrl;
    public int ribbons;
    public String displayName;
    public boolean isBlocked;
    public String title;
    public int flagResId;
    public String age;
    public String location;
    public String bio;
    public boolean isOnline;
    public boolean isFirst;
    public boolean isLast;
    public boolean isLoading;
    public List<IconsRowDataUi> mutualFollows;
    public List<IconsRowDataUi> mutualTopics;
    public boolean isPrivate;
    public boolean hasRequested;
    public Date lastActive;
}
