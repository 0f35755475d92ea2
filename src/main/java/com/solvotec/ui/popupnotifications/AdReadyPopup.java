/*
 * Shows the popup offering a bonus reward once an ad is ready. The reward is one of two kinds,
 * chosen by productSlug: quiz coins or gems. populateViewHolder wires both buttons to the Listener
 * and then fills in the count, icon and texts through setCoins. The popup takes no action itself;
 * the listener decides what each button does.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

public class AdReadyPopup extends PopupNotification<AdReadyPopup.ViewHolder> {

    private static final String LOGTAG = "AdReadyPopup";
    private final Listener listener;
    private int amt;
    private String productSlug;
    private TournamentManager tournamentManager;

    public AdReadyPopup(Listener listener, int amt, String productSlug) {
        this.listener = listener;
        this.amt = amt;
        this.productSlug = productSlug;
    }

    /**
     * This constructor is the same as the first one but also keeps a TournamentManager.
     */
    public AdReadyPopup(Listener listener, int amt, String productSlug, TournamentManager tournamentManager) {
        this.listener = listener;
        this.amt = amt;
        this.productSlug = productSlug;
        this.tournamentManager = tournamentManager;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        viewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed();
            }
        });

        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
        setCoins(viewHolder);
    }

    private void setCoins(ViewHolder vh) {
        // amt is written first as the default count, and the quiz-coin case below overwrites it.
        vh.coincount.setText(String.valueOf(amt));
        // productSlug must be non-null. The "quizcoin_reward_pack_1" slug selects the coin button
        // text, coin icon and coin subtext, and always shows 20 whatever amt is. Any other slug,
        // for example a gem pack with amt 5, shows the gem texts and icon with "5".
        if (this.productSlug.equals("quizcoin_reward_pack_1")) {
            vh.positiveButton.setText(R.string.bonus_coin_popup_btn_text);
            vh.gemIcon.setImageResource(R.drawable.tournament_quiz_coin);
            vh.popupSubInfo.setText(R.string.ad_ready_popup_coins);
            vh.coincount.setText(String.valueOf(20));
        } else {
            vh.positiveButton.setText(R.string.bonus_coin_gems_btn_text);
            vh.gemIcon.setImageResource(R.drawable.gem_icon);
            vh.popupSubInfo.setText(R.string.ad_ready_popup_gems);
        }

    }

    @Override
    public void onClosePopup() {
        // Closing is handed to the listener, which is responsible for removing the popup.
        listener.onClose(this);
    }

    private void onButtonPressed() {
        listener.onBtnClicked(this);
    }

    @Override
    int getViewHolderType() {
        // View type 27 selects this popup's layout and ViewHolder in the adapter.
        return 27;
    }

    public interface Listener {

        void onBtnClicked(AdReadyPopup adReadyPopup);

        void onClose(AdReadyPopup adReadyPopup);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView positiveButton;
        ImageView closeButton;
        ImageView gemIcon;
        GothamTextView popupTitle;
        GothamTextView popupInfo;
        GothamTextView popupSubInfo;
        GothamTextView coincount;
        GothamTextView coincountbonus;
        ImageView coinIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            positiveButton = (GothamTextView) itemView.findViewById(R.id.get_bonus_coins_button);
            closeButton = (ImageView) itemView.findViewById(R.id.bonus_coin_close_btn);
            gemIcon = (ImageView) itemView.findViewById(R.id.coin_first);
            popupTitle = (GothamTextView) itemView.findViewById(R.id.bonus_coin_title);
            popupInfo = (GothamTextView) itemView.findViewById(R.id.reward_text);
            popupSubInfo = (GothamTextView) itemView.findViewById(R.id.reward_sub_text);
            coincount = (GothamTextView) itemView.findViewById(R.id.coin_count);
        }
    }
}
