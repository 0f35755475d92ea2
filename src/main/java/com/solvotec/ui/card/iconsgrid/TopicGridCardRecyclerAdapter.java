/*
 * Binds a list of IconDataUi items into a RecyclerView grid of topic icons. Each tile has a title,
 * a subtitle and a rounded, shadowed image loaded through Picasso, and hosted tournaments also get
 * a colored ribbon with a live countdown. onCreateViewHolder captures the parent's Context, builds
 * a TopicIconWidget and injects Picasso, so those fields are ready before any onBindViewHolder
 * uses them. Each ViewHolder owns at most one CountDownTimer, and binding or recycling cancels the
 * old timer before it can write into a row that now shows other data. Clicks read the tag stored
 * on the wrapper and forward it, with the collection id and name, to the handler.
 */
package com.solvotec.ui.card.iconsgrid;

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
import com.solvotec.ui.card.iconsrow.IconDataUi;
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

public class TopicGridCardRecyclerAdapter extends RecyclerView.Adapter<TopicGridCardRecyclerAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Null until the first onCreateViewHolder injects it; setImage relies on creation always
     * running before binding.
     */
    @Inject Picasso picasso;

    private List<IconDataUi> dataUis;
    private String collectionId;
    private String collectionName;
    private BaseIconsGridCardHandler iconsHandler;
    private TopicIconWidget topicIconWidget;
    private RoundCornerTransformation roundCornerTransformation;
    /**
     * Taken from the parent on each onCreateViewHolder and reused by binding and by the timer
     * callbacks for fonts, colors and strings.
     */
    private Context context;

    /**
     * Passed once to the shared RoundCornerTransformation; BLUR_FACTOR and ALPHA go to each
     * per-bind shadow transformation.
     */
    private final float RADIUS_RATIO = 0.125f;
    private final float BLUR_FACTOR = 1.2f;
    private final int ALPHA = 100;
    private final String LOGTAG = TopicGridCardRecyclerAdapter.class.getSimpleName();

    public TopicGridCardRecyclerAdapter(List<IconDataUi> dataUis, BaseIconsGridCardHandler iconsHandler, String collectionId, String collectionName) {
        this.dataUis = dataUis;
        this.iconsHandler = iconsHandler;
        this.collectionId = collectionId;
        this.collectionName = collectionName;
        this.roundCornerTransformation = new RoundCornerTransformation(RADIUS_RATIO);
    }

    /**
     * The view is the wrapper of a bound row, whose icon id tag was set by onBindViewHolder, so
     * the click reports the item most recently bound to that row.
     */
    @Override public void onClick(View v) {
        String id = (String) v.getTag(R.id.icon_id_key);
        iconsHandler.onIconClicked(id, collectionId, collectionName);
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The Context must implement Injector, because the next statement casts it and injects
        // picasso again on every holder creation. A new TopicIconWidget is also made each time to
        // supply placeholders.
        topicIconWidget = new TopicIconWidget(context);
        ((Injector) context).inject(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        View cardView = inflater.inflate(R.layout.widget_scrollable_icon, parent, false);
        return new ViewHolder(cardView);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        IconDataUi dataUi = dataUis.get(position);
        // onClick reads the id tag back; the whole IconDataUi is stored under a second key.
        holder.wrapper.setTag(R.id.icon_id_key, dataUi.tag);
        holder.wrapper.setTag(R.id.icon_dataui_key, dataUi);

        setTitleProperties(holder.title, dataUi.title);
        setSubtitleProperties(holder.subtitle, dataUi.subTitle);
        // Percent-encodes the URL but leaves :/?&= intact so the scheme, path and query still
        // parse; a space in a file name becomes %20.
        setImage(holder.image, Uri.encode(dataUi.iconUrl, ":/?&="));
        holder.wrapper.setOnClickListener(this);
        // Visibility is set in both branches because a recycled holder may still carry the
        // previous item's state.
        if (dataUi.hideSubTitle) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
        }
        if (dataUi.isTournamentHosted) {
            setTournamentTimerRibbon(holder, dataUi);
            setTournamentTopBannerText(holder, dataUi);
            holder.timeLeft.setVisibility(View.VISIBLE);
            long milliseconds = 0;
            // A reused holder may still be running a timer from its previous item; cancelling it
            // stops those ticks from overwriting this item's text.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            try {
                // Both timestamps are read as UTC with a pattern that requires seconds.
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                s.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Without a server time, count down from the device's current time
                String serverTime = dataUi.serverUtcTime;
                // Formatting the device time with the same UTC pattern lets both sides go through
                // one parse path.
                if (serverTime.equals("")) {
                    serverTime = s.format(new Date());
                }

                long serverTimeMillisec = s.parse(serverTime).getTime();
                long tournamentEndMillisec = s.parse(dataUi.tournamentEndTime + ":00").getTime();
                // The end time arrives without seconds, so ':00' is appended before parsing, and
                // the difference in milliseconds becomes the countdown length. If either string
                // fails to parse, or the end has passed, the value is zero or less, and the timer
                // finishes at once so onFinish hides the label.
                milliseconds = tournamentEndMillisec - serverTimeMillisec;
            } catch (ParseException e) {
            }
            // Ticks once per second, and each tick receives the remaining milliseconds, not the
            // elapsed time.
            holder.countDownTimer = new CountDownTimer(milliseconds, 1000) {
                @Override
                public void onTick(long millis) {
                    // Splits the remaining time into units. With millis 93,784,000, days is 1, and
                    // the leftover 7,384,000 gives hours 2, minutes 3 and seconds 4.
                    long days = millis / (1000 * 60 * 60 * 24);
                    long hours = (millis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minutes = ((millis % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
                    long seconds = (((millis % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
                    // At a day or more, days and hours are shown; under a day but at least an
                    // hour, hours and minutes; under an hour, minutes and seconds. So 93,784,000
                    // shows 1d 2h and 125,000 shows 2m 5s, each followed by the
                    // tournament_timer_left_text resource.
                    if (days < 1) {
                        if (hours < 1) {
                            holder.timeLeft.setText(minutes + "m" + " " + seconds + "s" + " " + context.getResources().getString(R.string.tournament_timer_left_text));
                        } else {
                            holder.timeLeft.setText(hours + "h" + " " + minutes + "m" + " " + context.getResources().getString(R.string.tournament_timer_left_text));
                        }
                    } else {
                        holder.timeLeft.setText(days + "d" + " " + hours + "h" + " " + context.getResources().getString(R.string.tournament_timer_left_text));
                    }
                }

                @Override
                public void onFinish() {
                    // Hides the label once the countdown reaches zero; a later bind of a
                    // tournament item makes it visible again.
                    holder.timeLeft.setVisibility(View.GONE);
                }
            }.start();

            // Locales starting with en get 9sp text, and every other locale gets 6sp.
            if (dataUi.locale.startsWith("en")) {
                holder.timeLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            } else {
                holder.timeLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
            }

        } else {
            // Non-tournament rows drop any timer left from earlier binds so its ticks stop
            // changing this row's label.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                holder.countDownTimer = null;
            }
            holder.timeLeft.setVisibility(View.GONE);
        }

    }

    /**
     * Runs when a row is recycled; stopping the timer here keeps idle holders from ticking until
     * they are reused.
     */
    @Override public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
    }

    /**
     * Chooses the ribbon background from the tournament type; a type matching none of the three
     * cases keeps the red default.
     */
    private void setTournamentTimerRibbon(ViewHolder holder, IconDataUi dataUi) {
        int ribbonResourceId = R.drawable.rounded_bottom_red_tournament;
        if ("PVP_TICKET_TOURNAMENT".compareTo(dataUi.tournamentType) == 0) {
            ribbonResourceId = R.drawable.rounded_bottom_yellow_elite_tournament;
        } else if ("PVP_TOURNAMENT".compareTo(dataUi.tournamentType) == 0) {
            ribbonResourceId = R.drawable.rounded_bottom_red_tournament;
        } else if ("SP_TOURNAMENT".equals(dataUi.tournamentType)) {
            ribbonResourceId = R.drawable.rounded_bottom_blue_sp_tournament;
        }
        holder.timeLeft.setBackgroundResource(ribbonResourceId);
    }

    /**
     * The elite ticket banner shows only when the tournament also has HoF, so a ticket tournament
     * without it falls to the final branch and the banner is hidden. The bracketed strings are set
     * as literal text.
     */
    private void setTournamentTopBannerText(ViewHolder holder, IconDataUi dataUi) {
        if ("PVP_TICKET_TOURNAMENT".compareTo(dataUi.tournamentType) == 0 && dataUi.isTournamentWithHoF) {
            holder.tagRibbonTextView.setVisibility(View.VISIBLE);
            holder.tagRibbonTextView.setBackgroundResource(R.drawable.rounded_top_yellow_elite_tournament);
            holder.tagRibbonTextView.setText("[[topic.bannertext-elite]]");
        } else if ("PVP_TOURNAMENT".compareTo(dataUi.tournamentType) == 0) {
            holder.tagRibbonTextView.setVisibility(View.GONE);
        } else if ("SP_TOURNAMENT".equals(dataUi.tournamentType)) {
            holder.tagRibbonTextView.setVisibility(View.VISIBLE);
            holder.tagRibbonTextView.setBackgroundResource(R.drawable.rounded_top_blue_sp_tournament);
            holder.tagRibbonTextView.setText("[[topic.bannertext-blitz-quiz]]");
        } else {
            holder.tagRibbonTextView.setVisibility(View.GONE);
        }
    }

    private void setTitleProperties(GothamTextView titleTextView, String title) {
        FontManager.FontName gothamBold = FontManager.FontName.GOTHAM_BOLD;
        titleTextView.setText(title);
        titleTextView.setTypeface(FontManager.getTypeface(context, gothamBold));
        titleTextView.setTextColor(context.getResources().getColor(R.color.black));
    }

    private void setSubtitleProperties(GothamTextView subTitleTextView, String title) {
        FontManager.FontName gothamRegular = FontManager.FontName.GOTHAM_BOOK;

        subTitleTextView.setText(title);
        subTitleTextView.setTypeface(FontManager.getTypeface(context, gothamRegular));
        subTitleTextView.setTextColor(context.getResources().getColor(R.color.black));
    }

    private void setImage(ImageView imageView, String URL) {

        // A fresh shadow transformation is built for each bind while the round-corner one is
        // shared, and Picasso applies them in order, rounding before shadowing.
        PerimeterShadowTransformationForFollowedTopics perimeterShadowTransformation = new PerimeterShadowTransformationForFollowedTopics(context, LOGTAG + "_ICON",
                BLUR_FACTOR, ALPHA);

        // The widget made in onCreateViewHolder supplies the drawable shown until the image loads.
        Drawable placeHolder = topicIconWidget.getPlaceholder();

        picasso.load(URL).placeholder(placeHolder).transform(roundCornerTransformation)
                .transform(perimeterShadowTransformation)
                .into(imageView);
    }

    @Override public int getItemCount() {
        return dataUis.size();
    }

    /**
     * Looks up each child view once at creation so later binds do not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GothamTextView title;
        public GothamTextView subtitle;
        public ImageView image;
        public LinearLayout wrapper;
        public GothamTextView timeLeft;
        /**
         * Owned by this holder: set by onBindViewHolder, and cancelled by binding and recycling
         * before it is replaced or discarded.
         */
        public CountDownTimer countDownTimer;
        public GothamTextView tagRibbonTextView;
        public Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (GothamTextView) itemView.findViewById(R.id.title_text_view);
            subtitle = (GothamTextView) itemView.findViewById(R.id.sub_title_text_view);
            image = (ImageView) itemView.findViewById(R.id.icon_image_view);
            wrapper = (LinearLayout) itemView.findViewById(R.id.scrollable_icon);
            timeLeft = (GothamTextView) itemView.findViewById(R.id.time_left);
            tagRibbonTextView = (GothamTextView) itemView.findViewById(R.id.tag_ribbon);

        }
    }

}
