/*
 * Binds a MiniHeadPieceDataUi to a profile header card and fills a horizontal row of equipped
 * quizzies. The constructor looks up every child view once and tags the tappable ones with
 * ButtonType values. setData is the main entry point: it styles the name, fills the title and
 * counters, then calls setProfilePictureAndWallpaper and setupLevelProgressbar. Last, it builds
 * the quizzy list, which uses the inner ItemDecorator and QuizzyAdapter. The wallpaper load waits
 * for the first global layout pass because its size depends on the view's measured height. The
 * inner adapter shares the holder's translationHandler and router, so it is a non-static inner
 * class.
 */
package com.solvotec.ui.card.profile.headpiece.viewholder;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.ViewUtils;
import com.solvotec.ui.card.profile.headpiece.entity.MiniHeadPieceDataUi;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.translation.format.FormatHelper;
import com.solvotec.ui.core.typeface.CustomTypefaceSpan;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.widget.ArcCardView;
import com.solvotec.ui.quizzy.QuizzyInventoryScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.ProfilePicture;
import com.solvotec.ui.widget.ProgressIndicator;
import com.solvotec.ui.widget.quizzy.QuizzyView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.events.Quizzy;
import app.events.QuizzyInfo;
import app.events.QuizzyConfig;

public class MiniHeadPieceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Bundle key set to true when the icon of a quizzy slot is tapped, and passed with the
     * router's request to show QuizzyInventoryScene.
     */
    public static final String ARG_ON_QUIZZY_HUD_TAP = "ARG_ON_QUIZZY_HUD_TAP";
    public View rootView;
    public TextView displayNameLabel;
    public TextView titleLabel;
    public LinearLayout displayNameAndTitleContainer;
    public TextView gemsCountLabel;
    public TextView tournamentCountLabel;
    public TextView ticketsCountLabel;
    public TextView chargeCountLabel;
    public View freeCoinGroup;
    public TextView freeCoinLabel;
    public TextView rechargeTimeLabel;
    public LinearLayout dividerLayoutBelowProfileCard;
    public TextView bioLabel;
    public View infoGroup;
    public TextView playedGamesHeader;
    public TextView playedGamesLabel;
    public TextView followersHeader;
    public TextView followersLabel;
    public TextView followingHeader;
    public TextView followingLabel;
    public TextView rpLabel;
    public ImageView wallpaper;
    public View profilePicture;
    public View gamesBtn;
    public View followersBtn;
    public View followingBtn;
    public View view;
    public View age;

    private TextView tvUserName;
    public TextView tvLevel;
    private ProgressIndicator pbLevelProgress;
    private TextView tvProgress;

    private FormatHelper formatHelper;
    /**
     * Null when the inflated layout has no rv_quizzies; every use in this class checks for null
     * first.
     */
    public final RecyclerView quizzyParent;
    private final Router router;

    /**
     * Values are stored as view tags in the constructor. This class assigns only ROOT_VIEW, GEMS,
     * COINS, TICKETS, CHARGE, FREE_COIN, QUIZZY, GAMES, FOLLOWERS and FOLLOWING.
     */
    public enum ButtonType {
        PLAY,
        FOLLOW,
        FOLLOW_PRIVATE,
        CHAT,
        REPORT,
        PROFILE_PICTURE,
        GAMES,
        FOLLOWERS,
        FOLLOWING,
        ROOT_VIEW,
        BANNER,
        SHARE,
        GEMS,
        COINS,
        NAME,
        FREE_COIN,
        TICKETS,
        CHARGE,
        QUIZZY
    }

    private final TranslationHandler translationHandler;

    /**
     * Views wrapped in null checks are optional in the layout. rootView, displayNameLabel,
     * profilePicture, gamesBtn, followersBtn and followingBtn get setTag without a check, so a
     * layout lacking any of them throws a NullPointerException here.
     */
    public MiniHeadPieceViewHolder(View view, FormatHelper formatHelper, TranslationHandler translationHandler, Router router) {
        super(view);
        this.view = view;
        this.translationHandler = translationHandler;
        this.router = router;

        rootView = view.findViewById(R.id.content_area);
        rootView.setTag(ButtonType.ROOT_VIEW);

        displayNameLabel = (TextView) view.findViewById(R.id.display_name_label);
        // The name label shares the ROOT_VIEW tag with the content area, so a tap on the name is
        // tagged the same as a tap on the card.
        displayNameLabel.setTag(ButtonType.ROOT_VIEW);
        titleLabel = (TextView) view.findViewById(R.id.title_label);
        displayNameAndTitleContainer = (LinearLayout) view.findViewById(R.id.name_and_title_container);

        gemsCountLabel = (TextView) view.findViewById(R.id.gem_count_label);
        // The ticket label comes from tournament_ticket_label and is tagged TICKETS. The coin
        // label comes from tournament_coin_label and is tagged COINS.
        ticketsCountLabel = (TextView) view.findViewById(R.id.tournament_ticket_label);
        tournamentCountLabel = (TextView) view.findViewById(R.id.tournament_coin_label);

        chargeCountLabel = (TextView) view.findViewById(R.id.charge_label);
        rechargeTimeLabel = (TextView) view.findViewById(R.id.charge_label_time_left);
        quizzyParent = (RecyclerView) view.findViewById(R.id.rv_quizzies);
        if (quizzyParent != null) {
            // Horizontal list of quizzies, laid out from the end
            LinearLayoutManager manager = new LinearLayoutManager(quizzyParent.getContext());
            // Reverse layout puts adapter position 0 at the end of the row. The empty slots that
            // setData inserts at index 0 therefore sit at that end.
            manager.setReverseLayout(true);
            manager.setStackFromEnd(true);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            quizzyParent.setLayoutManager(manager);
            quizzyParent.setTag(ButtonType.QUIZZY);
        }
        if (gemsCountLabel != null) {
            gemsCountLabel.setTag(ButtonType.GEMS);
        }
        if (tournamentCountLabel != null) {
            tournamentCountLabel.setTag(ButtonType.COINS);
        }
        if (ticketsCountLabel != null) {
            ticketsCountLabel.setTag(ButtonType.TICKETS);
        }
        if (chargeCountLabel != null) {
            chargeCountLabel.setTag(ButtonType.CHARGE);
        }
        freeCoinGroup = view.findViewById(R.id.free_coin_group);
        freeCoinLabel = (TextView) view.findViewById(R.id.free_coin_label);
        if(freeCoinGroup != null){
            freeCoinGroup.setTag(ButtonType.FREE_COIN);
        }

        dividerLayoutBelowProfileCard = (LinearLayout) view.findViewById(R.id.divider_space_below_profile_card);
        bioLabel = (TextView) view.findViewById(R.id.bio_label);
        infoGroup = view.findViewById(R.id.info_group);
        playedGamesHeader = (TextView) view.findViewById(R.id.played_games_header);
        playedGamesLabel = (TextView) view.findViewById(R.id.played_games_label);
        followersHeader = (TextView) view.findViewById(R.id.followers_header);
        followersLabel = (TextView) view.findViewById(R.id.followers_label);
        followingHeader = (TextView) view.findViewById(R.id.following_header);
        followingLabel = (TextView) view.findViewById(R.id.following_label);
        rpLabel = (TextView) view.findViewById(R.id.rp_label);
        wallpaper = (ImageView) view.findViewById(R.id.wallpaper);
        profilePicture = view.findViewById(R.id.large_profile_picture);
        // The profile picture also carries the ROOT_VIEW tag rather than PROFILE_PICTURE.
        profilePicture.setTag(ButtonType.ROOT_VIEW);
        gamesBtn = view.findViewById(R.id.played_games_group);
        gamesBtn.setTag(ButtonType.GAMES);
        followersBtn = view.findViewById(R.id.followers_group);
        followersBtn.setTag(ButtonType.FOLLOWERS);
        followingBtn = view.findViewById(R.id.following_group);
        followingBtn.setTag(ButtonType.FOLLOWING);

        tvUserName = (TextView) view.findViewById(R.id.user_name);
        tvLevel = (TextView) view.findViewById(R.id.level);
        pbLevelProgress = (ProgressIndicator) view.findViewById(R.id.level_progress);
        tvProgress = (TextView) view.findViewById(R.id.level_progress_text);
        this.formatHelper = formatHelper;

    }

    /**
     * Does nothing if the layout has no level_progress view. tvProgress is not null-checked, so it
     * must exist whenever the bar does.
     */
    public void setupLevelProgressbar(MiniHeadPieceDataUi data) {
        if (pbLevelProgress != null) {
            // A non-positive threshold hides the bar without dividing by zero. INVISIBLE keeps its
            // space in the layout, and the progress text is left unchanged.
            if (data.nextLevelXp <= 0) {
                pbLevelProgress.setVisibility(View.INVISIBLE);
            } else {
                // Percent of the level reached. For example, 250 cumulative XP over 1000 gives
                // 25.0. The same value is computed into both variables.
                double secondary = (double) data.cumulativeXp / (double) data.nextLevelXp * 100;
                double primary = (double) data.cumulativeXp / (double) data.nextLevelXp * 100;
                // Two decimals in the default locale, so 25.0 shows as "25.00 %". Some locales use
                // a comma as the decimal separator.
                String text = String.format("%.2f %s", (float) secondary, "%");
                tvProgress.setText(text);
                pbLevelProgress.setMax(100);
                // The int cast truncates, so 33.33 percent draws as 33 of the 100 set as max.
                pbLevelProgress.setProgress((int) primary);
                pbLevelProgress.setSecondaryProgressColor(pbLevelProgress.getContext().getResources().getColor(R.color.white));
                pbLevelProgress.setProgressColor(pbLevelProgress.getContext().getResources().getColor(R.color.red_primary));
                // A full secondary progress in white acts as the track behind the red primary bar.
                pbLevelProgress.setSecondaryProgress(100);
                pbLevelProgress.setDrawRoundRectProgressbar(true);
                pbLevelProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The lint suppression covers view.setBackground, which needs API 16. The listener removal
     * below is already branched on the SDK version.
     */
    @SuppressLint("NewApi")
    public void setProfilePictureAndWallpaper(final MiniHeadPieceDataUi data, final Picasso picasso, final Context context) {
        setProfilePicture(data, picasso);

        // The placeholder color is seeded from the display name's hashCode, so the same name gets
        // the same color on every bind. The 50% transparent black filter with SRC_ATOP darkens it.
        // mutate() keeps the filter from reaching other drawables that share its state.
        Drawable fromColor = new RandomColorDrawable(context, data.displayName.hashCode());
        fromColor.mutate().setColorFilter(context.getResources().getColor(R.color.black_transparent_50), PorterDuff.Mode.SRC_ATOP);

        view.setBackground(fromColor);

        // Height is zero before layout, so the load runs in the first global layout callback. The
        // listener removes itself at once, so each call to this method loads the wallpaper only
        // once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeGlobalOnLayoutListener is the older name of the same method, used below
                // API 16.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // A null or empty URL is replaced by an android.resource URI for
                // default_wallpaper, built from the package name and resource id. The URI is
                // written back into data, so later binds skip this branch.
                if (data.wallpaperUrl == null || data.wallpaperUrl.length() == 0) {
                    data.wallpaperUrl = Uri.parse(new StringBuilder()
                            .append(ContentResolver.SCHEME_ANDROID_RESOURCE).append("://")
                            .append(view.getContext().getPackageName()).append("/")
                            .append(R.drawable.default_wallpaper).toString()).toString();
                }

                // The wallpaper is sized to the laid-out height of the view
                Picasso.
                        with(context).
                        load(data.wallpaperUrl).
                        resize(0, view.getHeight()).
                        into(wallpaper);
            }
        });
    }

    /**
     * Rank and crown are applied only when their flags are set. The laurel layout is applied on
     * every call.
     */
    public void setProfilePicture(MiniHeadPieceDataUi data, Picasso picasso) {
        ((ProfilePicture) profilePicture).setPicture(picasso, data.profilePictureUrl, -1);

        if (data.shouldShowRank) {
            ((ProfilePicture) profilePicture).showRank(data.rank, false);
        }

        if (data.shouldShowCrown) {
            ((ProfilePicture) profilePicture).setUpCrownLayout(data.tournamentCrown);

        }

        ((ProfilePicture) profilePicture).setUpLaurelLayout(data.tournamentLaurel);
    }

    /**
     * The -1 color is opaque white as an ARGB int. Headers get 50% transparent white over a
     * transparent background.
     */
    public void setInfoGroupPrivate(Context context) {
        int grayLight = context.getResources().getColor(R.color.white_transparent_50);
        int white = -1;

        infoGroup.setBackgroundColor(Color.TRANSPARENT);

        playedGamesHeader.setTextColor(grayLight);
        playedGamesLabel.setTextColor(white);

        followersHeader.setTextColor(grayLight);
        followersLabel.setTextColor(white);

        followingHeader.setTextColor(grayLight);
        followingLabel.setTextColor(white);
    }

    /**
     * Headers share one dark gray, and each value has its own color: games red, followers green,
     * following blue.
     */
    public void setInfoGroupPublic(Context context) {
        int red = context.getResources().getColor(R.color.red_primary);
        int green = context.getResources().getColor(R.color.green_primary);
        int blue = context.getResources().getColor(R.color.blue_primary);
        int white = context.getResources().getColor(R.color.white);
        int grayDark = context.getResources().getColor(R.color.gray_primary_darker);

        infoGroup.setBackgroundColor(white);

        playedGamesHeader.setTextColor(grayDark);
        playedGamesLabel.setTextColor(red);

        followersHeader.setTextColor(grayDark);
        followersLabel.setTextColor(green);

        followingHeader.setTextColor(grayDark);
        followingLabel.setTextColor(blue);

    }

    /**
     * A visible online indicator turns into a green superscript bullet after the name. online is 1
     * or 0, which shifts the span offsets below.
     */
    public void setData(MiniHeadPieceDataUi data, Picasso picasso, Context ctx) {
        int online = data.onlineIndicatorVisibility == View.VISIBLE ? 1 : 0;
        ForegroundColorSpan greenForeGround = new ForegroundColorSpan(ctx.getResources().getColor(R.color.green_primary));
        CustomTypefaceSpan gothamBold = new CustomTypefaceSpan(FontManager.getTypeface(ctx, FontManager.FontName.GOTHAM_BOLD));
        CustomTypefaceSpan gothamBook = new CustomTypefaceSpan(FontManager.getTypeface(ctx, FontManager.FontName.GOTHAM_BOOK));
        // For "Ann", this yields "Ann• " (length 5) when online and "Ann " (length 4) when
        // offline.
        String displayNameWithOnline = new StringBuilder().append(data.displayName).append(online == 1 ? "\u2022 " : " ").toString();
        int displayNameLength = data.displayName.length();

        final Spannable sp = Spannable.Factory.getInstance().newSpannable(displayNameWithOnline);

        if (online == 1) {
            // Green superscript dot after the name marks the user as online
            SuperscriptSpan superscriptSpan = new SuperscriptSpan();
            // Covers only the bullet. For "Ann" that is the range [3, 4).
            sp.setSpan(superscriptSpan, displayNameLength, displayNameLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(greenForeGround, displayNameLength, displayNameLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // For "Ann" online, the end is 3 + 2 = 5, which is the whole string. Offline it is 3 + 1 =
        // 4, again the whole string.
        sp.setSpan(gothamBold, 0, displayNameLength + (1 + online), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(gothamBook, displayNameLength + (1 + online), displayNameWithOnline.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        displayNameLabel.setText(sp);

        if (tvUserName != null) {
            tvUserName.setText(data.displayName);
        }

        if (tvLevel != null) {
            tvLevel.setText(String.valueOf(data.level));
        }
        titleLabel.setText(data.title);
        // Only a null title hides the label. An empty string keeps it visible.
        titleLabel.setVisibility(data.title == null ? View.GONE : View.VISIBLE);
        // Setting the background and adding a new layout listener happen on every setData call.
        setProfilePictureAndWallpaper(data, picasso, ctx);


        // Counts pass through formatHelper.toTextWithAbbreviation, so large numbers are shortened
        // for display.
        playedGamesLabel.setText(formatHelper.toTextWithAbbreviation(data.playedGames));
        followersLabel.setText(formatHelper.toTextWithAbbreviation(data.followerCount));
        followingLabel.setText(formatHelper.toTextWithAbbreviation(data.followingCount));
        rpLabel.setText(formatHelper.toTextWithAbbreviation(data.reputationPoints));

        setupLevelProgressbar(data);
        if (quizzyParent != null) {
            ArrayList<Quizzy> quizzies = new ArrayList<>();
            // Each equipped quizzy is shown at its current tier, chosen by
            // getQuizzyTierByIndex(getTier()).
            for (QuizzyInfo quizzyDetails : data.equippedQuizzyDetails) {
                quizzies.add(quizzyDetails.getQuizzyTierByIndex(quizzyDetails.getTier()));
            }
            // Pad the front with empty slots so every slot is shown
            while (quizzies.size() < QuizzyConfig.GameMode.values().length - 1) {
                // Padding goes at index 0, so equipped entries stay at the tail of the list.
                // Afterwards the list holds at least getItemCount() entries, so onBindViewHolder
                // never reads past its end. If more are equipped, only the first that many are
                // bound.
                quizzies.add(0, new Quizzy());
            }
            // Removes the decoration from the previous bind so rebinding does not stack offsets.
            // This holder only ever adds one decoration.
            if (quizzyParent.getItemDecorationCount() > 0) {
                quizzyParent.removeItemDecorationAt(0);
            }
            // A negative right offset of 40dp, converted to pixels, pulls each item over its
            // neighbour so the slots overlap.
            int offset = ViewUtils.getPxFromDp(quizzyParent, -40);
            quizzyParent.addItemDecoration(new ItemDecorator(offset));
            quizzyParent.setAdapter(new QuizzyAdapter(quizzies));
        }
    }

    /**
     * Applies the fixed offset to every item's right edge except adapter position 0.
     */
    public class ItemDecorator extends RecyclerView.ItemDecoration {

        private final int offset;

        public ItemDecorator(int offset) {
            this.offset = offset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            // The first item keeps its full width. Every later item gets the overlapping offset.
            if (itemPosition == 0) {
                return;
            }
            outRect.right = offset;
        }
    }

    /**
     * Non-static so that binding can use the holder's translationHandler and router.
     */
    public class QuizzyAdapter extends RecyclerView.Adapter<QuizzyViewHolder> {

        private final ArrayList<Quizzy> quizzies;

        public QuizzyAdapter(ArrayList<Quizzy> quizzies) {
            this.quizzies = quizzies;
        }

        @Override
        public @NonNull QuizzyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.widget_quizzy_home_screen, viewGroup, false);
            return new QuizzyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull QuizzyViewHolder holder, int position) {
            // A null image URL is treated as an empty slot. Only filled slots get the avatar, the
            // arc colors and a localized name.
            if (quizzies.get(position).getImageURL() != null) {
                holder.quizzy.setAvatar(quizzies.get(position));
                holder.quizzy.setImage();
                holder.quizzyBg.setBackgroundColor(quizzies.get(position).getBackgroundTop());
                holder.quizzyBg.setArcColor(quizzies.get(position).getBackgroundBottom());
                // The quizzy name is a key looked up through translationHandler, not text shown as
                // is.
                holder.quizzyName.setText(translationHandler.getLocalizedText(quizzies.get(position).getQuizzyName()));
            } else {
                // Empty slots hide the quizzy and its background and show the not-equipped icon in
                // their place.
                holder.quizzy.setVisibility(View.GONE);
                holder.quizzyBg.setVisibility(View.GONE);
                holder.noQuizzyIcon.setImageDrawable(holder.quizzy.getContext().getResources().getDrawable(R.drawable.ic_not_equipped));
            }
            // The listener is attached to the icon for every position, filled or empty. A tap
            // opens the inventory scene with ARG_ON_QUIZZY_HUD_TAP set to true.
            holder.noQuizzyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(ARG_ON_QUIZZY_HUD_TAP, true);
                    router.displayScene(QuizzyInventoryScene.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Fixed at one less than the number of game modes, the same bound setData pads the
            // list to.
            return QuizzyConfig.GameMode.values().length - 1;
        }
    }

    /**
     * Static holder that looks up the four child views of a quizzy item once per inflation.
     */
    public static class QuizzyViewHolder extends RecyclerView.ViewHolder {

        private final QuizzyView quizzy;
        private final ArcCardView quizzyBg;
        private final TextView quizzyName;
        private final ImageView noQuizzyIcon;

        public QuizzyViewHolder(@NonNull View itemView) {
            super(itemView);
            quizzy = (QuizzyView) itemView.findViewById(R.id.quizzy_view);
            quizzyBg = (ArcCardView) itemView.findViewById(R.id.quizzy_bg);
            quizzyName = (TextView) itemView.findViewById(R.id.quizzy_title);
            noQuizzyIcon = (ImageView) itemView.findViewById(R.id.no_quizzy);
        }
    }
}
