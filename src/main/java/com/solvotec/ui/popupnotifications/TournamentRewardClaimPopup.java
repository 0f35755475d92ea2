/*
 * Popup card that shows a tournament reward: title, claim heading, coin, gem and XP counts, the
 * player picture, and optional crown and laurel images. populateViewHolder binds the card, reports
 * the claim to the list handler on the first bind, and wires the close, profile and share clicks.
 * The share click only hands the popup to the Listener. The Listener can then call
 * grabScreenShotAndShare, which captures the rootView kept from the last bind, saves it as a PNG,
 * passes a FileProvider URI to shareTournamentReward and closes the card. The viewHolder field is
 * the state that links binding to sharing.
 */
package com.solvotec.ui.popupnotifications;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.ScreenShot.ScreenShot;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import app.events.LaurelTier;
import app.events.Medal;

public class TournamentRewardClaimPopup extends PopupNotification<TournamentRewardClaimPopup.ViewHolder> {

    private ViewHolder viewHolder;
    private String title;
    private String rewardClaimHeading;
    private String coinCount;
    private String gemCount;
    private String xpCount;
    private String iconUrl;

    /**
     * Receives removeCard, onTournamentRewardClaim and showProfileScene calls from this card.
     */
    private final PopupNotificationsListHandler popupNotificationsListHandler;
    private String playerId;
    private String topicSlug;
    private String tournamentCrown;
    private Listener listener;
    private Activity activity;
    private String tournamentLaurel;
    private String tournamentType;
    /**
     * Filled by members injection; populateViewHolder loads the picture with the Picasso passed to
     * it rather than this field.
     */
    @Inject
    Picasso picasso;

    /**
     * Parameters are renamed on storage: topicName becomes title, userId becomes playerId and
     * tournamentLaurelTier becomes tournamentLaurel. Nothing is checked here, so a null title
     * fails later at title.length() in populateViewHolder.
     */
    public TournamentRewardClaimPopup(String topicName, String claimRewardHeading, String coinCount, String gemCount, String xpCount,
                                      String playerIconUrl, PopupNotificationsListHandler popupNotificationsListHandler, String userId,
                                      String topicSlug, String tournamentCrown, Listener listener, Activity activity,
                                      String tournamentLaurelTier, String tournamentType) {

        this.rewardClaimHeading = claimRewardHeading;
        this.coinCount = coinCount;
        this.gemCount = gemCount;
        this.xpCount = xpCount;
        this.iconUrl = playerIconUrl;
        this.title = topicName;
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.playerId = userId;
        this.topicSlug = topicSlug;
        this.tournamentCrown = tournamentCrown;
        this.tournamentLaurel = tournamentLaurelTier;
        this.tournamentType = tournamentType;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    int getViewHolderType() {
        // Each popup class in this package returns its own constant (this one 24,
        // TradeCompletePopup 37, UpsellPopup 33), so the list can build the matching holder type.
        return 24;
    }

    @Override
    public void onClosePopup() {
        // Also runs after sharing, so a shared card is removed the same way as a closed one.
        popupNotificationsListHandler.removeCard(this);
    }

    @Override
    void populateViewHolder(Picasso picasso, TournamentRewardClaimPopup.ViewHolder viewHolder, int position) {
        // Kept so grabScreenShotAndShare can capture rootView later, so that method needs
        // populateViewHolder to have run first. It is null until the first bind.
        boolean claimed = this.viewHolder != null;
        this.viewHolder = viewHolder;
        // The default wallpaper shows until the icon loads, or stays if it fails.
        picasso.load(iconUrl).placeholder(R.drawable.default_wallpaper).into(viewHolder.playerProfilePicture);

        // Longer titles get smaller text: 25 or more characters get 7sp, 18 to 24 get 9sp and 12
        // to 17 get 11sp. A 20-character title takes the 9sp branch, and titles under 12 keep the
        // layout's size.
        if (title.length() >= 25) {
            viewHolder.tournamentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        } else if (title.length() >= 18) {
            viewHolder.tournamentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        } else if (title.length() >= 12) {
            viewHolder.tournamentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        viewHolder.tournamentTitle.setText(title);
        viewHolder.tournamentRewardClaimInfo.setText(rewardClaimHeading);
        viewHolder.tournamentRewardClaimAdditionalInfo.setText(R.string.tournament_info);
        viewHolder.coinCount.setText(coinCount);
        viewHolder.gemCount.setText(gemCount);
        viewHolder.xpCount.setText(xpCount);

        // Each bind sets a new listener, which replaces any the reused holder had.
        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClosePopup();
            }
        });

        setProfilePictureListener(viewHolder);
        setAcceptButtonListener(viewHolder);
        setTournamentCrown(viewHolder);
        setTournamentLaurel(viewHolder);
        // The reward is one claim: the handler is told of it on the first bind only.
        if (!claimed)
            popupNotificationsListHandler.onTournamentRewardClaim(coinCount, gemCount, title, topicSlug, xpCount, tournamentType);
    }

    /**
     * Matches the crown name to Medal names, ignoring case. A null, empty or unmatched value
     * hides the crown view.
     */
    private void setTournamentCrown(ViewHolder viewHolder) {
        viewHolder.tournamentCrown.setVisibility(View.GONE);
        if (tournamentCrown != null && !tournamentCrown.equals("")) {
            // The view is hidden above and shown again only for a matched crown.
            if (Medal.Gold.toString().equalsIgnoreCase(tournamentCrown)) {
                viewHolder.tournamentCrown.setImageResource(R.drawable.crown_gold);
                viewHolder.tournamentCrown.setVisibility(View.VISIBLE);
            } else if (Medal.Silver.toString().equalsIgnoreCase(tournamentCrown)) {
                viewHolder.tournamentCrown.setImageResource(R.drawable.crown_silver);
                viewHolder.tournamentCrown.setVisibility(View.VISIBLE);
            } else if (Medal.Bronze.toString().equalsIgnoreCase(tournamentCrown)) {
                viewHolder.tournamentCrown.setImageResource(R.drawable.crown_bronze);
                viewHolder.tournamentCrown.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same scheme as the crown, using LaurelTier names: the view is hidden first so a reused
     * holder drops an earlier laurel. It is shown again only for LaurelGold, LaurelSilver or
     * LaurelBronze, matched ignoring case.
     */
    private void setTournamentLaurel(ViewHolder viewHolder) {
        viewHolder.tournamentLaurel.setVisibility(View.GONE);
        if (tournamentLaurel != null && !tournamentLaurel.equals("")) {
            if (LaurelTier.LaurelGold.toString().equalsIgnoreCase(tournamentLaurel)) {
                viewHolder.tournamentLaurel.setImageResource(R.drawable.tournament_laurel_gold);
                viewHolder.tournamentLaurel.setVisibility(View.VISIBLE);
            } else if (LaurelTier.LaurelSilver.toString().equalsIgnoreCase(tournamentLaurel)) {
                viewHolder.tournamentLaurel.setImageResource(R.drawable.tournament_laurel_silver);
                viewHolder.tournamentLaurel.setVisibility(View.VISIBLE);
            } else if (LaurelTier.LaurelBronze.toString().equalsIgnoreCase(tournamentLaurel)) {
                viewHolder.tournamentLaurel.setImageResource(R.drawable.tournament_laurel_bronze);
                viewHolder.tournamentLaurel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setProfilePictureListener(TournamentRewardClaimPopup.ViewHolder viewHolder) {
        viewHolder.playerProfilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is removed before the profile scene for playerId is opened.
                popupNotificationsListHandler.removeCard(TournamentRewardClaimPopup.this);
                popupNotificationsListHandler.showProfileScene(playerId);
            }
        });
    }

    private void setAcceptButtonListener(final TournamentRewardClaimPopup.ViewHolder holder) {
        holder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is shared here; the listener decides whether to call
                // grabScreenShotAndShare on this popup.
                listener.onShareBtnClicked(TournamentRewardClaimPopup.this);
            }
        });
    }

    //******************** View holder *********************//
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The layout captured as the shared screenshot.
         */
        RelativeLayout rootView;
        GothamTextView tournamentTitle;
        GothamTextView tournamentRewardClaimInfo;
        TintableImageView closeButton;
        RoundedImageView playerProfilePicture;
        GothamTextView coinCount;
        GothamTextView gemCount;
        GothamTextView xpCount;
        GothamTextView tournamentRewardClaimAdditionalInfo;
        GothamTextView positiveButton;
        ImageView tournamentCrown;
        ImageView tournamentLaurel;

        public ViewHolder(View view) {
            super(view);
            rootView = (RelativeLayout) view.findViewById(R.id.tournament_reward_popup);
            tournamentTitle = (GothamTextView) view.findViewById(R.id.tournament_title);
            tournamentRewardClaimInfo = (GothamTextView) view.findViewById(R.id.tournament_reward_claim_info_text);
            closeButton = (TintableImageView) view.findViewById(R.id.tournament_reward_claim_close_btn);
            playerProfilePicture = (RoundedImageView) view.findViewById(R.id.player_icon);
            coinCount = (GothamTextView) view.findViewById(R.id.coin_count);
            gemCount = (GothamTextView) view.findViewById(R.id.gems_count);
            xpCount = (GothamTextView) view.findViewById(R.id.xp_count);
            tournamentRewardClaimAdditionalInfo = (GothamTextView) view.findViewById(R.id.tournament_prize_additional_info);
            positiveButton = (GothamTextView) view.findViewById(R.id.tournament_reward_claim_popup_positive_button);
            tournamentCrown = (ImageView) view.findViewById(R.id.tournament_crown);
            tournamentLaurel = (ImageView) view.findViewById(R.id.tournament_laurel);
        }
    }

    /**
     * onShareBtnClicked reports the button press, and shareTournamentReward later receives the
     * saved image URI and the claim heading.
     */
    public interface Listener {
        void shareTournamentReward(Uri imageUri, String heading);

        void onShareBtnClicked(TournamentRewardClaimPopup tournamentClaimPopup);
    }

    /**
     * Grab screen shot and share the tournament reward
     */
    public void grabScreenShotAndShare() {

        // Requires populateViewHolder to have run, since viewHolder is null before that and this
        // line would throw. The screenshot is taken before onClosePopup removes the card.
        Uri bitmapUri = getBitmapFromDrawable(ScreenShot.takescreenshot(viewHolder.rootView));
        listener.shareTournamentReward(bitmapUri, rewardClaimHeading);
        onClosePopup();
    }


    /**
     * Writes the bitmap to a PNG named "tournament_reward_" plus the current millisecond time,
     * then returns a content URI for it. It returns null if writing fails with an IOException.
     */
    private Uri getBitmapFromDrawable(Bitmap bitmap) {
        // Store image in the app's external pictures directory
        Uri bmpUri = null;
        try {
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "tournament_reward_" + System.currentTimeMillis() + ".png");

            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority is the package name plus ".fileprovider", and it must match a
            // FileProvider declared with that authority or getUriForFile throws.
            bmpUri = FileProvider.getUriForFile(activity, activity.getPackageName()
                            + ".fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled whether or not saving worked, so the screenshot cannot be reused
        // after this call.
        if (bitmap != null) {
            bitmap.recycle();
        }
        return bmpUri;
    }
}
