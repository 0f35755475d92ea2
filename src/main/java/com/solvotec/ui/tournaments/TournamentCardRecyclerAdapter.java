/*
 * Shows tournament cards in a RecyclerView, fills each card from a TournamentDataUi and passes its
 * taps to a TournamentCardHandler. Each bind replaces the holder's CountDownTimer, which works out
 * the time left from the item's server UTC time and end time and rewrites the timer text every
 * second. An attach-state listener cancels that timer when the card leaves the window and binds
 * again when it returns. The icon is loaded through Picasso from an imgix-modified URL with
 * rounded corners and a perimeter shadow, over a placeholder built the same way.
 */
package com.solvotec.ui.tournaments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.ViewUtils;
import com.solvotec.ui.card.iconsrow.TopicCardRecyclerAdapter;
import com.solvotec.ui.core.RandomColorBitmap;
import com.solvotec.ui.core.imgfilter.PerimeterShadowTransformation;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import com.solvotec.ui.core.widget.RoundedImageView;

public class TournamentCardRecyclerAdapter extends RecyclerView.Adapter<TournamentCardRecyclerAdapter.ViewHolder> {
    /**
     * Shared by every icon load and by createPlaceholder, so the placeholder and the loaded image
     * get the same corners; built once in the constructor from RADIUS_RATIO.
     */
    private final RoundCornerTransformation roundCornerTransformation;
    private final float RADIUS_RATIO = 0.125f;
    private final float BLUR_FACTOR = 2.5f;
    private final int ALPHA = 100;
    /**
     * Gives the TOPIC_ICON target size that createPlaceholder uses for its random-colour bitmap.
     */
    ImgixDeviceMetricsHelper imgixDeviceMetricsHelper;
    /**
     * Rewrites each item's image URL for the TOPIC_ICON target before Picasso loads it.
     */
    ImgixHandler imgix;
    /**
     * Held by reference as passed in; getItemCount and onBindViewHolder read it directly, so the
     * adapter sees any later change to the list only when it rebinds.
     */
    private List<TournamentDataUi> dataUis;
    /**
     * Taken from the parent in onCreateViewHolder and null until then; onBindViewHolder and
     * createPlaceholder both read it, so they need a holder to have been created first.
     */
    private Context context;
    private TournamentCardHandler tournamentCardHandler;
    private String playerName = "";
    /**
     * Built from TopicCardRecyclerAdapter's simple name and used only as the prefix of the two
     * shadow transformations' names.
     */
    private final String LOGTAG = TopicCardRecyclerAdapter.class.getSimpleName();

    public TournamentCardRecyclerAdapter(final List<TournamentDataUi> dataUis, final TournamentCardHandler tournamentCardHandler, final ImgixDeviceMetricsHelper imgixDeviceMetricsHelper,
                                         final ImgixHandler imgix) {
        this.dataUis = dataUis;
        this.tournamentCardHandler = tournamentCardHandler;
        roundCornerTransformation = new RoundCornerTransformation(RADIUS_RATIO);
        this.imgixDeviceMetricsHelper = imgixDeviceMetricsHelper;
        this.imgix = imgix;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_tournament_card, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // Ties the countdown to window attachment, so a card that is scrolled off stops ticking.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                int position = holder.getAdapterPosition();
                // Binds again only when a detach has cleared the timer and the holder still maps
                // to an item; a holder that was just bound already has a timer, so attaching it
                // does not bind it twice.
                if (holder.countDownTimer == null && position != RecyclerView.NO_POSITION) {
                    onBindViewHolder(holder, position);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                    // Clearing the field is what makes the next attach restart the countdown.
                    holder.countDownTimer = null;
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TournamentDataUi dataUi = dataUis.get(position);
        // A rank of 0 shows "-" and leaves the visibility of the rank views as it was; any other
        // rank shows the number and makes both the rank text and its background visible.
        if (dataUi.rank == 0) {
            holder.rank.setText(context.getResources().getString(R.string.tournament_your_rank) + " -");
        } else {
            holder.rank.setText(context.getResources().getString(R.string.tournament_your_rank) + " " + dataUi.rank);
            holder.rankViewBg.setVisibility(View.VISIBLE);
            holder.rank.setVisibility(View.VISIBLE);
        }

        holder.playNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tournamentCardHandler.onPlayNowClicked(dataUi.topicName);
            }
        });
        // A recycled holder still owns the timer from its previous item; cancelling it keeps two
        // timers from writing the same TextView.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Stays 0 if either date fails to parse. In that case the CountDownTimer below finishes at
        // once without a tick, and the timer text keeps whatever it showed before.
        long time = 0L;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // An empty server time falls back to the device clock, formatted and parsed again so
            // both ends are whole seconds in UTC; serverUtcTime must not be null, since equals is
            // called on it.
            long startTime = sdf.parse((dataUi.serverUtcTime.equals("") ? sdf.format(new Date()) : dataUi.serverUtcTime)).getTime();
            // endTime holds minutes only, so ":00" is added to fit the seconds pattern; an end
            // time already passed gives a negative duration, which also finishes at once.
            time = (sdf.parse(dataUi.endTime + ":00").getTime() - startTime);
        } catch (ParseException e) {
        }
        holder.countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole days, hours within the day, minutes within
                // the hour and seconds; for example, 93,784,000 ms gives 1 d, 2 h, 3 m, 4 s and is
                // shown as "1d 2h" followed by the left-text string.
                long days = millisUntilFinished / (3600000 * 24);
                long hours = (millisUntilFinished % (3600000 * 24)) / 3600000;
                long minutes = (millisUntilFinished % 3600000) / 60000;
                long seconds = ((millisUntilFinished % 3600000) % 60000) / 1000;
                // Picks two units by size: days and hours for a day or more, hours and minutes
                // below a day, and minutes and seconds below an hour.
                if (days < 1) {
                    if (hours < 1) {
                        holder.timer.setText(minutes + "m " + seconds + "s " + context.getResources().getString(R.string.tournament_timer_left_text));
                    } else {
                        holder.timer.setText(hours + "h " + minutes + "m " + context.getResources().getString(R.string.tournament_timer_left_text));
                    }
                } else {
                    holder.timer.setText(days + "d " + hours + "h " + context.getResources().getString(R.string.tournament_timer_left_text));
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();


        // Titles of 17 or more characters on phones drop to 10sp. Every other case restores the
        // layout's own size in pixels, which a recycled holder would otherwise keep from an
        // earlier long title.
        if (!MetricsUtilities.isTablet(context) && dataUi.tournamentTitle.length() >= 17) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.titleTextSize);
        }
        holder.title.setText(dataUi.tournamentTitle);
        holder.liveNowText.setText(context.getResources().getString(R.string.tournament_live_now));
        holder.description.setText(dataUi.tournamentDescription);
        holder.seePrizeTextOne.setText(context.getResources().getString(R.string.tournament_see) + " ");
        holder.seePrizeTextTwo.setText(context.getResources().getString(R.string.tournament_prize));
        // Locales starting with "en" get a top margin of 58 and 13sp timer text, all others 60 and
        // 9sp; locale must not be null, since startsWith is called on it.
        if (dataUi.locale.startsWith("en")) {
            ViewUtils.setTopMargin(holder.timer, 58);
            holder.timer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        } else {
            ViewUtils.setTopMargin(holder.timer, 60);
            holder.timer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
        }
        // A new placeholder is built on each bind with the same corner and shadow treatment as the
        // loaded image, so the swap keeps the same shape.
        final Drawable drawable = createPlaceholder();
        final PerimeterShadowTransformation perimeterShadowTransformation = new PerimeterShadowTransformation(context, LOGTAG + "_ICON", BLUR_FACTOR, ALPHA);
        // Each side is sized to xdpi / 160 × 85 pixels, rounded; for example, an xdpi of 320 gives
        // 170 × 170.
        Picasso.with(context)
                .load(imgix.modifyUrl(dataUi.imageUrl, ImgixImageTarget.TOPIC_ICON))
                .transform(roundCornerTransformation)
                .transform(perimeterShadowTransformation)
                .placeholder(drawable)
                .resize(Math.round(context.getResources().getDisplayMetrics().xdpi / 160 * 85),
                        Math.round(context.getResources().getDisplayMetrics().xdpi / 160 * 85))
                .into(holder.icon);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tournamentCardHandler.onTournamentBannerClicked(dataUi.topicName);
            }
        });
        holder.prizeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tournamentCardHandler.onPrizeTagClicked(dataUi.tournamentTitle, dataUi.topicName, dataUi.imageUrl, dataUi.tournament);
            }
        });
        holder.ribbonImg.setImageResource(R.drawable.ribbon_banner);
    }

    @Override
    public int getItemCount() {
        return dataUis.size();
    }

    /**
     * Returns only the hours within the current day and drops whole days: 90,000,000 ms is 1 day
     * plus 3,600,000 ms, so the result is 1.
     */
    public static int getHoursLeft(final long time) {
        long days = time / (3600000 * 24);
        final long hours = (time % (3600000 * 24)) / 3600000;
        return (int) (hours);
    }

    /**
     * Counts down from now to endTime on the given TextView as HH:MM:SS and does not read
     * startTime. Both ends are taken at minute precision in the device's default time zone, and a
     * parse failure leaves a zero duration.
     */
    public void startTournamentTimer(final TextView textView, final String startTime, final String endTime) {
        final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        long diff = 0L;
        try {
            String currTime = sdf.format(new Date());
            Date d1 = sdf.parse(currTime);
            Date d2 = sdf.parse(endTime);
            diff = d2.getTime() - d1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new CountDownTimer(diff, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Hours are not capped at 24, so a wait of two days prints 48 or more; for
                // example, 3,725,000 ms prints "01:02:05".
                long hours = millisUntilFinished / (60 * 60 * 1000);
                long minutes = (millisUntilFinished - hours * 60 * 60 * 1000) / (60 * 1000);
                long seconds = ((millisUntilFinished - hours * 60 * 60 * 1000) % (60 * 1000)) / 1000;
                String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                textView.setText(time);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Takes a TOPIC_ICON-sized random-colour bitmap, rounds its corners, then adds the perimeter
     * shadow, the same order used for the loaded icon, and wraps the result as a BitmapDrawable.
     */
    protected Drawable createPlaceholder() {
        final PerimeterShadowTransformation drawableShadowTransformation = new PerimeterShadowTransformation(
                context, LOGTAG + "_DRAWABLE_IMGIX", BLUR_FACTOR, ALPHA);
        final int width = (int) ImgixImageTarget.TOPIC_ICON.get(imgixDeviceMetricsHelper).width;
        final int height = (int) ImgixImageTarget.TOPIC_ICON.get(imgixDeviceMetricsHelper).height;
        return new BitmapDrawable(drawableShadowTransformation
                .transform(roundCornerTransformation
                        .transform(new RandomColorBitmap()
                                .get(context, width, height))));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GothamTextView rank;
        public GothamTextView timer;
        public GothamTextView title;
        public ImageView icon;
        public ImageView ribbonImg;
        public ImageView prizeInfo;
        public GothamTextView description;
        public RoundedImageView followerOne;
        public RoundedImageView followerTwo;
        public RoundedImageView followerThree;
        public GothamTextView playerNameInfoInFacePile;
        public GothamTextView playNowTextView;
        public GothamTextView noOfPlayersInfo;
        public GothamTextView liveNowText;
        public GothamTextView seePrizeTextOne;
        public GothamTextView seePrizeTextTwo;
        public ImageView rankViewBg;
        public LinearLayout playNow;
        /**
         * Owned by the holder: replaced on each bind and set to null on detach, and its null state
         * is what triggers the new bind when the view attaches again.
         */
        public CountDownTimer countDownTimer;
        public float titleTextSize;

        public ViewHolder(View view) {
            super(view);
            rank = (GothamTextView) view.findViewById(R.id.rank);
            timer = (GothamTextView) view.findViewById(R.id.time_left);
            title = (GothamTextView) view.findViewById(R.id.title);
            // Read in pixels before any bind changes it, so onBindViewHolder can restore the
            // layout size with COMPLEX_UNIT_PX.
            titleTextSize = title.getTextSize();
            icon = (ImageView) view.findViewById(R.id.icon_url);
            ribbonImg = (ImageView) view.findViewById(R.id.ribbon);
            prizeInfo = (ImageView) view.findViewById(R.id.prizeInfo);
            description = (GothamTextView) view.findViewById(R.id.description);
            followerOne = (RoundedImageView) view.findViewById(R.id.friend1_playing_tournament);
            followerTwo = (RoundedImageView) view.findViewById(R.id.friend2_playing_tournament);
            followerThree = (RoundedImageView) view.findViewById(R.id.friend3_playing_tournament);
            playerNameInfoInFacePile = (GothamTextView) view.findViewById(R.id.friends_playing_tournament_info1);
            liveNowText = (GothamTextView) view.findViewById(R.id.live_now_text);
            seePrizeTextOne = (GothamTextView) view.findViewById(R.id.see_prize_reward_text_one);
            seePrizeTextTwo = (GothamTextView) view.findViewById(R.id.see_prize_reward_text_two);
            rankViewBg = (ImageView) view.findViewById(R.id.rank_view_bg);
            playNow = (LinearLayout) view.findViewById(R.id.play_now);
        }
    }
}
