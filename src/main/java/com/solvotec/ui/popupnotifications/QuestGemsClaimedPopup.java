/*
 * Popup card that shows a claimed quest gem amount as styled text and reports its close button to
 * the Listener. On each bind the StyledText is rendered with the quest_gem_popup_gems style.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.core.styles.StyledText;
import com.squareup.picasso.Picasso;

public class QuestGemsClaimedPopup extends PopupNotification<QuestGemsClaimedPopup.ViewHolder> {

    private final StyledText gemText;
    private final Listener listener;

    public QuestGemsClaimedPopup(Listener listener, StyledText gemText) {
        this.listener = listener;
        this.gemText = gemText;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        // The style sheet is resolved from the item view's context on every bind, so theme
        // resources come from the context the list is inflated in.
        StyleSheet styleSheet = StyleSheet.fromStyle(viewHolder.itemView.getContext(), R.style.quest_gem_popup_gems);
        Spannable gemsSpannable = gemText.createSpannable(styleSheet);
        viewHolder.gemAmount.setText(gemsSpannable);

        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClosePopup();
            }
        });
    }

    @Override
    public void onClosePopup() {
        listener.onClose(this);
    }

    @Override
    int getViewHolderType() {
        // View-type key distinct from the 12 and 38 used by the other popups here.
        return 17;
    }

    public interface Listener {
        void onClose(QuestGemsClaimedPopup popup);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView closeButton;
        TextView gemAmount;

        public ViewHolder(View View) {
            // The parameter named View shadows the View class; the lookups use itemView, which
            // super set to that same view.
            super(View);
            closeButton = (ImageView) itemView.findViewById(R.id.claim_gems_popup_close_btn);
            gemAmount = (TextView) itemView.findViewById(R.id.gem_amount);
        }
    }
}
