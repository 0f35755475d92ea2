/*
 * Shows a prize popup that lists ItemReward entries in a three-column grid, with a collect button
 * and a close button reported to a Listener. populateViewHolder wires both taps. It then gives the
 * holder's RecyclerView a GridLayoutManager and a new GemsGotchaPrizeRecyclerAdapter built over
 * the constructor's reward list and the Picasso passed in. The nested adapter inflates one item
 * per reward, shows its amount as "x" plus the number, loads its icon through Picasso, and hides
 * the dimming overlay only for highlighted rewards. The list is kept as given, not copied, so rows
 * show whatever it holds when they bind.
 */
package com.solvotec.ui.popupnotifications;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import app.events.ItemReward;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class RewardedAdsEveryDayPrizePopup extends PopupNotification<RewardedAdsEveryDayPrizePopup.ViewHolder> {

    private static final String LOGTAG = RewardedAdsEveryDayPrizePopup.class.getSimpleName();


    private final Listener listener;
    private final TranslationHandler translationHandler;
    /**
     * The adapter reads this list by index and size, so it must not be null.
     */
    private final List<ItemReward> gemsGotchaRewards ;
    /**
     * Filled by RewardedAdsEveryDayPrizePopup$$InjectAdapter after construction;
     * populateViewHolder uses its picasso parameter instead.
     */
    @Inject Picasso picasso;

    public interface Listener {
        void onClose(RewardedAdsEveryDayPrizePopup popup);

        void onBtnClicked(RewardedAdsEveryDayPrizePopup popup);
    }


    public RewardedAdsEveryDayPrizePopup(
            TranslationHandler translationHandler,
            Listener listener,
            List<ItemReward> gemsGotchaRewards ){
        this.listener = listener;
        this.translationHandler = translationHandler;
        this.gemsGotchaRewards= gemsGotchaRewards;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        viewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(LOGTAG, "Watch rewarded ads, button clicked");
                onButtonPressed();
            }
        });

        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(LOGTAG, "Close button clicked");
                onClosePopup();
            }
        });

        // The grid's context comes from the close button's root view. The span count of 3 means
        // five rewards lay out as a row of 3 and a row of 2.
        GridLayoutManager layoutManager = new GridLayoutManager( viewHolder.closeButton.getRootView().getContext(), 3);

        // This sets the number of items to 3 in a row
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        // The list is made visible on each bind, whatever its starting visibility in the layout.
        viewHolder.recyclerView.setVisibility(View.VISIBLE);

        // Set the adapter with the list of rewards
        GemsGotchaPrizeRecyclerAdapter adapter = new GemsGotchaPrizeRecyclerAdapter(gemsGotchaRewards,picasso);
        // A new adapter is set on every bind, so the grid always reflects the current contents of
        // gemsGotchaRewards.
        viewHolder.recyclerView.setAdapter(adapter);


    }

    @Override
    int getViewHolderType() {
        // Type 44 keeps this layout apart from the sibling popups, which use 43, 13 and 22.
        return 44;
    }

    @Override
    public void onClosePopup() {
        // Closing only notifies the listener, which decides how the popup goes away.
        listener.onClose(this);
    }

    private void onButtonPressed() {
        listener.onBtnClicked(this);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView body;
        GothamTextView positiveButton;
        ImageView closeButton;

        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The positive button here uses collect_button, where the other rewarded-ad popups
            // look up watch_ad_button.
            this.positiveButton = itemView.findViewById(R.id.collect_button);
            this.closeButton = itemView.findViewById(R.id.rewarded_ads_on_x_games_popup_close_btn);
            this.recyclerView = itemView.findViewById(R.id.my_recycler_view);
        }
    }

    // RecyclerAdapter for Gems object
    public static class GemsGotchaPrizeRecyclerAdapter extends RecyclerView.Adapter<GemsGotchaPrizeRecyclerAdapter.ViewHolder> {
        /**
         * The empty ArrayList is replaced by the constructor, so the field ends up referring to
         * the caller's list.
         */
        private List<ItemReward> gemsGotchaRewards = new  ArrayList<ItemReward>();
        private Picasso picasso;

        public GemsGotchaPrizeRecyclerAdapter(List<ItemReward> gemsGotchaRewards, Picasso picasso) {
            this.gemsGotchaRewards = gemsGotchaRewards;
            this.picasso = picasso;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item layout is inflated against the parent but not attached, so RecyclerView can
            // add the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_gemgotcha_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position runs from 0 to getItemCount() - 1, which is taken from the same list.
            ItemReward rewardItem = gemsGotchaRewards.get(position);
            // Locale.ENGLISH fixes the digit format, so a reward of 25 shows as "x25" on every
            // device locale.
            holder.rewardAmount.setText(String.format(Locale.ENGLISH,"x%d",rewardItem.reward));
            // Each bind issues its own load, so a recycled row gets the icon of its new reward.
            picasso.load(rewardItem.icon).into(holder.image);
            // The overlay is reset to visible before the check because rows are recycled. Without
            // the reset, a row that once held a highlighted reward would keep its overlay hidden
            // for a non-highlighted one.
            holder.overlay.setVisibility(View.VISIBLE);
            if(rewardItem.highlight){
                holder.overlay.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // The row count follows the list size; an empty list gives an empty grid.
            return gemsGotchaRewards.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            GothamTextView rewardAmount;
            ImageView image;
            FrameLayout overlay;

            public ViewHolder(View itemView) {
                super(itemView);
                // Bind the views here
                rewardAmount = itemView.findViewById(R.id.gems_reward);
                image = itemView.findViewById(R.id.gems_image);
                overlay = itemView.findViewById(R.id.overlay);
            }
        }
    }

}
