/*
 * Shows one styled text label in a card whose layout holds a single TextView. The constructor
 * keeps the text as card data and builds a style sheet from a style resource. setupCardView turns
 * the text into a spannable with that sheet and puts it in the label. createViewHolder inflates
 * the inherited layoutId, and the nested ViewHolder looks up the label once.
 */
package com.solvotec.ui.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.SimpleBaseCardView;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.core.styles.StyledText;

public class PostLevelRestrictionLabelCard extends SimpleBaseCardView<StyledText, PostLevelRestrictionLabelCard.ViewHolder> {
    private StyleSheet restrictionLabelStyleSheet;

    public PostLevelRestrictionLabelCard(Context context, StyledText restrictionLabelText) {
        super(context, R.layout.card_post_restriction_label, restrictionLabelText);
        // The sheet is built once per card and then kept, so each rebind reuses it instead of
        // reading the style resource again.
        restrictionLabelStyleSheet = StyleSheet.fromStyle(context, R.style.post_lvl_restriction_label);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        viewHolder.getLevelRestrictionLabel().setText(getCardData().createSpannable(restrictionLabelStyleSheet));
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the returned item view to the parent
        // itself. Attaching it here as well would give the view a parent twice.
        View view = layoutInflater.inflate(layoutId, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }
    @Override
    public CardType getCardType() {
        return CardType.PostLevelRestriction;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView levelRestrictionLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            setLevelRestrictionLabel((TextView) itemView.findViewById(R.id.level_restriction_label));
        }

        public TextView getLevelRestrictionLabel() {
            return levelRestrictionLabel;
        }

        public void setLevelRestrictionLabel(TextView levelRestrictionLabel) {
            this.levelRestrictionLabel = levelRestrictionLabel;
        }
    }

}
