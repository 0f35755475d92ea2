/*
 * Shows an offer card for merchandise at a given price, topped either by a plain title or by a
 * ranking banner, and records whether the user asked for it. The constructor chooses the variant,
 * leaving the other of banner and rewardWithTitle null. populateViewHolder builds the card from
 * those fields and the accepted flag. The button listener switches the shown holder to the
 * accepted look at once and tells the list handler, and closing asks the handler to remove the
 * card.
 */
package com.solvotec.ui.popupnotifications;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.widget.bannerPager.BannerData;
import com.squareup.picasso.Picasso;

public class MerchandisePopupNotification extends PopupNotification<MerchandisePopupNotification.ViewHolder> {

    private final PopupNotificationsListHandler popupNotificationsListHandler;
    private final double price;
    private final BannerPopupData banner;
    private final RewardPopupData rewardWithTitle;
    private final TranslationHandler translationHandler;
    /**
     * Only the want-this click sets this, and nothing here resets it to false.
     */
    private boolean popupHasBeenAccepted;

    public MerchandisePopupNotification(@NonNull PopupNotificationsListHandler popupNotificationsListHandler, @NonNull TranslationHandler translationHandler, double price, @NonNull BannerPopupData banner) {
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.translationHandler = translationHandler;
        this.price = price;
        this.rewardWithTitle = null;
        this.banner = banner;
    }

    public MerchandisePopupNotification(@NonNull PopupNotificationsListHandler popupNotificationsListHandler, @NonNull TranslationHandler translationHandler, double price, @NonNull RewardPopupData rewardWithTitle) {
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.translationHandler = translationHandler;
        this.price = price;
        this.banner = null;
        this.rewardWithTitle = rewardWithTitle;
    }

    /**
     * True once onWantsToBuyMerchandise has been called for this card.
     */
    public boolean hasPopupBeenAccepted() {
        return popupHasBeenAccepted;
    }

    public double getPrice() {
        return price;
    }

    public BannerPopupData getBanner() {
        return banner;
    }

    public RewardPopupData getRewardWithTitle() {
        return rewardWithTitle;
    }

    @Override
    public void populateViewHolder(Picasso picasso, final ViewHolder holder, int position) {
        // Rebinding keeps the accepted flag. Below it the body text, button text, size and
        // background are reset, then given the accepted look again if the card was accepted.
        setCloseButtonListener(holder);
        setWantThisButtonListener(holder);

        // The title variant hides the banner and the banner variant hides the title, so a reused
        // holder shows only the current one.
        if (rewardWithTitle != null) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.bannerContainer.setVisibility(View.GONE);
            holder.titleText.setText(rewardWithTitle.getNewTitle());
        } else if (banner != null) {
            holder.bannerContainer.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);

            Long rank = banner.getRank();
            // Rank picks the wording: 1 gives "I'M THE BEST", 2 gives "I'M 2ND BEST", and 3 gives
            // "I'M 3RD BEST". Any other value, 0 or 11 included, gives "I'M IN THE TOP 10".
            if (rank == 1) {
                holder.iAmTheText.setText("I'M THE");
                holder.rankText.setText("BEST");
            } else if (rank == 2) {
                holder.iAmTheText.setText("I'M");
                holder.rankText.setText("2ND BEST");
            } else if (rank == 3) {
                holder.iAmTheText.setText("I'M");
                holder.rankText.setText("3RD BEST");
            } else {
                holder.iAmTheText.setText("I'M IN THE");
                holder.rankText.setText("TOP 10");
            }

            // WORLD scope reads "IN THE WORLD"; any other scope shows "IN" followed by the
            // banner's own location text.
            if (banner.getLocationScope() == BannerData.Scope.WORLD) {
                holder.inForLocationText.setText("IN THE");
                holder.locationText.setText("WORLD");
            } else {
                holder.inForLocationText.setText("IN");
                holder.locationText.setText(banner.getLocation());
            }

            holder.topicNameText.setText(banner.getTopicName());
            holder.monthAndYearText.setText(banner.getMonthAndYear());
        }

        // The price is the argument of the translated body text; both variants share this text and
        // the button below.
        holder.aboutMerchandiseText.setText(translationHandler.translate(R.string.popup_merchandise_body, price));

        Drawable drawable = holder.wantThisButton.getContext().getResources().getDrawable(R.drawable.rounded_bottom_orange);
        setBackgroundDrawable(holder.wantThisButton, drawable);
        holder.wantThisButton.setText(R.string.popup_merchandise_i_want_this);
        holder.wantThisButton.setTextSize(20);
        if (popupHasBeenAccepted) {
            holder.aboutMerchandiseText.setText(R.string.popup_merchandise_available_soon);
            holder.wantThisButton.setText(R.string.popup_merchandise_thank_you);
            holder.wantThisButton.setTextSize(16);
            setBackgroundDrawable(holder.wantThisButton, holder.wantThisButton.getContext().getResources().getDrawable(R.drawable.rounded_bottom_gray));
        }
    }

    @Override
    public void onClosePopup() {
        // Closing goes through the handler whether or not the card was accepted.
        popupNotificationsListHandler.removeCardAndTrack(this);
    }

    /**
     * Updates the holder directly instead of waiting for a rebind, giving the same accepted look
     * that populateViewHolder applies when popupHasBeenAccepted is true.
     */
    private void setWantThisButtonListener(final ViewHolder holder) {

        holder.wantThisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps return here, so the handler hears onWantsToBuyMerchandise at most
                // once per card.
                if (popupHasBeenAccepted) {
                    return;
                }
                // The flag is set before the handler call, so a rebind triggered from inside that
                // call already sees the card as accepted.
                popupHasBeenAccepted = true;
                holder.aboutMerchandiseText.setText(R.string.popup_merchandise_available_soon);
                holder.wantThisButton.setText(R.string.popup_merchandise_thank_you);
                holder.wantThisButton.setTextSize(16);
                popupNotificationsListHandler.onWantsToBuyMerchandise(MerchandisePopupNotification.this);

                Drawable drawable = holder.wantThisButton.getContext().getResources().getDrawable(R.drawable.rounded_bottom_gray);
                setBackgroundDrawable(holder.wantThisButton, drawable);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackgroundDrawable(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Re-registered on every bind like the want-this listener, so a reused holder closes this card
     * through onClosePopup.
     */
    private void setCloseButtonListener(final ViewHolder holder) {
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    @Override
    int getViewHolderType() {
        // Distinct from the 14, 8 and 7 returned by the other popups shown.
        return 5;
    }

    /**
     * Holds the views of both header variants, the title and the banner container with the
     * banner's six texts, since one layout serves both and populateViewHolder hides the unused
     * one.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        LinearLayout bannerContainer;
        TextView iAmTheText;
        TextView rankText;
        TextView inForLocationText;
        TextView locationText;
        TextView topicNameText;
        TextView monthAndYearText;
        TextView aboutMerchandiseText;
        TextView wantThisButton;
        ImageView closeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tshirt_title);
            bannerContainer = (LinearLayout) itemView.findViewById(R.id.tshirt_banner);
            iAmTheText = (TextView) itemView.findViewById(R.id.tshirt_banner_im_the);
            rankText = (TextView) itemView.findViewById(R.id.tshirt_banner_rank);
            inForLocationText = (TextView) itemView.findViewById(R.id.tshirt_banner_in_for_location);
            locationText = (TextView) itemView.findViewById(R.id.tshirt_banner_location);
            topicNameText = (TextView) itemView.findViewById(R.id.tshirt_banner_topic);
            monthAndYearText = (TextView) itemView.findViewById(R.id.tshirt_banner_month_and_year);
            aboutMerchandiseText = (TextView) itemView.findViewById(R.id.body);
            wantThisButton = (TextView) itemView.findViewById(R.id.want_this);
            closeButton = (ImageView) itemView.findViewById(R.id.close_btn);
        }
    }

}
