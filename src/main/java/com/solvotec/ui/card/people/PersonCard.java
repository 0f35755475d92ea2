/*
 * Renders one person row from a PersonDataUi and routes its taps to a BasePersonCardHandler.
 * setupCardView registers this card as the click listener on five views and tags each with a
 * ButtonType, so onClick can tell them apart. updateCardView copies data fields into the views.
 * Follow state is not part of the data: setFollowState stores it as a keyed tag on the follow
 * button and picks its drawables, and getFollowState reads it back, so onFollowClicked receives
 * null until setFollowState has run. setClickable, setFollowState, setBlockingState and
 * getFollowState all use cardViewHolder, so they require setupCardView to have run first.
 */
package com.solvotec.ui.card.people;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.type.FollowState;
import com.solvotec.ui.widget.ProfilePicture;

public class PersonCard extends BaseCardView<PersonDataUi, BasePersonCardHandler, PersonCard.ViewHolder> implements View.OnClickListener {

    public PersonCard(Context context, PersonDataUi cardData, BaseCardHandlerProvider<BasePersonCardHandler> cardHandlerProvider) {
        // Hands the follower layout resource to the base class; createViewHolder inflates the
        // inherited layoutId.
        super(context, R.layout.widget_follower, cardData, cardHandlerProvider);
    }

    /**
     * Only the follow button changes; the picture, name, report button and row stay clickable.
     */
    public void setClickable(boolean clickable){
        cardViewHolder.followButton.setClickable(clickable);
    }

    @Override
    public void onClick(View v) {
        // Switching on a null tag throws NullPointerException, so every view wired to this
        // listener needs a ButtonType tag; the follow button's keyed state tag is separate and not
        // read by this plain getTag().
        ButtonType tag = (ButtonType) v.getTag();
        switch (tag) {
            case PROFILE_PICTURE:
                PersonDataUi cardData = getCardData();
                cardHandler.onProfilePictureClicked(cardData.playerId, cardData.displayName);
                break;
            case FOLLOW:
                // Passes the state last stored by setFollowState, or null if it was never called.
                cardHandler.onFollowClicked(getFollowState());
                break;
            case REPORT:
                cardHandler.onReportClicked();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        // Keeps the holder so updateCardView and the state setters can reach the views.
        this.cardViewHolder = cardViewHolder;
        cardViewHolder.profilePicture.setOnClickListener(this);
        cardViewHolder.profilePicture.setTag(ButtonType.PROFILE_PICTURE);

        cardViewHolder.followButton.setOnClickListener(this);
        cardViewHolder.followButton.setTag(ButtonType.FOLLOW);

        cardViewHolder.reportButton.setOnClickListener(this);
        cardViewHolder.reportButton.setTag(ButtonType.REPORT);

        // The name label and the whole row reuse PROFILE_PICTURE, so tapping either fires the same
        // profile callback as the picture.
        cardViewHolder.displayNameLabel.setOnClickListener(this);
        cardViewHolder.displayNameLabel.setTag(ButtonType.PROFILE_PICTURE);

        cardViewHolder.followerItem.setOnClickListener(this);
        cardViewHolder.followerItem.setTag(ButtonType.PROFILE_PICTURE);
    }

    @Override
    protected void updateCardView() {
        PersonDataUi cardData = getCardData();
        // These ints go straight to setVisibility, so they must be View.VISIBLE, INVISIBLE or
        // GONE; a default PersonDataUi holds 0, which is VISIBLE.
        cardViewHolder.followButton.setVisibility(cardData.followButtonVisibility);
        cardViewHolder.reportButton.setVisibility(cardData.reportButtonVisibiity);
        cardViewHolder.displayNameLabel.setText(cardData.displayName);
        cardViewHolder.subtitleLabel.setText(cardData.subtitle);
        // The same colour tints the name and the picture; PersonDataUi defaults it to 0xFFFF5454.
        cardViewHolder.displayNameLabel.setTextColor(cardData.color);
        cardViewHolder.profilePicture.setPicture(picasso, cardData.profilePictureUrl,cardData.color);
        cardViewHolder.profilePicture.setUpCrownLayout(cardData.tournamentCrown);
        cardViewHolder.profilePicture.setUpLaurelLayout(cardData.tournamentLaurel);
    }

    public void setFollowState(FollowState followState) {
        // Stored under R.id.follow_state_key so it does not replace the FOLLOW ButtonType tag that
        // onClick switches on.
        cardViewHolder.followButton.setTag(R.id.follow_state_key, followState);
        // A null state throws NullPointerException here; any value not listed leaves the button's
        // look unchanged while its tag still updates.
        switch (followState) {
            case FOLLOWING:
                cardViewHolder.followButton.setBackgroundResource(R.drawable.rounded_button_red);
                cardViewHolder.buttonIcon.setImageResource(R.drawable.icon_follower_unfollow);
                break;
            case NOT_FOLLOWING:
                cardViewHolder.followButton.setBackgroundResource(R.drawable.rounded_stroke_button_red);
                cardViewHolder.buttonIcon.setImageResource(R.drawable.icon_follower_follow);
                break;
            case HAS_REQUESTED:
                cardViewHolder.followButton.setBackgroundResource(R.drawable.rounded_button_gray);
                cardViewHolder.buttonIcon.setImageResource(R.drawable.icon_follower_waiting);
                break;
            case IS_PRIVATE:
                cardViewHolder.followButton.setBackgroundResource(R.drawable.rounded_stroke_button_red);
                cardViewHolder.buttonIcon.setImageResource(R.drawable.icon_follower_private);
                break;
        }
    }

    public void setBlockingState(boolean isBlocked) {
        // Blocked shows a filled red background with the block icon; unblocked uses the stroked
        // style also used for NOT_FOLLOWING and IS_PRIVATE.
        if (isBlocked) {
            cardViewHolder.reportButton.setBackgroundResource(R.drawable.rounded_background_red);
            cardViewHolder.reportButtonIcon.setImageResource(R.drawable.icon_block);
        } else {
            cardViewHolder.reportButton.setBackgroundResource(R.drawable.rounded_stroke_button_red);
            cardViewHolder.reportButtonIcon.setImageResource(R.drawable.icon_unblock);
        }
    }

    public FollowState getFollowState() {
        // Reads the keyed tag written by setFollowState; returns null before the first call.
        return (FollowState) cardViewHolder.followButton.getTag(R.id.follow_state_key);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View followButton;
        public View reportButton;
        public ImageView reportButtonIcon;
        /**
         * Private, yet setFollowState reaches it because an enclosing class can access a nested
         * class's private members.
         */
        private ImageView buttonIcon;
        public View followerItem;
        public TextView displayNameLabel;
        public ProfilePicture profilePicture;
        public TextView subtitleLabel;
        private int nameColor;
        /**
         * Opaque red shown while the name is pressed; nameColor is the resting colour loaded from
         * resources.
         */
        private int nameHighlightedColor = 0xFFFF0000;

        public ViewHolder(View itemView) {
            super(itemView);
            nameColor = itemView.getResources().getColor(R.color.red_primary);
            profilePicture = (ProfilePicture) itemView.findViewById(R.id.profile_picture2);
            followButton = itemView.findViewById(R.id.follow_btn);
            reportButton = itemView.findViewById(R.id.report_btn);
            displayNameLabel = (TextView) itemView.findViewById(R.id.display_name_label);
            followerItem = itemView.findViewById(R.id.follower_item);
            // Must run after displayNameLabel is looked up, since the touch listener is attached
            // to that view.
            setNameTouchFeedback();
            reportButtonIcon = (ImageView) itemView.findViewById(R.id.report_btn_icon);
            buttonIcon = (ImageView) itemView.findViewById(R.id.follow_btn_icon);
            subtitleLabel = (TextView)itemView.findViewById(R.id.subtitle_label);

        }

        private void setNameTouchFeedback() {
            displayNameLabel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // ACTION_DOWN shows the highlight; any other action, such as UP, MOVE or
                    // CANCEL, restores nameColor from resources, not the PersonDataUi colour set
                    // in updateCardView.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        displayNameLabel.setTextColor(nameHighlightedColor);
                    } else {
                        displayNameLabel.setTextColor(nameColor);
                    }
                    // Returning false leaves the event unconsumed so the click listener from
                    // setupCardView still fires.
                    return false;
                }
            });
        }
    }

    /**
     * Values serve only as view tags to dispatch clicks in onClick.
     */
    private enum ButtonType {
        PROFILE_PICTURE, REPORT, FOLLOW
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself while parent still
        // supplies layout params.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public CardType getCardType() {
        return CardType.Fellow;
    }
}
