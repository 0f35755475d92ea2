/*
 * Keeps a SolvoTecButton in step with a follow relationship. setFollowState stores the state,
 * picks one of three looks and applies its icon, colour and label to the button, and
 * getFollowState returns what was stored.
 */
package com.solvotec.ui.widget;

import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.type.FollowState;
import com.solvotec.ui.core.widget.SolvoTecButton;

/**
 * Maps a FollowState onto the icon, text colour and label of a wrapped SolvoTecButton, and remembers
 * the last state set.
 */
public class SolvoTecFollowButtonWrapper {

    private SolvoTecButton solvoTecButton;

    /**
     * Null until setFollowState is first called.
     */
    private FollowState state;

    public SolvoTecFollowButtonWrapper(SolvoTecButton solvoTecButton) {
        this.solvoTecButton = solvoTecButton;
    }

    public void setFollowState(FollowState state) {
        this.state = state;

        int imageResource;
        int textColor;
        int textResource;
        // NOT_FOLLOWING and IS_PRIVATE share the follow look, HAS_REQUESTED gets the requested
        // look, and every other state shows unfollow; a null state throws NullPointerException
        // here after it has already been stored.
        switch (this.state) {
            case NOT_FOLLOWING:
            case IS_PRIVATE:
                imageResource = R.drawable.icon_button_follow;
                textColor = R.color.green_primary;
                textResource = R.string.card_head_piece_follow;
                break;
            case HAS_REQUESTED:
                imageResource = R.drawable.icon_private_profile_check;
                textColor = R.color.blue_primary;
                textResource = R.string.card_head_piece_requested;
                break;
            default:
                imageResource = R.drawable.icon_button_unfollow;
                textColor = R.color.gray_secondary;
                textResource = R.string.card_head_piece_unfollow;
                break;
        }

        this.solvoTecButton.setImage(this.solvoTecButton.getResources().getDrawable(imageResource));
        // textColor holds a colour resource id, so it is resolved to a colour value before use.
        this.solvoTecButton.setTextColor(this.solvoTecButton.getResources().getColor(textColor));

        String text = this.solvoTecButton.getResources().getString(textResource);
        this.solvoTecButton.setText(text, TextView.BufferType.NORMAL);
    }

    public FollowState getFollowState() {
        return this.state;
    }
}
