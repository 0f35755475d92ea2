/*
 * A RecyclerView adapter that shows one tournament banner per element of a TournamentDataUi list,
 * using either a big or a regular layout chosen once by a flag. Each bind subscribes to the
 * player's rank stream and stores the rank in TournamentManager, loads the icon through Picasso
 * with an imgix-rewritten URL and a generated placeholder, and starts a per-holder countdown from
 * server time to end time. It also shows the gems of the reward tier with the lowest topPercentage
 * and forwards clicks to TournamentCardHandler. Countdown timers follow the view's window state:
 * detaching cancels and clears a holder's timer, and attaching rebinds the position saved at the
 * last bind.
 */
package com.solvotec.ui.tournaments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.service.model.tournaments.api.reponse.PlayerTournamentRankResponse;
import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.RandomColorBitmap;
import com.solvotec.ui.core.imgfilter.PerimeterShadowTransformation;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import app.events.TournamentRewardTier;

import rx.Observer;

public class TournamentBannerCardRecyclerAdapter
        extends RecyclerView.Adapter<TournamentBannerCardRecyclerAdapter.ViewHolder> {
    /**
     * Shared settings for the image effects: the radius ratio builds the one
     * RoundCornerTransformation kept by the adapter, while the blur factor and alpha go into each
     * PerimeterShadowTransformation made for the loaded icon and for the placeholder.
     */
    private final float RADIUS_RATIO = 0.125F;
    private final float BLUR_FACTOR = 2.5F;
    private final int ALPHA = 100;
    /**
     * Also passed, with a suffix, to the shadow transformations: _ICON for loaded icons and
     * _DRAWABLE_IMGIX for placeholders.
     */
    private final String LOGTAG = TournamentBannerCardRecyclerAdapter.class.getSimpleName();
    private final RoundCornerTransformation roundCornerTransformation;
    ImgixHandler imgix;

    /**
     * Indexed by adapter position; its size is the item count, and each bind reads one element
     * directly without copying it.
     */
    private List<TournamentDataUi> dataUis;
    private TournamentCardHandler tournamentCardHandler;
    ImgixDeviceMetricsHelper imgixDeviceMetricsHelper;
    /**
     * Set from the parent in onCreateViewHolder and read by every bind, timer callback and
     * createPlaceholder, so it is null until the first holder is created.
     */
    private Context context;
    private TranslationHandler translationHandler;
    /**
     * Fixed for the adapter's life; it picks the layout, the view ids the holder looks up, and
     * whether the banner click and play-now label are set.
     */
    private boolean isBigBannerEnabled;
    private Picasso picasso;
    private TournamentManager tournamentManager;

    /**
     * Points at the rewards of the most recently bound item; each bind replaces it and then sorts
     * that list in place.
     */
    List<TournamentRewardTier> rewards;

    public TournamentBannerCardRecyclerAdapter(List<TournamentDataUi> objTournamentDataUi,
                                               TournamentCardHandler tournamentCardHandler,
                                               ImgixDeviceMetricsHelper imgixDeviceMetricsHelper,
                                               ImgixHandler imgix,
                                               TranslationHandler translationHandler,
                                               TournamentManager tournamentManager, boolean
                                                       isBigBannerEnabled, Picasso picasso) {
        this.dataUis = objTournamentDataUi;
        this.tournamentCardHandler = tournamentCardHandler;
        this.imgixDeviceMetricsHelper = imgixDeviceMetricsHelper;
        this.imgix = imgix;
        this.translationHandler = translationHandler;
        this.tournamentManager = tournamentManager;
        this.roundCornerTransformation =
                new RoundCornerTransformation(RADIUS_RATIO);
        this.isBigBannerEnabled = isBigBannerEnabled;
        this.picasso = picasso;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // Both layouts are inflated with attachToRoot false because RecyclerView attaches item
        // views itself.
        View view = isBigBannerEnabled ? LayoutInflater.from(parent.getContext()).inflate(R.layout
                .card_tournament_banner_big, parent, false) : LayoutInflater.from(parent
                .getContext()).inflate(R.layout.card_tournament_banner, parent, false);
        final ViewHolder holder = new ViewHolder(view, isBigBannerEnabled);
        // The countdown stops while the banner is off the window, and a new bind starts it again
        // when the banner comes back.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A null timer means the holder was detached and its timer cleared, so the full
                // bind runs again for the saved position, which also re-subscribes to the rank
                // stream and reloads the icon.
                if (holder.countDownTimer == null) {
                    onBindViewHolder(holder, holder.boundPosition);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling stops further ticks, and clearing the field is what lets the attach
                // callback tell that a rebind is needed.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                    holder.countDownTimer = null;
                }
            }
        });
        return holder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TournamentDataUi dataUi = dataUis.get(position);
        // Saved so the attach listener can rebind the same position later.
        holder.boundPosition = position;

        // A fresh placeholder bitmap is built on every bind.
        final Drawable drawable = createPlaceholder();

        rewards = dataUi.tournamentRewards;

        // Each emission that has a tournament id records the player's rank in TournamentManager's
        // map under that id, storing 0 when the response carries no rank; a new subscription is
        // made on every bind, rebinds from the attach listener included.
        dataUi.playerRankForTournament.subscribe(new
                Observer<PlayerTournamentRankResponse>() {
                    @Override
                    public void onNext(PlayerTournamentRankResponse
                                               playerTournamentRankResponse) {
                        if (playerTournamentRankResponse.tournamentId != null) {
                            tournamentManager.playerRankForTournaments.put
                                    (playerTournamentRankResponse.tournamentId,
                                            playerTournamentRankResponse != null && playerTournamentRankResponse.playerRank
                                                    != null ? playerTournamentRankResponse.playerRank.longValue()
                                                    : 0L);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        PerimeterShadowTransformation perimeterShadowTransformation = new
                PerimeterShadowTransformation(
                context, LOGTAG + "_ICON", BLUR_FACTOR, ALPHA);

        // The size is 85 scaled by horizontal dpi over the default density of 160, used for both
        // sides; for example an xdpi of 320 gives 320 / 160 * 85 = 170 pixels. Round corners go on
        // before the shadow, the same order createPlaceholder uses.
        picasso.load(imgix.modifyUrl(dataUi.imageUrl, ImgixImageTarget.TOPIC_ICON))
                .transform(roundCornerTransformation)
                .transform(perimeterShadowTransformation)
                .placeholder(drawable)
                .resize(Math.round(context.getResources().getDisplayMetrics().xdpi /
                                DisplayMetrics.DENSITY_DEFAULT * 85),
                        Math.round(context.getResources
                                ().getDisplayMetrics().xdpi /
                                DisplayMetrics.DENSITY_DEFAULT * 85))
                .into(holder.icon);


        // Only the big layout gets a click on the whole banner; in the regular layout that banner
        // view is the play-now target wired further down.
        if (isBigBannerEnabled) {
            holder.tournamentBannerLayout.setOnClickListener(new
                                                                     View.OnClickListener() {
                                                                         @Override
                                                                         public void onClick(View
                                                                                                     v) {
                                                                             tournamentCardHandler.onTournamentBannerClicked
                                                                                     (dataUi.topicName);
                                                                         }
                                                                     });
        }

        // A recycled holder may still run a timer from its earlier item, and cancelling it keeps
        // two timers from writing to the same text view.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }

        // All three stay 0 if either parse fails, so the timer then gets a zero duration and goes
        // straight to its finish text.
        long startTime = 0;
        long endTime = 0;
        long endTimeServer = 0;
        try {

            // Both times are read as UTC with this pattern; a new formatter is made on each bind.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // An empty server time falls back to the device's current time
            endTimeServer = dateFormat.parse(dataUi.serverUtcTime.equals("")
                    ? dateFormat.format(new Date()) : dataUi.serverUtcTime).getTime();

            // Seconds are appended so that a value ending at minutes, such as T18:30, becomes
            // T18:30:00 and fits the pattern.
            endTime = dateFormat.parse(dataUi.endTime + ":00").getTime();

            // The countdown length is end time minus server time, so the device clock only matters
            // when the server time is empty; a negative result, from an end time already past,
            // makes the timer finish at once.
            startTime = endTime - endTimeServer;

        } catch (ParseException e) {
        }

        // Ticks once a second and is kept on the holder so later binds and detach can cancel it.
        holder.countDownTimer = new CountDownTimer(startTime, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into whole days, then hours, minutes and
                // seconds within the day; for example 90,061,000 ms gives 1 day, 1 hour, 1 minute
                // and 1 second.
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hours = (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = ((millisUntilFinished % (1000 * 60 * 60 * 24)) %
                        (1000 * 60 * 60)) / (1000 * 60);
                long seconds = (((millisUntilFinished % (1000 * 60 * 60 * 24)) %
                        (1000 * 60 * 60)) % (1000 * 60)) / 1000;


                // Only the two largest units are shown: the example above reads 1D 1H, 3,725,000
                // ms reads 1H 2M and 125,000 ms reads 2M 5S, each followed by the localized
                // suffix.
                if (days < 1) {
                    if (hours < 1) {
                        holder.timer.setText(minutes + "M " + seconds + "S " + context
                                .getResources().getString(R.string.tournament_timer_left_text));
                    } else {
                        holder.timer.setText(hours + "H " + minutes + "M " + context.getResources
                                ().getString(R.string.tournament_timer_left_text));
                    }
                } else {
                    holder.timer.setText(days + "D " + hours + "H " + context.getResources
                            ().getString(R.string.tournament_timer_left_text));
                }

                // English keeps the layout's text size, German drops to 10sp and every other
                // locale to 11sp, set again on every tick; a null locale throws inside the try and
                // leaves the size as it was.
                try {
                    if (!dataUi.locale.startsWith("en")) {
                        if (dataUi.locale.startsWith("de")) {
                            holder.timer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        } else {
                            holder.timer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        }
                    }
                } catch (Exception e) {
                }
            }

            public void onFinish() {
                // Shown once the countdown ends, in the same minutes-and-seconds form used during
                // the last hour.
                String text = "0M 0S " + context.getResources().getString(R.string
                        .tournament_timer_left_text);

                holder.timer.setText(text);
            }
        }.start();


        // Each layout has only one of these two prize views and the other stays null, so each is
        // checked before its click is set; both report the same tournament details.
        if (holder.prizeInfo != null) {
            holder.prizeInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tournamentCardHandler.onPrizeTagClicked(dataUi.tournamentTitle, dataUi
                            .topicName, dataUi.imageUrl, dataUi.tournament);
                }
            });
        }
        if (holder.prizeInfoImage != null) {
            holder.prizeInfoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tournamentCardHandler.onPrizeTagClicked(dataUi.tournamentTitle, dataUi
                            .topicName, dataUi.imageUrl, dataUi.tournament);
                }
            });

        }


        // Sorts the item's own reward list in place by topPercentage, smallest first, so the tier
        // with the lowest percentage is the one shown.
        Collections.sort(rewards, new Comparator<TournamentRewardTier>() {
            @Override
            public int compare(TournamentRewardTier lhs, TournamentRewardTier rhs) {
                return Integer.valueOf(lhs.topPercentage).compareTo(Integer.valueOf(rhs
                        .topPercentage));
            }
        });

        // Only the first reward after sorting is shown
        Iterator<TournamentRewardTier> iterator = rewards.iterator();
        // With no rewards the gem text is left unchanged, which in a recycled holder is whatever
        // the previous item showed.
        if (iterator.hasNext()) {
            TournamentRewardTier returnObj = iterator.next();
            holder.gemAmount.setText(translationHandler.getFormatHelper().toTextWithAbbreviation
                    (returnObj.gems));
        }



        // In the regular layout playNow is the whole banner layout, so a tap anywhere on it plays;
        // in the big layout it is only the play-now area.
        holder.playNow.setOnClickListener(new
                                                  View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          tournamentCardHandler.onPlayNowClicked
                                                                  (dataUi.topicName);

                                                      }
                                                  });
        holder.title.setText(dataUi.tournamentTitle);
        if (isBigBannerEnabled) {
            // The big layout's button label is the localized play-now text with an exclamation
            // mark added.
            holder.playNowTextView.setText(context.getResources().getString(R.string
                    .new_tournament_play_now) + "!");
        }

        // Only some layouts contain this view; where it is absent the field is null and the text
        // is skipped.
        if (holder.liveNowText != null)
            holder.liveNowText.setText(context.getResources().getString(R.string
                    .tournament_live_now));

    }

    @Override
    public int getItemCount() {
        return dataUis.size();
    }

    /**
     * Builds a random-colour bitmap at the topic icon target size and applies the same round
     * corners and shadow as the loaded icon, so the placeholder matches the final image. It reads
     * context, so it can only run after onCreateViewHolder.
     */
    protected Drawable createPlaceholder() {

        PerimeterShadowTransformation perimeterShadowTransformation = new
                PerimeterShadowTransformation(
                context, LOGTAG + "_DRAWABLE_IMGIX", BLUR_FACTOR, ALPHA);

        Bitmap bitmap = new RandomColorBitmap().get(context,
                (int) ImgixImageTarget.TOPIC_ICON.get(imgixDeviceMetricsHelper).width,
                (int) ImgixImageTarget.TOPIC_ICON.get(imgixDeviceMetricsHelper).height);
        bitmap = roundCornerTransformation.transform(bitmap);
        bitmap = perimeterShadowTransformation.transform(bitmap);
        return new BitmapDrawable(bitmap);
    }


    private void setRewards(ArrayList<TournamentRewardTier> rewardArrayList) {

    }

    /**
     * Looks up the views of either layout; only the prize ribbon, an ImageView in the big layout
     * and a LinearLayout in the regular one, and playNow use different ids or types, and views a
     * layout lacks stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GothamTextView title;
        public GothamTextView timer;
        public ImageView icon;
        public LinearLayout prizeInfo;
        public GothamTextView gemAmount;
        public RelativeLayout playNow;
        /**
         * Null after a detach, which the attach listener reads as the signal to rebind
         * boundPosition.
         */
        public CountDownTimer countDownTimer;
        public int boundPosition;
        public ImageView prizeInfoImage;
        public SolvoTecButton playNowTextView;
        public RelativeLayout tournamentBannerLayout;
        public GothamTextView liveNowText;


        public ViewHolder(View v,boolean isBigBannerEnabled) {
            super(v);
            if (isBigBannerEnabled){
                prizeInfoImage = (ImageView) v.findViewById(R.id.tournament_prize_ribbon);
                playNow = (RelativeLayout) v.findViewById(R.id.play_now_layout);
            }else {
                prizeInfo = (LinearLayout) v.findViewById(R.id.tournament_prize_ribbon);
                // In the regular layout playNow and tournamentBannerLayout end up as the same
                // view.
                playNow = (RelativeLayout) v.findViewById(R.id.tournament_banner_layout);
            }
            timer = (GothamTextView) v.findViewById(R.id.time_left);
            icon = (ImageView) v.findViewById(R.id.icon_url);
            gemAmount = (GothamTextView) v.findViewById(R.id.prize_amount);
            title = (GothamTextView) v.findViewById(R.id.title);
            playNowTextView = (SolvoTecButton) v.findViewById(R.id.play_now_txt_view);
            tournamentBannerLayout = (RelativeLayout) v.findViewById(R.id.tournament_banner_layout);
            liveNowText = (GothamTextView) v.findViewById(R.id.text_live_now);
        }


    }
}
