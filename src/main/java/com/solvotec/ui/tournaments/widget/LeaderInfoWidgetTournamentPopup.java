/*
 * Custom RelativeLayout for a tournament leader popup. Every constructor inflates the leader-info
 * layout into itself and then looks up the child views, so the fields are usable only after
 * construction finishes. updateCrownImage and updateLaurelImage each hide both the crown and the
 * laurel before showing at most one image, so the two never show together and an unmatched name
 * leaves both hidden. updatePopup fills the coin, gem and XP labels with abbreviated numbers and
 * the top-percentage label with a translated string.
 */
package com.solvotec.ui.tournaments.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.RoundedImageView;

import app.events.LaurelTier;
import app.events.Medal;
import app.events.TournamentRewardTier;

public class LeaderInfoWidgetTournamentPopup extends RelativeLayout {

    /**
     * Child views, assigned in init after inflation.
     */
    RoundedImageView playerProfile;
    GothamTextView coins_info;
    GothamTextView gems_info;
    LinearLayout layoutTop;
    ImageView crown;
    GothamTextView xp_info;
    GothamTextView top_percentage_text;
    ImageView laurelImage;
    GothamTextView rewardType;

    public LeaderInfoWidgetTournamentPopup(Context context) {
        super(context);

        inflateLayout(context);
    }

    public LeaderInfoWidgetTournamentPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public LeaderInfoWidgetTournamentPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * Four-argument RelativeLayout constructor, available from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LeaderInfoWidgetTournamentPopup(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    public RoundedImageView getPlayerProfile() {
        return playerProfile;
    }

    public ImageView getCrown() {
        return crown;
    }

    /**
     * Matches medalName against the string form of each Medal constant. Null or any other name
     * leaves both images hidden.
     */
    public void updateCrownImage(String medalName) {

        laurelImage.setVisibility(GONE);

        crown.setVisibility(GONE);

        if (Medal.Gold.toString().equals(medalName)) {
            crown.setVisibility(VISIBLE);
            crown.setImageResource(R.drawable.crown_gold);
        } else if (Medal.Silver.toString().equals(medalName)) {
            crown.setVisibility(VISIBLE);
            crown.setImageResource(R.drawable.crown_silver);
        } else if (Medal.Bronze.toString().equals(medalName)) {
            crown.setVisibility(VISIBLE);
            crown.setImageResource(R.drawable.crown_bronze);
        }
    }

    /**
     * rewardId is a resource id, so setText(int) looks the text up in resources rather than
     * showing the number.
     */
    public void setRewardType(int rewardId) {
        rewardType.setText(rewardId);
    }

    /**
     * Same hide-then-show pattern as updateCrownImage, matched against the LaurelTier names.
     */
    public void updateLaurelImage(String laurelName) {

        laurelImage.setVisibility(GONE);

        crown.setVisibility(GONE);

        if (LaurelTier.LaurelGold.toString().equals(laurelName)) {
            laurelImage.setVisibility(VISIBLE);
            laurelImage.setImageResource(R.drawable.tournament_laurel_gold);
        } else if (LaurelTier.LaurelSilver.toString().equals(laurelName)) {
            laurelImage.setVisibility(VISIBLE);
            laurelImage.setImageResource(R.drawable.tournament_laurel_silver);
        } else if (LaurelTier.LaurelBronze.toString().equals(laurelName)) {
            laurelImage.setVisibility(VISIBLE);
            laurelImage.setImageResource(R.drawable.tournament_laurel_bronze);
        }
    }

    /**
     * attachToRoot is true so the inflated children become part of this layout, which init needs
     * for findViewById to find them.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_tournament_leader_info, this, true);
        init();
    }

    /**
     * Each id must exist in the inflated layout, otherwise findViewById returns null and the
     * matching field stays null.
     */
    private void init() {
        coins_info = (GothamTextView) findViewById(R.id.coin_info);
        gems_info = (GothamTextView) findViewById(R.id.gems_info);
        xp_info = (GothamTextView) findViewById(R.id.xp_info);
        top_percentage_text = (GothamTextView) findViewById(R.id.top_percentage_text);
        playerProfile = (RoundedImageView) findViewById(R.id.playerg);
        crown = (ImageView) findViewById(R.id.crowng);
        layoutTop = (LinearLayout) findViewById(R.id.linearlayout);
        laurelImage = (ImageView) findViewById(R.id.laurel_image);
        rewardType = (GothamTextView) findViewById(R.id.reward_type);
    }

    /**
     * The translation key takes topPercentage as its argument, converted to a string first.
     */
    public void updatePopup(TournamentRewardTier tournamentReward, TranslationHandler translationHandler){
        coins_info.setText(translationHandler.getFormatHelper().toTextWithAbbreviation(tournamentReward.coin));
        gems_info.setText(translationHandler.getFormatHelper().toTextWithAbbreviation(tournamentReward.gems));
        xp_info.setText(translationHandler.getFormatHelper().toTextWithAbbreviation(tournamentReward.xp));
        top_percentage_text
                .setText(translationHandler.translate("[[tournament-see-prize-popup.top-percentage]]", String.valueOf(tournamentReward.topPercentage)));
    }

}
