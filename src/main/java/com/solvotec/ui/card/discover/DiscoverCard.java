/*
 * Profile card that shows one discovered player from a DiscoverUi and forwards taps on its buttons
 * to a BaseDiscoverCardHandler. createViewHolder inflates the layout, and ViewHolder looks up
 * every child view once, tagging each clickable view with a ButtonType. setupCardView stores that
 * holder and registers this card as the single click listener. updateCardView binds the data, and
 * onClick switches on the tag to call the matching handler method. setupCardView must run before
 * updateCardView, setFollowState, setReportButtonActive or getFollowState, since all of them
 * dereference the stored holder.
 */
package com.solvotec.ui.card.discover;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.discover.entitiy.DiscoverUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.type.FollowState;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.widget.ProfileNameView;
import com.solvotec.ui.widget.SolvoTecFollowButtonWrapper;
import com.solvotec.ui.widget.bannerPager.BannerPagerWidget;

import javax.inject.Inject;

public class DiscoverCard extends BaseCardView<DiscoverUi, BaseDiscoverCardHandler, DiscoverCard.ViewHolder> implements View.OnClickListener {

    /**
     * Values stored as view tags, so one onClick can tell which of the eight listened views was
     * tapped.
     */
    private enum ButtonType {
        NAME, PROFILE, PLAY, FOLLOW, CHAT, NEXT_PAGE, PREVIOUS_PAGE, REPORT;
    }

    /**
     * Each tagged or styled view must exist in the inflated layout, or the constructor throws a
     * NullPointerException on the first call made on it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public BannerPagerWidget pagerWidget;
        public ImageView profilePicture;
        public ImageView wallpaper;
        public TextView titleLabel;
        public TextView locationLabel;
        public TextView locationIcon;
        public TextView bioLabel;
        public TextView playedGamesLabel;
        public TextView followersLabel;
        public TextView followingLabel;
        public TextView playBtn;
        public TextView followBtn;
        public TextView chatBtn;
        public View previousBtn;
        public View nextBtn;
        public View loadingView;
        public ProfileNameView profileNameView;
        public SolvoTecFollowButtonWrapper followBtnWrapper;
        public TextView lastActiveLabel;
        public View actionBtnGroup;
        public ImageView reportBtn;

        public ViewHolder(View itemView) {
            super(itemView);

            profileNameView = (ProfileNameView) itemView.findViewById(R.id.profile_name);
            profileNameView.setTag(ButtonType.NAME);

            titleLabel = (TextView) itemView.findViewById(R.id.title_label);

            locationIcon = (TextView) itemView.findViewById(R.id.location_icon);
            // The icon view draws its text in the PICTOS typeface from FontManager.
            locationIcon.setTypeface(FontManager.getTypeface(itemView.getContext(), FontManager.FontName.PICTOS));

            locationLabel = (TextView) itemView.findViewById(R.id.location_label);

            bioLabel = (TextView) itemView.findViewById(R.id.bio_label);

            playedGamesLabel = (TextView) itemView.findViewById(R.id.played_games_label);
            followersLabel = (TextView) itemView.findViewById(R.id.followers_label);
            followingLabel = (TextView) itemView.findViewById(R.id.following_label);

            pagerWidget = (BannerPagerWidget) itemView.findViewById(R.id.banners);

            wallpaper = (ImageView) itemView.findViewById(R.id.wallpaper);
            // The color filter applies to whatever image Picasso later loads into the wallpaper
            // view.
            wallpaper.setColorFilter(itemView.getContext().getResources().getColor(R.color.black_transparent_50));

            profilePicture = (ImageView) itemView.findViewById(R.id.profile_picture);
            profilePicture.setTag(ButtonType.PROFILE);

            lastActiveLabel = (TextView) itemView.findViewById(R.id.last_active_label);

            followBtn = (TextView) itemView.findViewById(R.id.follow_button);
            followBtn.setTag(ButtonType.FOLLOW);
            // The follow button must be a SolvoTecButton in the layout, or this cast fails. The
            // wrapper keeps the follow state that getFollowState returns.
            followBtnWrapper = new SolvoTecFollowButtonWrapper((SolvoTecButton) followBtn);

            playBtn = (TextView) itemView.findViewById(R.id.play_btn);
            playBtn.setTag(ButtonType.PLAY);

            chatBtn = (TextView) itemView.findViewById(R.id.chat_btn);
            chatBtn.setTag(ButtonType.CHAT);

            actionBtnGroup = itemView.findViewById(R.id.button_group);

            previousBtn = itemView.findViewById(R.id.previous);
            previousBtn.setTag(ButtonType.PREVIOUS_PAGE);

            nextBtn = itemView.findViewById(R.id.next);
            nextBtn.setTag(ButtonType.NEXT_PAGE);

            loadingView = itemView.findViewById(R.id.loading);

            reportBtn = (ImageView) itemView.findViewById(R.id.report_btn);
            reportBtn.setTag(ButtonType.REPORT);
        }

        /**
         * One listener is shared by all eight tagged views. A view that is tagged but not
         * registered here would never reach onClick.
         */
        public void setButtonsListener(View.OnClickListener listener) {
            profileNameView.setOnClickListener(listener);
            profilePicture.setOnClickListener(listener);
            followBtn.setOnClickListener(listener);
            playBtn.setOnClickListener(listener);
            chatBtn.setOnClickListener(listener);
            previousBtn.setOnClickListener(listener);
            nextBtn.setOnClickListener(listener);
            reportBtn.setOnClickListener(listener);
        }
    }

    /**
     * Assigned in setupCardView and null before that call.
     */
    private ViewHolder viewHolder;

    /**
     * Package-private rather than private, so DiscoverCard$$InjectAdapter in the same package can
     * assign them directly.
     */
    @Inject TranslationHandler translationHandler;
    @Inject TimeUtilities timeUtilities;

    public DiscoverCard(Context context, DiscoverUi discoverDataUi, BaseCardHandlerProvider<BaseDiscoverCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_discover, discoverDataUi, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        this.viewHolder.setButtonsListener(this);
    }

    @Override
    protected void updateCardView() {
        DiscoverUi cardData = getCardData();

        viewHolder.profileNameView.setName(cardData.displayName);
        viewHolder.titleLabel.setText(cardData.title);
        viewHolder.locationLabel.setText(cardData.location);

        // A null or empty bio hides the label with GONE, so it takes no space. Both branches set
        // visibility, so an earlier bind cannot leave the wrong state behind.
        if (!TextUtils.isEmpty(cardData.bio)) {
            viewHolder.bioLabel.setText(cardData.bio);
            viewHolder.bioLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bioLabel.setVisibility(View.GONE);
        }

        // The flag image is loaded through the same Picasso instance used for the pictures below.
        viewHolder.profileNameView.setFlag(picasso, cardData.flagResId);

        // The placeholder shows until the download finishes. noFade swaps the image in without a
        // fade animation.
        picasso.load(cardData.profilePictureUrl)
                .placeholder(R.drawable.default_avatar)
                .centerInside()
                .noFade()
                .into(viewHolder.profilePicture);

        picasso.load(cardData.wallpaperUrl)
                .placeholder(R.drawable.default_wallpaper)
                .centerInside()
                .noFade()
                .into(viewHolder.wallpaper);

        // A null lastActive hides the label. Otherwise the relative time span is inserted into the
        // translated "last active" text.
        if (cardData.lastActive != null) {
            String dateString = timeUtilities.getRelativeTimeSpanString(translationHandler, cardData.lastActive.getTime());
            viewHolder.lastActiveLabel.setText(translationHandler.translate("[[profile-scene.last-active]]", dateString));
            viewHolder.lastActiveLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lastActiveLabel.setVisibility(View.GONE);
        }

        viewHolder.profileNameView.setAge(cardData.age);
        viewHolder.profileNameView.setIsOnline(cardData.isOnline);

        // Paging controls: the first card hides previous and the last card hides next. The loading
        // view shows only when the card is both last and loading. For example, isLast true and
        // isLoading false hides both next and loading.
        viewHolder.previousBtn.setVisibility(cardData.isFirst ? View.GONE : View.VISIBLE);
        viewHolder.nextBtn.setVisibility(cardData.isLast ? View.GONE : View.VISIBLE);
        viewHolder.loadingView.setVisibility(cardData.isLast && cardData.isLoading ? View.VISIBLE : View.GONE);

        // isBlocked chooses between the two report icons.
        setReportButtonActive(cardData.isBlocked);

        // The play, chat and follow labels are fitted together to a single line, using a fitter
        // built with 100f and 12f.
        TextViewFitter fitter = new TextViewFitter(100f, 12f);
        fitter.setMaxLines(1);
        fitter.addTextViews(viewHolder.playBtn, viewHolder.chatBtn, cardViewHolder.followBtn);
    }

    /**
     * true shows the blocked icon and false shows the exclamation icon.
     */
    public void setReportButtonActive(boolean reported) {
        viewHolder.reportBtn.setImageResource(reported ? R.drawable.profile_icon_blocked : R.drawable.icon_profile_exclamation);
    }

    public void setFollowState(FollowState followState) {
        // For a private profile that the viewer does not follow, chat is hidden and the button
        // group gets side margins. In every other case chat shows with zero margins. Both branches
        // finish by updating the follow wrapper.
        if (getCardData().isPrivate && followState != FollowState.FOLLOWING) {
            viewHolder.chatBtn.setVisibility(View.GONE);

            // Converts 50 dp to pixels and truncates. For example, at density 2.0 this gives 100
            // px.
            int sideMargin = (int) (50 * context.getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.actionBtnGroup.getLayoutParams();
            params.setMargins(sideMargin, 0, sideMargin, 0);
        } else {
            viewHolder.chatBtn.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.actionBtnGroup.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            viewHolder.actionBtnGroup.setLayoutParams(params);
        }
        viewHolder.followBtnWrapper.setFollowState(followState);
    }

    /**
     * Reads the state held by the follow button wrapper, not anything in DiscoverUi.
     */
    public FollowState getFollowState() {
        return viewHolder.followBtnWrapper.getFollowState();
    }

    @Override
    public DiscoverCard.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the RecyclerView attaches the item view itself.
        View cardView = li.inflate(layoutId, parent, false);
        return new DiscoverCard.ViewHolder(cardView);
    }

    @Override
    public CardType getCardType() {
        return CardType.Discover;
    }

    @Override
    public void onClick(View v) {
        // Every view that has this listener carries a ButtonType tag, so the cast holds for them.
        ButtonType buttonType = (ButtonType) v.getTag();
        // Taps are ignored while no handler is set.
        if (cardHandler != null) {
            switch (buttonType) {
                case NAME:
                    cardHandler.onNameClicked();
                    break;
                case PROFILE:
                    cardHandler.onProfileClicked();
                    break;
                case PLAY:
                    cardHandler.onPlayClicked();
                    break;
                case FOLLOW:
                    // Passes along the follow state the button currently shows.
                    cardHandler.onFollowClicked(getFollowState());
                    break;
                case CHAT:
                    cardHandler.onChatClicked();
                    break;
                case NEXT_PAGE:
                    cardHandler.onNextClicked();
                    break;
                case PREVIOUS_PAGE:
                    cardHandler.onPreviousClicked();
                    break;
                case REPORT:
                    cardHandler.onReportClicked();
                    break;
            }
        }
    }
}
