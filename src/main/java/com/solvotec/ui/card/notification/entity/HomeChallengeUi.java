/*
 * Plain mutable data holder: callers assign its public fields directly, as it declares no
 * constructor, setters or checks.
 */
package com.solvotec.ui.card.notification.entity;

import com.solvotec.ui.core.styles.StyledText;

import java.util.Date;

public class HomeChallengeUi {

    public String topicUri;
    public Date created;
    public StyledText mainText;
    public String topicSlug;
    public String backgroundUri;
    public String gameId;
    public String opponentId;
    public String playerUri;
}
