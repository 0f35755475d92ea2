/*
 * Profile head-piece card that binds HeadPieceDataUi into a HeadPieceViewHolder and routes button
 * taps to a BaseHeadPieceCardHandler. setupCardView makes the card the holder's click listener,
 * dims the wallpaper and hands the holder to the injected FeedHeaderCardHelper, while
 * updateCardView pushes the data into the holder. onClick chooses the handler callback from the
 * ButtonType stored as the clicked view's tag. setFollowState rearranges buttons, listeners and
 * visibility for three cases: the user's own profile, a private profile that is not followed, and
 * a visible profile. It needs the view holder to exist before it is called.
 */
package com.solvotec.ui.card.profile.headpiece;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.card.profile.headpiece.entity.HeadPieceDataUi;
import com.solvotec.ui.card.profile.headpiece.viewholder.HeadPieceViewHolder;
import com.solvotec.ui.card.profile.headpiece.viewholder.MiniHeadPieceViewHolder.ButtonType;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.type.FollowState;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

public class HeadPieceCard extends BaseCardView<HeadPieceDataUi, BaseHeadPieceCardHandler, HeadPieceViewHolder> implements View.OnClickListener
{
    private final TranslationHandler translationHandler;
    private final Router router;
    @Inject
    FeedHeaderCardHelper feedHeaderCardHelper;
    /**
     * Shared by all private-profile layouts of this card. The constructor forces its weight to 0,
     * so the follow button keeps its wrapped size instead of stretching across the button row.
     */
    private LinearLayout.LayoutParams followButtonLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private int followButtonPadding;
    private boolean isChargeEnabled;
    private int chargeEnergy;

    public HeadPieceCard(Context context, HeadPieceDataUi cardData)
    {
        // Short form with no handler provider, charge disabled, zero energy, and no translation
        // handler or router.
        this(context, cardData, null, false, 0, null, null);
    }

    public HeadPieceCard(Context context, HeadPieceDataUi cardData, BaseCardHandlerProvider<BaseHeadPieceCardHandler> provider, boolean isChargeEnabled, int energyCount, TranslationHandler translationHandler, Router router)
    {
        super(context, R.layout.card_head_piece_all, cardData, provider);
        followButtonLayoutParam.weight = 0;
        followButtonPadding = context.getResources().getDimensionPixelSize(R.dimen.follow_button_padding_when_private);
        this.isChargeEnabled = isChargeEnabled;
        this.chargeEnergy = energyCount;
        this.translationHandler = translationHandler;
        this.router = router;
    }

    @Override
    protected void setupCardView(Context context, HeadPieceViewHolder viewHolder)
    {
        viewHolder.setOnClickListener(this);
        viewHolder.wallpaper.setColorFilter(context.getResources().getColor(R.color.black_transparent_50));
        // feedHeaderCardHelper is only set by members injection, so the card must be injected
        // before its view is set up.
        feedHeaderCardHelper.setCardAsHeader(viewHolder);
    }

    @Override
    public HeadPieceViewHolder createViewHolder(Context context, ViewGroup viewGroup, int typePosition)
    {
        // formatHelper comes from the base class. translationHandler and router are null when the
        // short constructor was used.
        return new HeadPieceViewHolder(LayoutInflater.from(context).inflate(layoutId, viewGroup, false), formatHelper, translationHandler, router);
    }

    @Override
    public CardType getCardType()
    {
        return CardType.HeadPiece;
    }

    @Override
    protected void updateCardView()
    {
        HeadPieceDataUi headPieceDataUi = getCardData();
        cardViewHolder.setData(headPieceDataUi, picasso, context);
    }

    @Override
    public void onClick(View view)
    {
        // Every view that uses this listener must carry a non-null ButtonType tag for the switch.
        ButtonType headPiecebuttonType = ((ButtonType) view.getTag());
        // Without a handler, taps are ignored.
        if(getCardHandler() != null)
        {
            switch(headPiecebuttonType)
            {
                case PLAY:
                    getCardHandler().onPlayClicked(view, getCardData());
                    break;
                // Reads the state from the follow button wrapper, which is the state
                // setFollowState last wrote.
                case FOLLOW:
                    cardHandler.onFollowClicked(cardViewHolder.followButtonWrapper.getFollowState());
                    break;
                case CHAT:
                    getCardHandler().onChatClicked(view, getCardData().playerId);
                    break;
                case REPORT:
                    getCardHandler().onReportClicked(view, getCardData());
                    break;
                case PROFILE_PICTURE:
                    getCardHandler().onProfilePictureClicked(view);
                    break;
                case GAMES:
                    cardHandler.onGamesClicked(getCardData().isMyProfile());
                    break;
                case FOLLOWERS:
                    cardHandler.onFollowersClicked(view, getCardData().playerId);
                    break;
                case FOLLOWING:
                    cardHandler.onFollowingClicked(view, getCardData().playerId);
                    break;
                // The banner is picked by the pager's current position, so position 2 sends
                // bannerData.get(2). Any tag not listed here does nothing.
                case BANNER:
                    cardHandler.onBannerClicked(getCardData().bannerData.get(cardViewHolder.pagerWidget.getCurrentBannerPosition()));
                    break;
                case SHARE:
                    cardHandler.onShareClicked(getCardData());
                    break;
            }
        }
    }

    public void setFollowState(FollowState followState)
    {
        final HeadPieceDataUi data = getCardData();

        // Updated first, so the FOLLOW case in onClick reads the new state.
        cardViewHolder.followButtonWrapper.setFollowState(followState);

        TextViewFitter textViewFitter = new TextViewFitter(100, 12);
        textViewFitter.setMaxLines(1);

        // On the user's own profile, games, following, followers and share become clickable. Play,
        // chat and the private indicator are left as they were.
        if(data.isMyProfile())
        {
            cardViewHolder.gamesBtn.setOnClickListener(this);
            cardViewHolder.gamesBtn.setEnabled(true);
            cardViewHolder.followingBtn.setOnClickListener(this);
            cardViewHolder.followersBtn.setOnClickListener(this);
            cardViewHolder.shareBtn.setVisibility(View.VISIBLE);
            cardViewHolder.shareBtn.setOnClickListener(this);
        }
        else
        {
            // Another user's private profile stays locked until followState is FOLLOWING. Play and
            // chat are hidden, the follow button is centred with fixed padding and wrapped size,
            // and games, following, followers and the picture lose their listeners.
            if(data.isPrivateProfile() && followState != FollowState.FOLLOWING)
            {
                cardViewHolder.privateIndicator.setVisibility(View.VISIBLE);
                cardViewHolder.chatBtn.setVisibility(View.GONE);
                cardViewHolder.playBtn.setVisibility(View.GONE);
                ((LinearLayout) cardViewHolder.buttonGroup).setGravity(Gravity.CENTER);
                int padding = followButtonPadding;
                cardViewHolder.followBtn.setPadding(padding, padding, padding, padding);
                cardViewHolder.followBtn.setLayoutParams(followButtonLayoutParam);

                cardViewHolder.setInfoGroupPrivate(context);

                cardViewHolder.gamesBtn.setOnClickListener(null);
                cardViewHolder.gamesBtn.setEnabled(false);
                cardViewHolder.followingBtn.setOnClickListener(null);
                cardViewHolder.followersBtn.setOnClickListener(null);
                cardViewHolder.profilePicture.setOnClickListener(null);
            }
            else
            {
                cardViewHolder.privateIndicator.setVisibility(View.GONE);
                cardViewHolder.playBtn.setVisibility(View.VISIBLE);
                cardViewHolder.chatBtn.setVisibility(View.VISIBLE);

                // Games stays disabled on other users' profiles even when they are visible. Only
                // following, followers and the picture respond to taps.
                cardViewHolder.gamesBtn.setOnClickListener(null);
                cardViewHolder.gamesBtn.setEnabled(false);
                cardViewHolder.followingBtn.setOnClickListener(this);
                cardViewHolder.followersBtn.setOnClickListener(this);
                cardViewHolder.profilePicture.setOnClickListener(this);

                cardViewHolder.setInfoGroupPublic(context);
                // Only in this branch are chat and follow given to the fitter, which limits them
                // to one line.
                textViewFitter.addTextViews(cardViewHolder.chatBtn, cardViewHolder.followBtn);
            }
        }

        // These checks run after every branch, so a zero count disables the button even on the
        // user's own profile. For example, followerCount 0 with followingCount 5 disables only the
        // followers button.
        if(data.followerCount == 0)
        {
            cardViewHolder.followersBtn.setEnabled(false);
        }

        if(data.followingCount == 0)
        {
            cardViewHolder.followingBtn.setEnabled(false);
        }

        if(data.playedGames == 0)
        {
            cardViewHolder.gamesBtn.setEnabled(false);
        }
    }
}
