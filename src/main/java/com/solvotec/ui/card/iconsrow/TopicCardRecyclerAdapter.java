/*
 * Shows a horizontal row of icons, each with a title, an optional subtitle and an image that
 * Picasso loads through a rounded-corner transform and then a shadow transform. Tournament entries
 * also get a colored countdown ribbon and an optional top banner. The countdown is the gap between
 * the server's UTC time and the tournament end, refreshed once a second. Each holder owns at most
 * one CountDownTimer, which is cancelled on rebind, on a switch to a non-tournament item and on
 * recycle. onCreateViewHolder sets context, topicIconWidget and the injected picasso, so binding
 * relies on at least one holder having been created.
 */
package com.solvotec.ui.card.iconsrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.imgfilter.PerimeterShadowTransformationForFollowedTopics;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.widget.TopicIconWidget;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class TopicCardRecyclerAdapter extends RecyclerView.Adapter<TopicCardRecyclerAdapter.ViewHolder>
        implements View.OnClickListener {

    private List<IconDataUi> dataUis;
    private BaseIconsRowCardHandler iconsHandler;
    private Context context;
    private String collectionId;
    private String collectionName;
    /**
     * Built once with RADIUS_RATIO and shared by every image load.
     */
    private final RoundCornerTransformation roundCornerTransformation;
    /**
     * Recreated on each onCreateViewHolder; setImage takes its placeholder drawable from it.
     */
    private TopicIconWidget topicIconWidget;

    /**
     * Null until the first onCreateViewHolder runs the injector.
     */
    @Inject
    Picasso picasso;

    private final float RADIUS_RATIO = 0.125f;
    private final float BLUR_FACTOR = 1.2f;
    private final int ALPHA = 100;
    private final String LOGTAG = TopicCardRecyclerAdapter.class.getSimpleName();


    public TopicCardRecyclerAdapter(List<IconDataUi> dataUis, BaseIconsRowCardHandler iconsHandler,
                                    String collectionId, String collectionName) {
        this.dataUis = dataUis;
        this.iconsHandler = iconsHandler;
        this.collectionId = collectionId;
        this.collectionName = collectionName;
        this.roundCornerTransformation = new RoundCornerTransformation(RADIUS_RATIO);

    }

    @Override
    public void onClick(View v) {
        // The id is the item's tag, stored under icon_id_key during binding. Collection id and
        // name are the same for every item in this adapter.
        String iconId = (String) v.getTag(R.id.icon_id_key);
        iconsHandler.onIconClicked(iconId, collectionId, collectionName);
    }

    @Override
    public TopicCardRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        topicIconWidget = new TopicIconWidget(context);
        ((Injector) context).inject(this);
        View v = LayoutInflater.from(context).inflate(R.layout.widget_scrollable_icon, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final IconDataUi iconDataUi = dataUis.get(position);
        holder.wrapper.setTag(R.id.icon_id_key, iconDataUi.tag);
        holder.wrapper.setTag(R.id.icon_dataui_key, iconDataUi);
        setTitleProperties(holder.title, iconDataUi.title);
        setSubtitleProperties(holder.subtitle, iconDataUi.subTitle);
        // Characters other than ":/?&=" are percent-encoded while those five keep the URL's
        // structure, so "a b.png" becomes "a%20b.png".
        setImage(holder.image, Uri.encode(iconDataUi.iconUrl, ":/?&="));
        holder.wrapper.setOnClickListener(this);

        // Set both ways because holders are reused across items.
        if (iconDataUi.hideSubTitle) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
        }

        if (iconDataUi.isTournamentHosted) {
            setTournamentTimerRibbon(holder, iconDataUi);
            setTournamentTopBannerText(holder, iconDataUi);
            holder.timeLeft.setVisibility(View.VISIBLE);

            // Cancels the timer left from the holder's previous item so two timers never write
            // into timeLeft.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            long tournamentCountDownTime = 0;
            try {
                // Both times are parsed as UTC in the form yyyy-MM-ddTHH:mm:ss.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                // An empty serverUtcTime falls back to the device's current time, formatted and
                // parsed again, which drops the milliseconds. serverUtcTime must not be null.
                String endUtcTime = iconDataUi.serverUtcTime.equals("") ? sdf.format(new Date()) : iconDataUi.serverUtcTime;
                long currentTime = sdf.parse(endUtcTime).getTime();
                // The end time is expected without seconds, so ":00" is appended before parsing.
                long tournamentTime = sdf.parse(iconDataUi.tournamentEndTime + ":00").getTime();
                // A negative result means the end time has passed. A parse failure sets it to 0.
                tournamentCountDownTime = tournamentTime - currentTime;
            } catch (ParseException e) {
                tournamentCountDownTime = 0;
            }

            // CountDownTimer calls onFinish right away when the duration is 0 or less, so an ended
            // or unparsable tournament hides the ribbon at once.
            final CountDownTimer countDownTimer = new CountDownTimer(tournamentCountDownTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into units. For example, 90061000 ms gives 1 day,
                    // 1 hour, 1 minute and 1 second.
                    long daysUntilTournamentEnds = millisUntilFinished / (24 * 60 * 60 * 1000);
                    millisUntilFinished = millisUntilFinished % (24 * 60 * 60 * 1000);
                    long hoursUntilTournamentEnds = millisUntilFinished / (60 * 60 * 1000);
                    millisUntilFinished = millisUntilFinished % (60 * 60 * 1000);
                    long minutesUntilTournamentEnds = millisUntilFinished / (60 * 1000);
                    millisUntilFinished = millisUntilFinished % (60 * 1000);
                    long secondsUntilTournamentEnds = millisUntilFinished / (1000);

                    String timerRemaining;
                    // Shows the two largest units only: days and hours from one day up, hours and
                    // minutes from one hour up, otherwise minutes and seconds. The 90061000 ms
                    // example reads "1d 1h" followed by the localized suffix.
                    if (daysUntilTournamentEnds < 1) {
                        if (hoursUntilTournamentEnds < 1) {
                            timerRemaining = minutesUntilTournamentEnds + "m " + secondsUntilTournamentEnds + "s " + context.getResources().getString(R.string.tournament_timer_left_text);
                        } else {
                            timerRemaining = hoursUntilTournamentEnds + "h " + minutesUntilTournamentEnds + "m " + context.getResources().getString(R.string.tournament_timer_left_text);
                        }
                    } else {
                        timerRemaining = daysUntilTournamentEnds + "d " + hoursUntilTournamentEnds + "h " + context.getResources().getString(R.string.tournament_timer_left_text);
                    }

                    holder.timeLeft.setText(timerRemaining);
                }

                // Hides the ribbon once the countdown reaches zero.
                public void onFinish() {
                    holder.timeLeft.setVisibility(View.GONE);
                }
            };
            // Stored on the holder so a later rebind or recycle can cancel it.
            holder.countDownTimer = countDownTimer;
            holder.countDownTimer.start();

            // Locales starting with "en" get 9sp text and all others 6sp; locale must not be null.
            if (iconDataUi.locale.startsWith("en")) {
                holder.timeLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            } else {
                holder.timeLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
            }
        } else {
            // Non-tournament items hide the ribbon and drop any timer the reused holder still
            // carries.
            holder.timeLeft.setVisibility(View.GONE);
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                holder.countDownTimer = null;
            }
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
    }


    private void setTournamentTimerRibbon(ViewHolder holder, IconDataUi iconDataUi) {
        int res = R.drawable.rounded_bottom_red_tournament;
        // With no match the red ribbon stays. compareTo throws on a null tournamentType, so the
        // first two checks need a non-null value.
        if ("PVP_TICKET_TOURNAMENT".compareTo(iconDataUi.tournamentType) == 0) {
            res = R.drawable.rounded_bottom_yellow_elite_tournament;
        } else if ("PVP_TOURNAMENT".compareTo(iconDataUi.tournamentType) == 0) {
            res = R.drawable.rounded_bottom_red_tournament;
        } else if ("SP_TOURNAMENT".equals(iconDataUi.tournamentType)) {
            res = R.drawable.rounded_bottom_blue_sp_tournament;
        }
        holder.timeLeft.setBackgroundResource(res);
    }


    private void setTournamentTopBannerText(ViewHolder holder, IconDataUi iconDataUi) {
        // A ticket tournament without a Hall of Fame matches no branch here and ends in the last
        // branch, which hides the banner.
        if ("PVP_TICKET_TOURNAMENT".compareTo(iconDataUi.tournamentType) == 0 && iconDataUi.isTournamentWithHoF) {
            holder.tagRibbonTextView.setVisibility(View.VISIBLE);
            holder.tagRibbonTextView.setBackgroundResource(R.drawable.rounded_top_yellow_elite_tournament);
            holder.tagRibbonTextView.setText("[[topic.bannertext-elite]]");
        } else if ("PVP_TOURNAMENT".compareTo(iconDataUi.tournamentType) == 0) {
            holder.tagRibbonTextView.setVisibility(View.GONE);
        } else if ("SP_TOURNAMENT".equals(iconDataUi.tournamentType)) {
            holder.tagRibbonTextView.setVisibility(View.VISIBLE);
            holder.tagRibbonTextView.setBackgroundResource(R.drawable.rounded_top_blue_sp_tournament);
            holder.tagRibbonTextView.setText("[[topic.bannertext-blitz-quiz]]");
        } else {
            holder.tagRibbonTextView.setVisibility(View.GONE);
        }
    }

    private void setTitleProperties(GothamTextView title, String titleText) {
        FontManager.FontName fontName = FontManager.FontName.GOTHAM_BOLD;
        title.setText(titleText);
        title.setTypeface(FontManager.getTypeface(context, fontName));
        title.setTextColor(context.getResources().getColor(R.color.black));
    }

    private void setSubtitleProperties(GothamTextView subtitle, String subTitleText) {
        FontManager.FontName fontName = FontManager.FontName.GOTHAM_BOOK;
        subtitle.setText(subTitleText);
        subtitle.setTypeface(FontManager.getTypeface(context, fontName));
        subtitle.setTextColor(context.getResources().getColor(R.color.black));
    }


    /**
     * A new shadow transformation is built for each bind. Picasso applies the rounded corners
     * first and the shadow second, in the order they are chained.
     */
    private void setImage(ImageView imageView, String iconUrl) {
        PerimeterShadowTransformationForFollowedTopics topicDrawable =
                new PerimeterShadowTransformationForFollowedTopics(context, LOGTAG + "_ICON", BLUR_FACTOR, ALPHA);
        Drawable iconPlaceholder = topicIconWidget.getPlaceholder();
        picasso.load(iconUrl).placeholder(iconPlaceholder)
                .transform(roundCornerTransformation).transform(topicDrawable).into(imageView);
    }

    @Override
    public int getItemCount() {
        return dataUis.size();
    }


    /**
     * Holds the row's views and the countdown timer currently driving timeLeft, which is null when
     * the item is not a tournament.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GothamTextView title;
        public GothamTextView subtitle;
        public GothamTextView timeLeft;
        public CountDownTimer countDownTimer;
        public GothamTextView tagRibbonTextView;
        public ImageView image;
        public LinearLayout wrapper;
        public Context context;

        public ViewHolder(View v) {
            super(v);
            title = (GothamTextView) v.findViewById(R.id.title_text_view);
            subtitle = (GothamTextView) v.findViewById(R.id.sub_title_text_view);
            image = (ImageView) v.findViewById(R.id.icon_image_view);
            wrapper = (LinearLayout) v.findViewById(R.id.scrollable_icon);
            timeLeft = (GothamTextView) v.findViewById(R.id.time_left);
            tagRibbonTextView = (GothamTextView) v.findViewById(R.id.tag_ribbon);
        }
    }
}
