/*
 * Shows a bonus-reward card whose two buttons only report back to a Listener, passing the popup
 * itself so the listener decides what happens next. Only the third constructor sets productSlug,
 * nextReward and the TournamentManager. Popups built through the other two therefore show
 * nextReward as 0 and keep the layout's default icons, button text and label. populateViewHolder
 * wires the buttons first and then writes the counts and currency visuals through setCoins.
 */
package com.solvotec.ui.popupnotifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

public class BonusCoinPopup extends PopupNotification<BonusCoinPopup.ViewHolder> {
    private static final String LOGTAG = BonusCoinPopup.class.getSimpleName();
    Context context;
    private final TranslationHandler translationHandler;
    private final Listener listener;
    private int amt;
    private int nextReward;
    private String productSlug;
    private Boolean tournamentAvailable = false;
    /**
     * Declared as a Boolean object rather than a primitive, so it stays null unless the second
     * constructor sets it, while tournamentAvailable starts at false.
     */
    private Boolean isTournament;
    private TournamentManager tournamentManager;

    /**
     * Defines the callbacks for the card's two actions. Both receive this popup, so one listener
     * can serve several popups and tell them apart.
     */
    public interface Listener {
        void onClose(BonusCoinPopup popup);
        void onBtnClicked(BonusCoinPopup popup);
    }

    public BonusCoinPopup(TranslationHandler translationHandler, Listener listener, int amt) {
        this.translationHandler = translationHandler;
        this.listener = listener;
        this.amt = amt;
    }

    public BonusCoinPopup(Listener listener, Boolean isTournament, TranslationHandler translationHandler, int amt) {
        this.listener = listener;
        this.isTournament = isTournament;
        this.translationHandler = translationHandler;
        this.amt = amt;
    }

    public BonusCoinPopup(Listener listener, String productSlug, TranslationHandler translationHandler, int amt, int nextReward, TournamentManager tournamentManager) {
        this.listener = listener;
        this.productSlug = productSlug;
        this.translationHandler = translationHandler;
        this.amt = amt;
        this.nextReward = nextReward;
        this.tournamentManager = tournamentManager;
    }

    /**
     * Listeners are set again on every bind, replacing any that an earlier popup left on a reused
     * holder.
     */
    @Override
    void populateViewHolder(Picasso picasso, ViewHolder holder, int position) {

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

        setCoins(holder);
    }

    private void setCoins(ViewHolder holder) {
        // Both counts are shown as plain decimal text. For example, amt 50 with nextReward left at
        // its default 0 shows "50" and "0".
        holder.coincount.setText(String.valueOf(amt));
        holder.coincountbonus.setText(String.valueOf(nextReward));

        // productSlug is only set by the product constructor
        if ("gem_pack_reward_1".equals(productSlug)) {
            // Both icon slots get the same drawable, and the button text and label switch to the
            // gem strings together, so one slug selects the whole currency look.
            holder.gemIcon.setImageResource(R.drawable.gem_icon);
            holder.coinIcon.setImageResource(R.drawable.gem_icon);
            holder.positiveButton.setText(R.string.bonus_coin_gems_btn_text);
            holder.coinCountLabel.setText(R.string.bonus_item_label_gems);
        } else if ("quizcoin_reward_pack_1".equals(productSlug)) {
            holder.gemIcon.setImageResource(R.drawable.tournament_quiz_coin);
            holder.coinIcon.setImageResource(R.drawable.tournament_quiz_coin);
            holder.positiveButton.setText(R.string.bonus_coin_popup_btn_text);
            holder.coinCountLabel.setText(R.string.bonus_item_label_coins);
        }
    }

    @Override
    public void onClosePopup() {
        listener.onClose(this);
    }

    /**
     * A button press only notifies the listener; the popup does not remove itself.
     */
    private void onButtonPressed() {
        listener.onBtnClicked(this);
    }

    @Override
    int getViewHolderType() {
        return 26;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView positiveButton;
        ImageView closeButton;
        ImageView gemIcon;
        ImageView coinIcon;
        GothamTextView popupTitle;
        GothamTextView popupInfo;
        GothamTextView popupSubInfo;
        GothamTextView coincount;
        GothamTextView coincountbonus;
        GothamTextView coinCountLabel;

        /**
         * Looks up each child view once by id. The casts require the layout to supply these view
         * types.
         */
        public ViewHolder(View v) {
            super(v);
            positiveButton = (GothamTextView) v.findViewById(R.id.get_bonus_coins_button);
            closeButton = (ImageView) v.findViewById(R.id.bonus_coin_close_btn);
            gemIcon = (ImageView) v.findViewById(R.id.coin_first);
            coinIcon = (ImageView) v.findViewById(R.id.coin_second);
            popupTitle = (GothamTextView) v.findViewById(R.id.bonus_coin_title);
            popupInfo = (GothamTextView) v.findViewById(R.id.reward_text);
            popupSubInfo = (GothamTextView) v.findViewById(R.id.reward_sub_text);
            coincount = (GothamTextView) v.findViewById(R.id.coin_count);
            coincountbonus = (GothamTextView) v.findViewById(R.id.coin_count_bonus);
            coinCountLabel = (GothamTextView) v.findViewById(R.id.coin_count_label);
        }
    }

}
