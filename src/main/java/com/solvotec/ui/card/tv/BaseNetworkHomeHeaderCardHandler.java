/*
 * Handler contract for NetworkHomeHeaderCard. The card asks isFollowed once during setup to style
 * its follow button. It forwards each button tap, box tap and box long press to the matching
 * callback. As the last step of setup it passes its data to setOriginalNetworkBoxState.
 */
package com.solvotec.ui.card.tv;

import com.solvotec.ui.card.tv.entity.NetworkHomeHeaderDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseNetworkHomeHeaderCardHandler extends BaseCardHandler<NetworkHomeHeaderCard> {
    public abstract void onFollowBtnClicked(NetworkHomeHeaderDataUi networkHomeHeaderDataUi);
    public abstract boolean isFollowed(NetworkHomeHeaderDataUi networkHomeHeaderDataUi);
    public abstract void onHowToPlayBtnClicked();
    public abstract void onEpisodesBtnClicked();
    public abstract void onCastingBtnClicked();
    public abstract void onBoxClicked();
    public abstract void onBoxLongClicked();
    public abstract void setOriginalNetworkBoxState(NetworkHomeHeaderDataUi networkHomeHeaderDataUi);
}
