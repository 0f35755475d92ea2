/*
 * Shows a popup saying no rewarded ad is available, shaped by the product slug given at
 * construction. Gem and ticket reward slugs add a bonus offer button and a subtitle naming the
 * currency. The coin reward slug shows a coin icon and every other slug shows an offers icon.
 * Closing and taking the offer are both passed to the listener, with the offer mapped from the
 * rewarded slug to an offer slug.
 */
package com.solvotec.ui.popupnotifications;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import app.events.RewardSlugs;

public class NoRewardedAdAvailablePopup extends PopupNotification<NoRewardedAdAvailablePopup.ViewHolder> {

  private final Listener listener;
  /**
   * Must be non-null; it is compared with equals on every bind.
   */
  private String productSlug;
  private TranslationHandler translationHandler;

  public NoRewardedAdAvailablePopup(Listener listener, String productSlug, TranslationHandler translationHandler){
    this.listener = listener;
    this.productSlug = productSlug;
    this.translationHandler = translationHandler;
  }

  @Override
  int getViewHolderType() {
    return 16;
  }

  /**
   * Hides both icons before showing one, so a re-bound holder never shows both.
   */
  private void setIcon(String productSlug, ViewHolder viewHolder) {

    viewHolder.coinIcon.setVisibility(View.GONE);
    viewHolder.offersIcon.setVisibility(View.GONE);

    if (productSlug.equals("quizcoin_reward_pack_1")) {
      viewHolder.coinIcon.setVisibility(View.VISIBLE);
    } else {
      viewHolder.offersIcon.setVisibility(View.VISIBLE);
    }
  }

  @Override
  void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {

    viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClosePopup();
      }
    });

    // Only the gem and ticket reward packs get a bonus offer; for those the subtitle is filled
    // with the lower-cased currency name.
    if (productSlug.equals("gem_pack_reward_1") || productSlug.equals("ticket_pack_reward_1")) {
      viewHolder.offerBtn.setVisibility(View.VISIBLE);

      viewHolder.subTitle.setText(translationHandler.translate(R.string.popup_get_bonus_offer_sub_title, getCurrencyName().toLowerCase()));

      viewHolder.offerBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          onOfferBtnClicked();
        }
      });
    } else {
      // Clears the offer listener as well as hiding it, so a reused holder cannot keep an old
      // handler.
      viewHolder.offerBtn.setVisibility(View.GONE);
      viewHolder.offerBtn.setOnClickListener(null);
    }
    setIcon(productSlug, viewHolder);
  }

  /**
   * Returns the translated gems or tickets header, or an empty string for any other slug.
   */
  @NonNull private String getCurrencyName() {
    String currencyName = "";
    if (productSlug.equals("gem_pack_reward_1")) {
      currencyName = translationHandler.translate("[[store-scene.gems-header]]").toString();
    } else if(productSlug.equals("ticket_pack_reward_1")) {
      currencyName = translationHandler.translate("[[store-scene.tickets-header]]").toString();
    }
    return currencyName;
  }

  @Override public void onClosePopup() {
    listener.onClose(this);
  }

  /**
   * Maps the rewarded slug to its offer slug before handing it to the listener.
   */
  private void onOfferBtnClicked() {
    listener.getBonusOffer(this, RewardSlugs.getOfferSlugFromRewardedSlug(productSlug));
  }

  private void onButtonPressed() {
    listener.onBtnClicked(this);
  }

  public interface Listener {
    void onClose(NoRewardedAdAvailablePopup notification);
    void onBtnClicked(NoRewardedAdAvailablePopup popup);
    void getBonusOffer(NoRewardedAdAvailablePopup popup, String productSlug);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    ImageView closeButton;
    ImageView offersIcon;
    ImageView coinIcon;
    View offerBtn;
    GothamTextView subTitle;

    public ViewHolder(View itemView) {
      super(itemView);
      closeButton = (ImageView) itemView.findViewById(R.id.no_rewarded_ad_available_close_btn);
      offersIcon = (ImageView) itemView.findViewById(R.id.no_ads_offers_icon);
      coinIcon = (ImageView) itemView.findViewById(R.id.no_ads_coin_icon);
      offerBtn = itemView.findViewById(R.id.get_bonus_offers);
      subTitle = (GothamTextView) itemView.findViewById(R.id.sub_title);
    }
  }
}
