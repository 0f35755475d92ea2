/*
 * Shows a claim confirmation card for a reward of amt units, styled as a coin, ticket or gem
 * reward, and passes its two buttons to a Listener. Each constructor fills a different subset of
 * slug, isTournament and productType, and populateViewHolder reads that subset to pick a styling
 * path. setIconImage decides by slug text, and setTournamentRewardClaim decides by productType or
 * the isTournament flag. Both paths write icon visibility, button look, title colour and body text
 * into the same ViewHolder, whose views are looked up once when the holder is created.
 */
package com.solvotec.ui.popupnotifications;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.events.ProductType;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

public class GemsClaimedPopup extends PopupNotification<GemsClaimedPopup.ViewHolder> {

    /**
     * Exact slugs matched in setIconImage; the ticket slug is one of two ways to reach the ticket
     * styling, the other being any slug that contains "tickets".
     */
    private static final String TICKET_REWARD_SLUG = "ticket_pack_reward_1";
    private static final String COIN_REWARD_SLUG = "quizcoin_reward_pack_1";
    Context context;
    private static final String LOGTAG = GemsClaimedPopup.class.getSimpleName();
    private final Listener listener;
    /**
     * Count shown in the body text; it is passed as the argument of every translated body string.
     */
    private int amt;
    private String productSlug;
    /**
     * Stays null unless the first constructor sets it; a null value makes populateViewHolder skip
     * the tournament path when neither a slug nor a product type is given.
     */
    private Boolean isTournament;
    private Boolean tournamentAvailable = false;
    /**
     * Only the third constructor changes this; while it is Unknown, populateViewHolder falls back
     * to the slug, then to isTournament.
     */
    private ProductType productType = ProductType.Unknown;
    private final TranslationHandler translationHandler;

    /**
     * Tournament variant: there is no slug, so styling is chosen by isTournament alone; null
     * leaves the views as the layout or an earlier binding set them.
     */
    public GemsClaimedPopup(Listener listener, Boolean isTournament, TranslationHandler translationHandler, int amt) {
        this.listener = listener;
        this.isTournament = isTournament;
        this.translationHandler = translationHandler;
        this.amt = amt;
    }

    /**
     * Slug variant: productType stays Unknown, so a non-null slug always goes through
     * setIconImage.
     */
    public GemsClaimedPopup(Listener listener, String slug, TranslationHandler translationHandler, int amt) {
        this.listener=listener;
        this.productSlug = slug;
        this.translationHandler = translationHandler;
        this.amt = amt;
    }

    /**
     * Typed variant: GemPack and RewardedAdTickets are styled from the slug, QuizCoinPack through
     * setTournamentRewardClaim's switch, and any other type other than Unknown gets only the
     * button listeners.
     */
    public GemsClaimedPopup(Listener listener, ProductType aProductType, String slug, TranslationHandler translationHandler, int amt) {
        this.listener=listener;
        this.productType = aProductType;
        this.translationHandler = translationHandler;
        this.productSlug = slug;
        this.amt = amt;
    }

    /**
     * Leaves slug, isTournament and productType at their defaults, so populateViewHolder sets only
     * the click listeners.
     */
    public GemsClaimedPopup(TranslationHandler translationHandler, Listener listener, int amt) {
        this.translationHandler = translationHandler;
        this.listener = listener;
        this.amt = amt;
    }

    @Override
    void populateViewHolder(Picasso picasso, final ViewHolder holder, int position) {
        // Listeners are set on every bind because a RecyclerView holder can be reused by another
        // popup instance; each click then reports this instance.
        holder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed();
            }
        });
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });

        // Precedence: a productType other than Unknown wins over everything; with Unknown, a slug
        // wins over isTournament.
        if (productType == ProductType.Unknown) {
            if (productSlug != null) {
                setIconImage(productSlug, holder);
            } else if (isTournament != null) {
                setTournamentRewardClaim(holder);
            }
        }
        else switch (productType) {
            case GemPack:
            case RewardedAdTickets:
                setIconImage(productSlug, holder);
                break;
            case QuizCoinPack:
                setTournamentRewardClaim(holder);
                break;
        }
    }

    /**
     * Styles the card without reading the slug. In the Unknown branch, isTournament is unboxed,
     * and populateViewHolder only reaches this after its null check. True gives the coin look with
     * the claim button text; false gives the gem look. The ticket icon is not touched here, so it
     * keeps whatever visibility the holder already had.
     */
    private void setTournamentRewardClaim(ViewHolder holder) {
        if (productType == ProductType.Unknown) {
            if (isTournament) {
                holder.coinIcon.setVisibility(View.VISIBLE);
                holder.gemIcon.setVisibility(View.GONE);
                holder.positiveButton.setText(R.string.tournament_claim_text);
                holder.positiveButton.setBackgroundResource(R.drawable.rounded_bottom_yellow);
                holder.popupTitle.setTextColor(Color.rgb(255, 190, 26));
                holder.popupInfo.setVisibility(View.VISIBLE);
                holder.popupInfo.setText(translationHandler.translate("[[coins-claim-pop-up.coins]]", amt));
            }
            else {
                holder.gemIcon.setVisibility(View.VISIBLE);
                holder.coinIcon.setVisibility(View.GONE);
                holder.popupTitle.setTextColor(Color.rgb(255, 190, 26));
                holder.positiveButton.setBackgroundResource(R.drawable.rounded_bottom_green);
                holder.popupInfo.setVisibility(View.VISIBLE);
                holder.popupInfo.setText(translationHandler.translate("[[gems-claim-pop-up]]", amt));
            }
        }
        else switch (productType) {
            case GemPack:
                holder.gemIcon.setVisibility(View.VISIBLE);
                holder.coinIcon.setVisibility(View.GONE);
                holder.popupTitle.setTextColor(Color.rgb(255, 190, 26));
                holder.positiveButton.setBackgroundResource(R.drawable.rounded_bottom_green);
                holder.popupInfo.setVisibility(View.VISIBLE);
                holder.popupInfo.setText(translationHandler.translate("[[gems-claim-pop-up]]", amt));
                break;
            case RewardedAdTickets:
                holder.gemIcon.setVisibility(View.VISIBLE);
                holder.coinIcon.setVisibility(View.GONE);
                holder.popupTitle.setTextColor(Color.rgb(255, 191, 0));
                holder.positiveButton.setBackgroundResource(R.drawable.rounded_bottom_ticket);
                holder.popupInfo.setVisibility(View.VISIBLE);
                holder.popupInfo.setText(translationHandler.translate("[[popup-scene.claim-ticket-description]]", amt));
                break;
            case QuizCoinPack:
                holder.coinIcon.setVisibility(View.VISIBLE);
                holder.gemIcon.setVisibility(View.GONE);
                holder.positiveButton.setText(R.string.tournament_claim_text);
                holder.positiveButton.setBackgroundResource(R.drawable.rounded_bottom_yellow);
                holder.popupTitle.setTextColor(Color.rgb(255, 190, 26));
                holder.popupInfo.setVisibility(View.VISIBLE);
                holder.popupInfo.setText(translationHandler.translate("[[coins-claim-pop-up.coins]]", amt));
                break;
        }
    }

    /**
     * Decides by slug text and sets all three icons each time, so one of coin, ticket or gem ends
     * up visible unless an exception cuts it short. For example, "quizcoin_reward_pack_1" gives
     * the coin look with the collect button. "ticket_pack_reward_1", or any slug containing
     * "tickets" such as "daily_tickets_5", gives the ticket look. Anything else gives gems.
     */
    private void setIconImage(String slug, ViewHolder holder) {
        try{
            if (slug.equals(COIN_REWARD_SLUG)) {
                holder.coinIcon.setVisibility(View.VISIBLE);
                holder.gemIcon.setVisibility(View.GONE);
                holder.ticketIcon.setVisibility(View.GONE);
                holder.positiveButton.setText(translationHandler.translate("[[popup-scene.collect-button]]"));
                holder.positiveButton.setBackgroundResource(R.drawable.rounded_bottom_yellow);
                holder.popupTitle.setTextColor(Color.rgb(255, 190, 26));
                holder.popupInfo.setVisibility(View.VISIBLE);
                holder.popupInfo.setText(translationHandler.translate("[[coins-claim-pop-up.coins]]", amt));
            }
            else if (slug.equals(TICKET_REWARD_SLUG) || slug.contains("tickets")){
                holder.coinIcon.setVisibility(View.GONE);
                holder.gemIcon.setVisibility(View.GONE);
                holder.ticketIcon.setVisibility(View.VISIBLE);
                holder.positiveButton.setText(translationHandler.translate("[[popup-scene.collect-button]]"));
                holder.positiveButton.setBackgroundResource(R.drawable.rounded_bottom_ticket);
                holder.popupTitle.setTextColor(Color.rgb(255, 191, 0));
                holder.popupInfo.setVisibility(View.VISIBLE);
                holder.popupInfo.setText(translationHandler.translate("[[popup-scene.claim-ticket-description]]", amt));
            }
            else {
                holder.gemIcon.setVisibility(View.VISIBLE);
                holder.coinIcon.setVisibility(View.GONE);
                holder.ticketIcon.setVisibility(View.GONE);
                holder.popupTitle.setTextColor(Color.rgb(255, 190, 26));
                holder.positiveButton.setText(translationHandler.translate("[[popup-scene.claim-gems-button]]"));
                holder.positiveButton.setBackgroundResource(R.drawable.rounded_bottom_green);
                holder.popupInfo.setVisibility(View.VISIBLE);
                holder.popupInfo.setText(translationHandler.translate("[[gems-claim-pop-up]]", amt));
            }
        }
        catch (Exception ex) {
            Log.e(LOGTAG, ex.getMessage());
        }
    }

    @Override
    public void onClosePopup() {
        listener.onClose(this);
    }

    private void onButtonPressed() {
        listener.onBtnClicked(this);
    }

    /**
     * Identifies this card's holder layout; it differs from the 8, 7 and 5 returned by the other
     * popups shown.
     */
    @Override
    int getViewHolderType() {
        return 14;
    }

    /**
     * Looks up its views once by id; ticketIcon is private but still readable by the enclosing
     * class, as Java allows for nested classes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        GothamTextView popupTitle;
        GothamTextView positiveButton;
        GothamTextView popupInfo;
        ImageView closeButton;
        ImageView coinIcon;
        ImageView gemIcon;
        private final ImageView ticketIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            positiveButton = (GothamTextView) itemView.findViewById(R.id.claim_gems_button);
            closeButton = (ImageView) itemView.findViewById(R.id.claim_gems_popup_close_btn);
            gemIcon = (ImageView) itemView.findViewById(R.id.ads_happy_gem);
            coinIcon = (ImageView) itemView.findViewById(R.id.ads_coin);
            ticketIcon = (ImageView) itemView.findViewById(R.id.ads_happy_ticket);
            popupTitle = (GothamTextView) itemView.findViewById(R.id.popup_text);
            popupInfo = (GothamTextView) itemView.findViewById(R.id.gems_claim_info);
        }
    }

    /**
     * Each callback receives the popup itself, so one listener can serve several popups.
     */
    public interface Listener {

        void onBtnClicked(GemsClaimedPopup popup);
        void onClose(GemsClaimedPopup popup);
    }

}
