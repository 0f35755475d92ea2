/*
 * A card whose card_empty_play_topic layout contains a LinearLayout that setupCardView resizes
 * into a square of the given size in density-independent pixels. The String data goes to the base
 * class and is not read here.
 */
package com.solvotec.ui.card;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.SimpleBaseCardView;

public class EmptyPlayTopicCard extends SimpleBaseCardView<String, EmptyPlayTopicCard.ViewHolder> {
    /**
     * Side length in dp, used for both width and height.
     */
    private int layoutHeight;

    public EmptyPlayTopicCard(Context context, String data, int layoutHeight) {
        super(context, R.layout.card_empty_play_topic, data);
        this.layoutHeight = layoutHeight;
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        Resources r = context.getResources();
        float pixelDensity = r.getDisplayMetrics().density;
        // Converts dp to pixels, rounding to the nearest value: 50 dp at density 2.0 gives
        // (int)(100 + 0.5) = 100 px, and 33 dp at density 1.5 gives (int)(49.5 + 0.5) = 50 px.
        int pixels = (int) (layoutHeight * pixelDensity + 0.5f);

        // The params are changed in place and then set back so the view requests a new layout with
        // equal width and height.
        ViewGroup.LayoutParams params = viewHolder.emptyCardLayout.getLayoutParams();
        params.height = pixels;
        params.width = pixels;
        viewHolder.emptyCardLayout.setLayoutParams(params);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater vi = LayoutInflater.from(context);
        View v = vi.inflate(layoutId, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public CardType getCardType() {
        return CardType.EmptyPlayTopicCard;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout emptyCardLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout must hold a LinearLayout with id linear_layout, otherwise emptyCardLayout
            // is null and setupCardView fails.
            emptyCardLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }
}
