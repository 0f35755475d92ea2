/*
 * Shows the wildcards as inflated cards, each tagged with its index, together with a shuffle
 * button and the gem inventory. onAttach registers the fragment with its activity, which can then
 * call it back through WildcardSceneAdapter. onStart reads the cost, gems and wildcards from that
 * activity, and clicks go back to it as shuffle or continue calls.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.singleplayer.R;
import com.solvotec.ui.singleplayer.entity.WildCardDataUi;
import com.solvotec.ui.singleplayer.widget.SinglePlayerCostButton;
import com.solvotec.ui.singleplayer.widget.SinglePlayerInventory;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Single-player panel that offers up to three wildcard topics for the next question, and a paid
 * shuffle for new ones. The hosting activity must implement WildcardSceneHandler.
 */
public class WildcardScene extends BaseFragment implements View.OnClickListener, WildcardSceneAdapter {

    /**
     * Set in onAttach and cleared in onDetach, so onStart and onClick depend on the fragment being
     * attached.
     */
    private WildcardSceneHandler handler;

    @Inject AudioPlayer audioPlayer;
    @Inject Picasso picasso;

    private LinearLayout wildcardList;
    private SinglePlayerCostButton shuffleButton;
    private SinglePlayerInventory inventory;

    public WildcardScene() {
        super(R.layout.scene_sp_game_fragment_wildcard);
    }

    /**
     * Every view method below reads these fields, which stay null until this runs.
     */
    @Override
    protected void setupView(View view) {
        wildcardList = (LinearLayout) view.findViewById(R.id.wildcard_list);
        shuffleButton = (SinglePlayerCostButton) view.findViewById(R.id.shuffle_button);
        shuffleButton.setOnClickListener(this);
        inventory = (SinglePlayerInventory) view.findViewById(R.id.inventory_in_wildcard_scene);
    }

    @Override
    public void onStart() {
        super.onStart();
        shuffleButton.setButtonText("[[single-player-wildcard.shuffle]]");
        shuffleButton.setItemCost(handler.getShuffleCost());
        inventory.setGemsOwned(handler.getNumberOfGemsOwned());
        // Loaded ahead so the playEvent call in onClick has the sound ready.
        audioPlayer.preLoad(AudioEvent.BUTTON_PRESSED);
        // The list is rebuilt from the handler's current data on each start, so a returning
        // fragment shows what the handler holds, or nothing if it holds null.
        updateWildcards(handler.getWildcardData());
    }

    /**
     * A wildcard's tag is its index, which the handler plays the next question with.
     */
    @Override
    public void onClick(View v) {
        audioPlayer.playEvent(AudioEvent.BUTTON_PRESSED);
        if (v.getId() == R.id.shuffle_button) {
            // Locked while new wildcards are fetched; updateWildcards unlocks it.
            shuffleButton.setClickable(!handler.shuffleWildcards());
        } else {
            // Any other click comes from a wildcard card, so the tag is the Integer index set in
            // updateWildcards.
            handler.continueToWildcardQuestion((Integer) v.getTag());
        }
    }

    /**
     * Null data, as before the handler has wildcards, shows none.
     */
    @Override
    public void updateWildcards(WildCardDataUi wildCardDataUi) {
        // Old cards are removed and the shuffle button reopened before the null check, so even
        // null data clears the list and unlocks shuffling.
        wildcardList.removeAllViews();
        shuffleButton.setClickable(true);
        if (wildCardDataUi == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(wildcardList.getContext());
        // Example: three wildcards give cards tagged 0, 1 and 2 in list order, and an empty list
        // leaves the panel empty.
        for (int i = 0; i < wildCardDataUi.wildcards.size(); i++) {
            WildCardDataUi.WildcardUi wildcard = wildCardDataUi.wildcards.get(i);
            View card = inflater.inflate(R.layout.widget_wildcard, wildcardList, false);
            ((TextView) card.findViewById(R.id.wildcard_topic_name)).setText(wildcard.topicName);
            ((TextView) card.findViewById(R.id.wildcard_topic_category)).setText(wildcard.topicCategory);
            picasso.load(wildcard.iconUrl).into((ImageView) card.findViewById(R.id.wildcard_topic_icon));
            card.setTag(i);
            card.setOnClickListener(this);
            wildcardList.addView(card);
        }
    }

    /**
     * Turns every wildcard once around, as when they are dealt anew.
     */
    @Override
    public void flipOnly() {
        for (int i = 0; i < wildcardList.getChildCount(); i++) {
            View card = wildcardList.getChildAt(i);
            // Resetting to 0 first makes each flip a full 360-degree turn, even if an earlier flip
            // was cut short.
            card.setRotationY(0);
            card.animate().rotationY(360).setDuration(600).start();
        }
    }

    @Override
    public void stopWildCardAnimation() {
        for (int i = 0; i < wildcardList.getChildCount(); i++) {
            View card = wildcardList.getChildAt(i);
            // Cancelling before the reset keeps a running animation from turning the card away
            // from 0 again.
            card.animate().cancel();
            card.setRotationY(0);
        }
    }

    /**
     * The paid gems leave the inventory, which fades back in with the new count.
     */
    @Override
    public void animateGems(int count) {
        // The count is set while the view is hidden, so the new number appears only as the view
        // fades in over 600 ms.
        inventory.setAlpha(0);
        inventory.setGemsOwned(count);
        inventory.animate().alpha(1).setDuration(600).start();
    }

    @Override
    public void updateInventoryWithoutAnimation(int count) {
        inventory.setGemsOwned(count);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The activity is the handler, and registering here lets it push updates through
            // WildcardSceneAdapter.
            handler = (WildcardSceneHandler) activity;
            handler.addWildcardScene(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement WildcardSceneHandler");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters before dropping the reference, so the activity stops calling this fragment.
        handler.removeWildcardScene();
        handler = null;
    }
}
