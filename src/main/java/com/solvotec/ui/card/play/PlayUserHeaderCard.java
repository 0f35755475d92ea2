/*
 * Renders the play-screen header card for a user. setupCardView copies the PlayUserUi fields into
 * the profile name, picture and title views. It shows or hides the energy badge on the
 * choose-topic button according to the constructor flags, and on the first setup it runs an
 * entrance animation once. The ViewHolder caches the inflated views. hideHeader, showHeader and
 * getSearchEditText all go through the current view holder, and each does nothing or returns null
 * while no holder exists.
 */
package com.solvotec.ui.card.play;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.widget.SolvoTecButtonWithCharge;
import com.solvotec.ui.play.entities.PlayUserUi;
import com.solvotec.ui.widget.LargeProfilePicture;
import com.solvotec.ui.widget.ProfileNameView;

public class PlayUserHeaderCard extends BaseCardView<PlayUserUi, BaseCardHandler, PlayUserHeaderCard.ViewHolder> implements PlayHeaderCard
{
    private Animator animator;
    private boolean chargeEnabled;
    private int chargeEnergy;

    public PlayUserHeaderCard(Context context, PlayUserUi cardData, boolean chargeEnabled, int chargeEnergy)
    {
        super(context, R.layout.card_play_user_header, cardData);
        this.chargeEnabled = chargeEnabled;
        this.chargeEnergy = chargeEnergy;
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder)
    {
        PlayUserUi data = getCardData();

        viewHolder.profileName.setName(data.name);
        viewHolder.profileName.setAge(data.age);
        viewHolder.profileName.setIsOnline(data.isOnline);
        // The flag and the profile picture load through picasso, so when it is null both are
        // skipped, while the ribbons, laurel and crown below are still applied.
        if(picasso != null)
        {
            viewHolder.profileName.setFlag(picasso, data.flagResId);
            viewHolder.profilePicture.setProfilePicture(picasso, data.profileUrl);
        }
        viewHolder.profilePicture.setRibbons(data.ribbons);
        viewHolder.profilePicture.setLaurel(data.tournamentLaurel);
        viewHolder.profilePicture.setCrown(data.tournamentCrown);

        viewHolder.titleLabel.setText(data.title);

        // chargeEnabled and chargeEnergy are fixed at construction, so the badge only changes if a
        // new card is built.
        if(chargeEnabled)
        {
            viewHolder.chooseTopicTitle.setUpAndShowEnergyView(chargeEnergy);
        }
        else
        {
            viewHolder.chooseTopicTitle.hideEnergyView();
        }

        // animator stays non-null after the first setup, so later rebinds of the same card skip
        // the entrance animation. prepareForAnimations is called before animate, and the array
        // holds one value for each of the four views passed after it.
        if(animator == null)
        {
            animator = new Animator(new int[]{300, 400, 400, 500}, viewHolder.profilePicture, viewHolder.profileName, viewHolder.titleLabel, viewHolder.chooseTopicTitle);
            animator.prepareForAnimations();
            animator.animate();
        }
    }

    @Override
    public CardType getCardType()
    {
        return CardType.PlayUserHeader;
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int typePosition)
    {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, viewGroup, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        LargeProfilePicture profilePicture;
        ProfileNameView profileName;
        TextView titleLabel;
        SolvoTecButtonWithCharge chooseTopicTitle;
        EditText topicSearch;


        public ViewHolder(View itemView)
        {
            super(itemView);
            profilePicture = (LargeProfilePicture) itemView.findViewById(R.id.large_profile_picture);
            profileName = (ProfileNameView) itemView.findViewById(R.id.profile_name);
            titleLabel = (TextView) itemView.findViewById(R.id.title_label);
            chooseTopicTitle = (SolvoTecButtonWithCharge) itemView.findViewById(R.id.choose_topic_title);
            topicSearch = (EditText)itemView.findViewById(R.id.topic_search_input);
        }

        /**
         * chooseTopicTitle and topicSearch are left untouched, so hiding the header keeps the
         * topic button and the search field on screen.
         */
        void setHeaderVisibility(int visibility)
        {
            profileName.setVisibility(visibility);
            profilePicture.setVisibility(visibility);
            titleLabel.setVisibility(visibility);
        }
    }

    @Override
    public EditText getSearchEditText()
    {
        // getViewHolder may return null before the card is bound, and callers then get null
        // instead of the search field.
        ViewHolder holder = getViewHolder();
        if(holder != null)
        {
            return holder.topicSearch;
        }
        return null;
    }

    @Override
    public void hideHeader()
    {
        // GONE rather than INVISIBLE, so the hidden views give up their layout space.
        setHeaderVisibility(View.GONE);
    }

    private void setHeaderVisibility(int visibility)
    {
        ViewHolder holder = getViewHolder();
        if(holder != null)
        {
            holder.setHeaderVisibility(visibility);
        }
    }

    @Override
    public void showHeader()
    {
        setHeaderVisibility(View.VISIBLE);
    }
}
