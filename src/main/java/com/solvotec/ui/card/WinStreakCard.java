/*
 * Shows a win-streak card with a translated sentence built from the streak and the wins required,
 * plus a progress bar filled by the streak. setupCardView needs the TranslationHandler field,
 * which the Dagger members adapter sets. A tap anywhere on the card goes to the handler's
 * onWinStreakCardTapped.
 */
package com.solvotec.ui.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.iconsrow.WinStreakDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.widget.ProgressIndicator;

import javax.inject.Inject;

public class WinStreakCard extends BaseCardView<WinStreakDataUi, WinStreakCardHandler, WinStreakCard.ViewHolder>{

    /**
     * This field is package-private so that WinStreakCard$$InjectAdapter can assign it directly.
     * It stays null until injection runs.
     */
    @Inject
    TranslationHandler translationHandler;

    public WinStreakCard(Context context, WinStreakDataUi data, BaseCardHandlerProvider<WinStreakCardHandler> handlerProvider) {
        super(context, R.layout.card_win_streak_progress, data, handlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder holder) {
        // Both numbers go to the translation as format arguments, streak count first and required
        // wins second.
        holder.tvWwinstreak.setText(translationHandler.translate("[[multiplayer.winstreak]]", new Object[]{getCardData().winStreakCount, getCardData().requiredWins}));

        // The listener is set on every bind, and each call replaces the previous one, so a
        // recycled holder never keeps a listener from an earlier card.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardHandler().onWinStreakCardTapped();
            }
        });

        // Max and secondary progress both take requiredWins, so the white secondary layer spans
        // the bar and the green progress covers winStreakCount of it. For example, with 3 of 5
        // wins, three fifths are green over white.
        holder.progressBar.setMax(getCardData().requiredWins);
        holder.progressBar.setProgress(getCardData().winStreakCount);
        holder.progressBar.setSecondaryProgressColor(context.getResources().getColor(R.color.white));
        holder.progressBar.setProgressColor(context.getResources().getColor(R.color.green_primary));
        holder.progressBar.setSecondaryProgress(getCardData().requiredWins);
        holder.progressBar.setDrawRoundRectProgressbar(true);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // cloneInContext gives a new inflater bound to the passed context before inflating.
        layoutInflater = layoutInflater.cloneInContext(context);
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public CardType getCardType() {
        return CardType.WinStreakCard;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ProgressIndicator progressBar;
        TextView tvWwinstreak;

        public ViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressIndicator)itemView.findViewById(R.id.level_progress);
            tvWwinstreak = (TextView)itemView.findViewById(R.id.winstreak_text);
        }
    }
}
