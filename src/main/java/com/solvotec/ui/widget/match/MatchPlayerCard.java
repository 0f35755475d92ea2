/*
 * Shows one participant of a match: name, title, location, profile picture with rank and
 * tournament decorations, country flag, quizzy with its buff, three rating stars, and a level,
 * echelon or tournament coin count. The constructor inflates a layout through the overridable init
 * and then binds each child view by id, so a subclass layout is expected to carry the same ids.
 * Callers use one of two public entry points, normal or tournament match-up. Both run the shared
 * private setPlayer and then fill in the level text, with images loaded through the Picasso
 * instance passed in.
 */
package com.solvotec.ui.widget.match;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.helpshift.util.TextUtils;
import com.solvotec.ui.BorderedFlagTransformation;
import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.widget.TranslatedGothamTextView;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.game.entity.User;
import com.solvotec.ui.widget.ProfilePicture;
import com.solvotec.ui.widget.quizzy.QuizzyView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MatchPlayerCard extends RelativeLayout{
    TextView playerName;
    TextView playerTitle;
    TextView playerCountry;
    ImageView playerBannerView;
    TranslatedGothamTextView playerLevel;
    ImageView countryImage;
    ProfilePicture profilePicture;

    public ImageView playerTournamentCoin;
    public LinearLayout tournamentCoinContainer;
    TextView playerCoin;
    /**
     * Coin count shown in tournament mode; it changes only when setPlayerForTournamentMatchUp is
     * called with the coin GUI visible.
     */
    int tournamentCoinsOwnedbyPlayer;

    private QuizzyView playerQuizzy;
    private GothamTextView playerQuizzyName;
    private GothamTextView quizzyBuffDetails;
    private ImageView quizzyBuffPreview;
    /**
     * The three star views in order; setPlayer indexes them 0 to 2.
     */
    private ArrayList<ImageView> starIds;
    private TextView tvRP;
    User player;

    public MatchPlayerCard(Context context) {
        this(context, null);
    }

    public MatchPlayerCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchPlayerCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs before setUpViews so the lookups find the views of whichever layout the
        // subclass inflated.
        init(context);
        setUpViews();
    }

    void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_match_player, this, true);
    }

    private void setUpViews() {
        playerName = (TextView) findViewById(R.id.match_player_name);
        playerTitle = (TextView) findViewById(R.id.match_player_title);
        playerCountry = (TextView) findViewById(R.id.match_player_country);
        playerBannerView = (ImageView) findViewById(R.id.match_player_banner);
        playerLevel = (TranslatedGothamTextView) findViewById(R.id.match_player_level);
        countryImage = (ImageView) findViewById(R.id.match_player_flag);
        profilePicture = (ProfilePicture) findViewById(R.id.match_player_profile_image);

        //Tournament
        playerTournamentCoin = (ImageView) findViewById(R.id.player_tournament_coin_img);
        tournamentCoinContainer = (LinearLayout) findViewById(R.id.coin_count_container);
        playerCoin = (TextView) findViewById(R.id.player_coin);

        playerQuizzy = (QuizzyView) findViewById(R.id.player_quizzy);
        playerQuizzyName = (GothamTextView) findViewById(R.id.player_quizzy_name);
        quizzyBuffDetails = (GothamTextView) findViewById(R.id.buff_details);
        quizzyBuffPreview = (ImageView) findViewById(R.id.preview_buff);

        starIds = new ArrayList<ImageView>();
        starIds.add((ImageView) findViewById(R.id.star_1));
        starIds.add((ImageView) findViewById(R.id.star_2));
        starIds.add((ImageView) findViewById(R.id.star_3));

        tvRP = (TextView) findViewById(R.id.tv_rp);
    }

    private void setPlayer(User player, boolean applyRank, Picasso picasso, boolean tournamentCoinGuiVisible, boolean setCoins, boolean isLeagueGame) {
        this.player = player;
        playerName.setText(player.getPlayerName());
        playerTitle.setText(player.getTitle());

        // When coins are set, the country text gets a fixed width in dp converted to pixels and
        // rounded: at density 2, 95 dp becomes (int)(190 + 0.5) = 190 px, and 200 dp becomes 400
        // px.
        if(setCoins) {
            Resources r = getContext().getResources();
            int px;
            if(tournamentCoinGuiVisible)
                px = (int) (95 * r.getDisplayMetrics().density + 0.5f);
            else
                px = (int) (200 * r.getDisplayMetrics().density + 0.5f);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, LinearLayout.LayoutParams.WRAP_CONTENT);
            playerCountry.setLayoutParams(params);
        }

        playerCountry.setText(player.getLocationStringForCard());
        profilePicture.setPicture(picasso, player.getProfilePictureUrl(), -1);
        profilePicture.setUpCrownLayout(player.tournamentCrown);
        profilePicture.setUpLaurelLayout(player.tournamentLaurel);
        if (applyRank) {
            profilePicture.showRank(player.getRank(), false);
        }

        //TODO: Need to integrate profile picture banner
        playerBannerView.setVisibility(GONE);
        // Tournament match-ups always pass true here, so the container shows, and setCoins then
        // picks the stored tournament count over the user's quizCoins. Normal match-ups pass false
        // and hide the container.
        if(tournamentCoinGuiVisible) {
            tournamentCoinContainer.setVisibility(VISIBLE);
            if(setCoins)
                playerCoin.setText(String.valueOf(getTournamentCoinsOwned()));
            else
                playerCoin.setText(String.valueOf(player.quizCoins));
        }
        else{
            tournamentCoinContainer.setVisibility(GONE);
        }

        setCountryFlag(player, picasso);

        playerQuizzy.setImage(player.quizzyImageUrl, false);
        playerQuizzyName.setText(player.quizzyName);
        // An empty description hides the text view instead of showing blank text.
        if(TextUtils.isEmpty(player.quizzyBuffDesc))
            quizzyBuffDetails.setVisibility(GONE);
        else
            quizzyBuffDetails.setText(player.quizzyBuffDesc);

        if(TextUtils.isEmpty(player.quizzyBuffImageUrl)) {
            quizzyBuffPreview.setVisibility(GONE);
        } else {
            picasso.load(player.quizzyBuffImageUrl)
                    .into(quizzyBuffPreview);
        }

        if (isLeagueGame) {
            tvRP.setVisibility(VISIBLE);
            tvRP.setText(String.valueOf(player.rp));
        }

        // Every star is first reset to full colour, and stars at or beyond quizzyStarCount are
        // then greyed: a count of 1 leaves star 0 coloured and stars 1 and 2 grey, 0 greys all
        // three, and 3 or more colours all of them.
        for (int i = 0; i < 3; i++) {
            ImageView star = starIds.get(i);
            setGrayScale(star, false);

            if (i >= player.quizzyStarCount) {
                setGrayScale(star, true);
            }
        }
    }

    /**
     * Saturation 0 renders the image in greyscale, while saturation 1 is the identity matrix,
     * which undoes any earlier greying.
     */
    private void setGrayScale(ImageView imageView, Boolean dark){
        ColorMatrix matrix = new ColorMatrix();
        if (dark) {
            matrix.setSaturation(0f);
        } else {
            matrix.setSaturation(1f);
        }

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }

    /**
     * Normal match-up: coins are hidden and the country width is left as laid out. League games
     * then show the echelon label with ulp, and other games show the level.
     */
    public void setPlayerForNormalMatchUp(User player, boolean applyRank, Picasso picasso, boolean isLeagueGame) {
        setPlayer(player, applyRank, picasso, false, false, isLeagueGame);
        if (isLeagueGame) {
            String rankStr = getContext().getResources().getString(R.string.echelon);
            playerLevel.setText(String.format("%s %d", rankStr, player.ulp));
        } else {
            playerLevel.setText(R.string.filter_people_topic_level, player.getLevel());
        }
    }

    /**
     * The coin count is stored first because setPlayer reads it through getTournamentCoinsOwned
     * when the coin GUI is visible.
     */
    public void setPlayerForTournamentMatchUp(User player, boolean applyRank, Picasso picasso, int tournamentCoinsOwned, boolean tournamentCoinGuiVisible) {
        if (tournamentCoinGuiVisible)
            this.tournamentCoinsOwnedbyPlayer = tournamentCoinsOwned;
        setPlayer(player, applyRank, picasso, true, tournamentCoinGuiVisible, false);
        playerLevel.setText(R.string.filter_people_topic_level, player.getLevel());
    }

    @SuppressLint("ResourceType")
    protected void setCountryFlag(User player, Picasso picasso) {
        // A positive resource id is loaded through Picasso with a white bordered transformation
        // scaled by screen density; otherwise the flag view is hidden.
        if(player.getCountryFlagResId() > 0) {
            final int flagBgColor = getResources().getColor(R.color.white);
            BorderedFlagTransformation borderedFlag = new BorderedFlagTransformation(flagBgColor, getResources().getDisplayMetrics().density);
            picasso.load(player.getCountryFlagResId()).transform(borderedFlag).into(countryImage);
        } else{
            countryImage.setVisibility(View.GONE);
        }
    }

    /**
     * Overwrites only the displayed coin text; the stored tournament count is left unchanged.
     */
    public void setQuizCoinsAfterDeduction(String quizCoins) {
        playerCoin.setText(quizCoins);
    }

    int getTournamentCoinsOwned() {

        return tournamentCoinsOwnedbyPlayer;
    }
}
