/*
 * Carries what a network home header needs to render: a slug, a switching-box flag, three
 * timestamps and a qualification length in seconds. The constructor sets everything except the
 * followed flag, which starts false and changes only through setFollowed.
 */
package com.solvotec.ui.card.tv.entity;

import java.util.Date;

public class NetworkHomeHeaderDataUi {

    public Date showTime;
    public Date qualifyStartTime;
    public Date nextQualifyStartTime;
    /**
     * Length in seconds, not milliseconds, as the name's suffix says; nothing here checks it
     * against the dates.
     */
    public int qualificationLengthSec;

    private String slug;
    private boolean shouldSetSwitchingBoxOption;
    /**
     * Not a constructor argument, so it stays false until setFollowed(true) is called.
     */
    private boolean isFollowed;

    public NetworkHomeHeaderDataUi(String slug, boolean shouldSetSwitchingBoxOption, Date showTime, Date qualifyStartTime, Date nextQualifyStartTime, int qualificationLengthSec) {
        this.slug = slug;
        this.shouldSetSwitchingBoxOption = shouldSetSwitchingBoxOption;
        this.showTime = showTime;
        this.qualifyStartTime = qualifyStartTime;
        this.nextQualifyStartTime = nextQualifyStartTime;
        this.qualificationLengthSec = qualificationLengthSec;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public boolean shouldSetSwitchingBoxOption(){
        return shouldSetSwitchingBoxOption;
    }
}
