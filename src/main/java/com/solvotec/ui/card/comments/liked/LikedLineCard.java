/*
 * Shows a header and a row of likers' profile pictures, plus a "+N" button when more people liked
 * than fit. The constructor works out from the screen width how many pictures fit. The ViewHolder
 * builds that many picture views once, and updateCardView fills the first ones from the data and
 * hides the rest. Clicks come back to this card through view tags and are passed to the card
 * handler.
 */
package com.solvotec.ui.card.comments.liked;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.comments.liked.entity.LikedLineDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.widget.ProfilePicture;

import java.util.ArrayList;
import java.util.List;

public class LikedLineCard extends BaseCardView<LikedLineDataUi, BaseLikedLineHandler, LikedLineCard.ViewHolder>
        implements View.OnClickListener
{
    private final int redColor;
    /**
     * Number of picture slots that fit in one screen-wide row. The ViewHolder creates exactly this
     * many pictures.
     */
    private final int profilePictureMaxQuant;
    private final StyleSheet styleSheet;
    private final LinearLayout.LayoutParams ppParams;

    public LikedLineCard(Context context, LikedLineDataUi data, BaseCardHandlerProvider cardHandlerProvider)
    {
        super(context, R.layout.card_liked_line, data, cardHandlerProvider);
        Resources res = context.getResources();
        redColor = res.getColor(R.color.red_primary);
        styleSheet = StyleSheet.fromStyle(context, R.style.comments_liked_line_text);

        int itemLeftPadding = (int) res.getDimension(R.dimen.liked_line_padding_left);
        int itemRightPadding = (int) res.getDimension(R.dimen.liked_line_padding_right);
        int ppQuantHolderWidth = (int) res.getDimension(R.dimen.liked_line_profile_picture_width);
        int profilePicSideDimension = (int) res.getDimension(R.dimen.liked_line_profile_picture_width);
        int ppMarginRight = (int) res.getDimension(R.dimen.liked_line_profile_picture_margin_right);

        int screenWidth = res.getDisplayMetrics().widthPixels;

        // Takes the width left after the paddings and the count holder and divides it by the width
        // each picture takes with its right margin, rounding down through integer division. For
        // example, 1080 px with paddings totalling 32 and a 48 px holder leaves 1000, and 1000 /
        // (48 + 8) gives 17 slots.
        profilePictureMaxQuant = (screenWidth - (itemLeftPadding + itemRightPadding + ppQuantHolderWidth)) /
                (profilePicSideDimension + ppMarginRight);

        // One layout params object is shared by every picture view the ViewHolder adds.
        ppParams = new LinearLayout.LayoutParams(profilePicSideDimension, profilePicSideDimension);
        ppParams.rightMargin = ppMarginRight;
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder)
    {
    }

    @Override
    protected void updateCardView()
    {
        LikedLineDataUi likedLineDataUi = getCardData();
        int dataQuant = likedLineDataUi.itemDataUi.size();
        // Counts the slots, not the likers. Since the holder builds profilePictureMaxQuant
        // pictures, this equals that field.
        int likersQuantToShow = cardViewHolder.profilePictures.size();
        int quantToShow = Math.min(dataQuant, likersQuantToShow);

        cardViewHolder.header.setText(likedLineDataUi.headerContent.createSpannable(styleSheet));

        // Walks every slot. The first quantToShow slots get a picture and their item as a tag, and
        // the rest become GONE so pictures set by an earlier update do not stay visible.
        for (int i = 0; i < profilePictureMaxQuant; i++)
        {
            ProfilePicture profilePicture = cardViewHolder.profilePictures.get(i);

            if (i < quantToShow)
            {
                LikedLineDataUi.ItemDataUi item = likedLineDataUi.itemDataUi.get(i);
                profilePicture.setPicture(picasso, item.pictureUrl, redColor);
                // Stored under a separate key so the ButtonType tag used by onClick is kept.
                profilePicture.setTag(R.id.player_id_key, item);
                profilePicture.setVisibility(View.VISIBLE);
            }
            else
            {
                profilePicture.setVisibility(View.GONE);
            }
        }

        // Counts the likers beyond the slot count: with 20 likers and 17 slots, the button reads
        // "+3".
        if (likedLineDataUi.likersQuant > likersQuantToShow)
        {
            int quantExceded = likedLineDataUi.likersQuant - likersQuantToShow;
            cardViewHolder.seeAllButton.setVisibility(View.VISIBLE);
            cardViewHolder.seeAllButton.setText("+" + quantExceded);

        }
        else
        {
            cardViewHolder.seeAllButton.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType)
    {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View card = li.inflate(layoutId, parent, false);
        return new ViewHolder(card);
    }

    @Override
    public CardType getCardType()
    {
        return CardType.LikedLine;
    }

    @Override
    public void onClick(View v)
    {
        // Each clickable view carries a ButtonType as its plain tag, set in the ViewHolder, and
        // that tag picks the handler call.
        ButtonType buttonType = (ButtonType) v.getTag();

        switch (buttonType)
        {
            case SEE_ALL:
                getCardHandler().onSeeAllClicked();
                break;
            case PROFILE_PICTURE:
                // Reads the item that updateCardView attached to this picture.
                LikedLineDataUi.ItemDataUi item = (LikedLineDataUi.ItemDataUi) v.getTag(R.id.player_id_key);
                getCardHandler().onProfilePictureClicked(item.playerId, item.playerName);
                break;
            default:
                break;
        }
    }

    private enum ButtonType
    {
        SEE_ALL, PROFILE_PICTURE
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout contentArea;
        public TextView header;
        public TextView seeAllButton;
        /**
         * Filled once in the constructor with one view per slot, in the order the views appear in
         * the row.
         */
        public List<ProfilePicture> profilePictures = new ArrayList<>();

        public ViewHolder(View itemView)
        {
            super(itemView);
            contentArea = (LinearLayout) itemView.findViewById(R.id.likers_group);
            header = (TextView) itemView.findViewById(R.id.header);
            seeAllButton = (TextView) itemView.findViewById(R.id.see_all_btn);
            seeAllButton.setTag(ButtonType.SEE_ALL);
            seeAllButton.setOnClickListener(LikedLineCard.this);
            seeAllButton.setIncludeFontPadding(false);

            // Uses profilePictureMaxQuant and ppParams, so the holder can only be built after the
            // card constructor has run.
            for (int i = 0; i < profilePictureMaxQuant; i++)
            {
                ProfilePicture profilePic = new ProfilePicture(context);
                profilePic.setLayoutParams(ppParams);
                profilePic.setOnClickListener(LikedLineCard.this);
                profilePic.setTag(ButtonType.PROFILE_PICTURE);
                // Tints pictures through a color state list so their shade follows the view's
                // state.
                profilePic.setColorFilter(itemView.getResources()
                        .getColorStateList(R.color.selector_tint_black_40_transparency));
                contentArea.addView(profilePic);
                profilePictures.add(profilePic);
            }
        }
    }
}
