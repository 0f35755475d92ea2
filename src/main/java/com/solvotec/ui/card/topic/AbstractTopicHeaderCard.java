/*
 * Renders the topic header card. setupCardView fills a ViewHolder with the topic's name,
 * description, progress, level, follower count and images, wires the buttons to onClick, and shows
 * a tournament countdown ribbon when the card handler reports a hosted tournament. Taps are told
 * apart by a string tag stored under R.id.button_type and forwarded to the matching
 * BaseTopicHeaderCardHandler method, so the handler supplies the behaviour and most lookups.
 * TournamentManager supplies tournament type, server UTC time and whether a tournament is ongoing.
 * startTimer turns the handler's end time into a CountDownTimer kept in a static field, so all
 * instances share one timer.
 */
package com.solvotec.ui.card.topic;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.card.topic.entity.TopicHeaderDataUi;
import com.solvotec.ui.card.topic.entity.TopicType;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.translation.format.FormatHelper;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.widget.QuestionsProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.events.Tournament;

public abstract class AbstractTopicHeaderCard extends BaseCardView<TopicHeaderDataUi, BaseTopicHeaderCardHandler, AbstractTopicHeaderCard.ViewHolder> implements View.OnClickListener {
    /**
     * Tag values stored under R.id.button_type on each button; onClick compares against these
     * strings, so each must stay distinct.
     */
    private static final String PLAY_BUTTON = "play button";
    /**
     * Shown as the language when the card data carries no language code.
     */
    private final String DefaultLanguageTag = "-";
    private static final String LOGTAG = "AbstractTopicHeaderCard";
    private static final String FOLLOW_BUTTON = "follow button";
    private static final String RANKINGS_BUTTON = "rankings button";
    private static final String ABOUT_BUTTON = "about button";
    private static final String SHARE_BUTTON = "share button";
    private static final String REPORT_BUTTON = "report button";
    private static final String LIVE_CHAT_BUTTON = "live chat button";
    /**
     * Kept from setupCardView so changeFollowCount and the timer callbacks can reach the views
     * later; null until the first setup.
     */
    private ViewHolder viewHolder;

    /**
     * Set by the injection adapter before setupCardView runs; used for number formatting, language
     * names and banner translation.
     */
    @Inject
    TranslationHandler translationHandler;
    @Inject
    FeedHeaderCardHelper feedHeaderCardHelper;
    @Inject
    TournamentManager tournamentManager;

    /**
     * Static, so one timer is shared by every card instance; setupCardView cancels the existing
     * one before starting another, or cancels and clears it when no tournament is hosted.
     */
    private static CountDownTimer countDownTimer;
    /**
     * Milliseconds from the current UTC time to the tournament end, computed in startTimer; keeps
     * its previous value, initially 0, if parsing fails.
     */
    private long newDifference = 0;
    private String tournamentEndTime;
    /**
     * Makes the automatic play routing for play-now cards fire at most once per instance, even if
     * setup runs again.
     */
    private boolean isRouted = false;
    /**
     * Delay in milliseconds before the automatic playPressed call.
     */
    private int TOPIC_SCENE_FADE_OUT_TIME = 300;

    public AbstractTopicHeaderCard(Context context, int layoutId, TopicHeaderDataUi topic, BaseCardHandlerProvider<BaseTopicHeaderCardHandler> cardHandler) {
        super(context, layoutId, topic, cardHandler);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        viewHolder.wallpaper.setColorFilter(context.getResources().getColor(R.color.black_transparent_50));
        viewHolder.topicName.setText(getCardData().name);
        viewHolder.topicDescription.setText(getCardData().description);
        viewHolder.questionsProgressBar.setValue(getCardData().getQuestionsCompletedPercentage());
        FormatHelper formatHelper = translationHandler.getFormatHelper();
        // The format helper abbreviates large counts, so the follower text may not be a plain
        // integer; changeFollowCount catches that case.
        viewHolder.lvlCount.setText(formatHelper.toTextWithAbbreviation(getCardData().getLvlInTopic()));
        viewHolder.followerCount.setText(formatHelper.toTextWithAbbreviation(getCardData().getFollowersCount()));
        // For community topics this label is overwritten further down with the total question
        // count.
        viewHolder.nextTitleAtLvl.setText(getCardHandler().getLvlForNextTitle(getCardData()));
        feedHeaderCardHelper.setCardAsHeader(viewHolder);

        // picasso comes from the base class; when it is null neither the wallpaper nor the topic
        // image is set.
        if (picasso != null) {
            if (getCardData().getWallpaperUrl() != null) {
                // A random colour drawable is the placeholder while loading; with no wallpaper URL
                // it becomes the final image.
                picasso.load(getCardData().getWallpaperUrl())
                        .placeholder(new RandomColorDrawable(context)).into(viewHolder.wallpaper);
            } else {
                viewHolder.wallpaper.setImageDrawable(new RandomColorDrawable(context));
            }

            if(getCardData().imageUrl != null) {
                Log.d(TAG, "topic image url :" + getCardData().imageUrl);
                // The placeholder and RoundCornerTransformation both get 0.08f, and fit() sizes
                // the image to the topicImage view; the fallback below passes the card data's hash
                // code instead of the URL's.
                picasso.load(getCardData().imageUrl)
                        .placeholder(new RandomColorDrawable(context, 0.08f, getCardData().imageUrl.hashCode()))
                        .transform(new RoundCornerTransformation(0.08f))
                        .fit()
                        .into(viewHolder.topicImage);
            } else {
                viewHolder.topicImage
                        .setImageDrawable(new RandomColorDrawable(context, 0.08f, getCardData().hashCode()));
            }
        }

        // Ribbon background and banner text are set before the timer starts, because the timer
        // only rewrites the ribbon text.
        if(getCardHandler().isTournamentHosted(getCardData())) {
            viewHolder.timeLeftView.setVisibility(View.VISIBLE);
            setTimerRibbon(viewHolder);
            setTournamentTopBannerText(viewHolder);

            // Any running timer is cancelled first so only one countdown writes to a view; since
            // the field is static this also stops a timer started by another card.
            if(countDownTimer == null)
                startTimer();
            else {
                countDownTimer.cancel();
                startTimer();
            }

        } else {
            // Topics without a hosted tournament hide the ribbon and cancel and clear the shared
            // timer.
            viewHolder.timeLeftView.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
        // Separate from isTournamentHosted above: relabels play and rankings only while the
        // manager reports the tournament ongoing. SP_TOURNAMENT gets the blitz-quiz labels and
        // every other type the generic tournament labels. The casts require both views to be
        // SolvoTecButton instances.
        if(tournamentManager.isTournamentHostedAndOnGoing(getCardData().slug)){
            SolvoTecButton play = (SolvoTecButton)getViewHolder().playButton;
            SolvoTecButton rankings = (SolvoTecButton)getViewHolder().rankingsButton;
            if("SP_TOURNAMENT".equals(tournamentManager.getTournamentType(getCardData().slug) )) {
                play.setText(R.string.topic_page_play_blitzquiz);
                rankings.setText(R.string.topic_page_blitzquiz_tournament_rankings);
            } else {
                play.setText(R.string.topic_page_play_tournament);
                rankings.setText(R.string.topic_page_tournament_rankings);
            }
        }
        // Every button shares this listener, so the tag is what onClick dispatches on.
        viewHolder.playButton.setTag(R.id.button_type,PLAY_BUTTON);
        viewHolder.playButton.setOnClickListener(this);
        viewHolder.followButton.setTag(R.id.button_type,FOLLOW_BUTTON);
        viewHolder.followButton.setOnClickListener(this);
        viewHolder.rankingsButton.setTag(R.id.button_type,RANKINGS_BUTTON);
        viewHolder.rankingsButton.setOnClickListener(this);
        viewHolder.liveChatButton.setTag(R.id.button_type,LIVE_CHAT_BUTTON);
        viewHolder.liveChatButton.setOnClickListener(this);
        viewHolder.liveChatButton.setVisibility(getCardData().hasLiveChat() ? View.VISIBLE : View.GONE);
        // About, share and report are only tagged and wired for community topics; for other types
        // they get no tag or listener.
        if(getCardData().getTopicType().equals(TopicType.Community)) {
            viewHolder.aboutButton.setTag(R.id.button_type,ABOUT_BUTTON);
            viewHolder.aboutButton.setOnClickListener(this);
            viewHolder.shareButton.setTag(R.id.button_type,SHARE_BUTTON);
            viewHolder.shareButton.setOnClickListener(this);
            viewHolder.reportButton.setTag(R.id.button_type,REPORT_BUTTON);
            viewHolder.reportButton.setOnClickListener(this);
            viewHolder.nextTitleAtLvl.setText(getCardData().getTotalQuestionsCount() + "");
            if (getCardData().getLanguage() != null)
                viewHolder.language.setText(translationHandler.getSpokenLanguageFromCode(getCardData().getLanguage()));
            else
                viewHolder.language.setText(DefaultLanguageTag);

            viewHolder.createBy.setText(getCardData().getCreatedBy());
        }
        // Applies the handler's follow state to the follow button's icon, text and colour.
        followed(getCardHandler().isFollowed(getCardData()));

        // Cards opened from play-now (getIsFromPlayNow() == 1) press play automatically after
        // TOPIC_SCENE_FADE_OUT_TIME, 300 ms; isRouted stops this repeating on later setups of the
        // same instance.
        if(getCardData().getIsFromPlayNow() == 1 && !isRouted){
            isRouted = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCardHandler().playPressed(getCardData());
                }
            }, TOPIC_SCENE_FADE_OUT_TIME);
        }
        // Only on KitKat (API 19) the time-left ribbon gets a 14 px top margin; the cast requires
        // its parent to be a RelativeLayout.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.timeLeftView.getLayoutParams();
            layoutParams.setMargins(0, 14, 0, 0);
            viewHolder.timeLeftView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Picks the ribbon background by tournament type: yellow elite for PVP_TICKET_TOURNAMENT, blue
     * for SP_TOURNAMENT, red for PVP_TOURNAMENT and any other type. It is only called when the
     * handler reports a hosted tournament and needs the manager to return a tournament for the
     * slug, since tournament.type is read directly.
     */
    private void setTimerRibbon(ViewHolder viewHolder) {
        int drawable;

        TopicUi topicUi = getCardData();

        Tournament tournament = tournamentManager.getTournamentFromTopicSlug(topicUi.slug);
        // Red is the default, so the PVP_TOURNAMENT branch leaves it unchanged.
        drawable = R.drawable.rounded_bottom_red_tournament;
        if("PVP_TICKET_TOURNAMENT".compareTo(tournament.type) == 0) {
            drawable = R.drawable.rounded_bottom_yellow_elite_tournament;
        } else if("PVP_TOURNAMENT".compareTo(tournament.type) == 0) {
            drawable = R.drawable.rounded_bottom_red_tournament;
        } else if ("SP_TOURNAMENT".equals(tournament.type)){
            drawable = R.drawable.rounded_bottom_blue_sp_tournament;
        }
        viewHolder.timeLeftView.setBackgroundResource(drawable);
    }

    /**
     * Sets the top tag ribbon. A PVP_TICKET_TOURNAMENT with isHOF shows the yellow elite
     * background, SP_TOURNAMENT shows blue with the translated blitz-quiz text, and everything
     * else hides it. Returns early, leaving the ribbon untouched, when the layout has no
     * tag_ribbon view or there is no tournament.
     */
    private void setTournamentTopBannerText(ViewHolder viewHolder) {

        TopicUi topicUi = getCardData();
        Tournament tournament = tournamentManager.getTournamentFromTopicSlug(topicUi.slug);

        if(viewHolder.tagRibbonTextView == null || tournament == null) {
            return;
        }

        // A ticket tournament without isHOF fails every other check and reaches the final else, so
        // its ribbon is hidden.
        if("PVP_TICKET_TOURNAMENT".compareTo(tournament.type) == 0 && tournament.isHOF != false) {

            viewHolder.tagRibbonTextView.setVisibility(View.VISIBLE);
            viewHolder.tagRibbonTextView.setBackgroundResource(R.drawable.rounded_top_yellow_elite_tournament);
            viewHolder.tagRibbonTextView.setText("[[topic.bannertext-elite]]");

        } else if("PVP_TOURNAMENT".compareTo(tournament.type) == 0){

            viewHolder.tagRibbonTextView.setVisibility(View.GONE);
        } else if ("SP_TOURNAMENT".equals(tournament.type)){

            viewHolder.tagRibbonTextView.setVisibility(View.VISIBLE);
            viewHolder.tagRibbonTextView.setBackgroundResource(R.drawable.rounded_top_blue_sp_tournament);
            viewHolder.tagRibbonTextView.setText(translationHandler.translate("[[topic.bannertext-blitz-quiz]]"));

        } else {
            viewHolder.tagRibbonTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the follow button between the unfollow look (gray, when followed) and the follow
     * look (green), changing icon, text and colour together.
     */
    public void followed(boolean followed) {
        TextView followButton = getViewHolder().followButton;
        if (followed) {
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_button_unfollow, 0, 0, 0);
            followButton.setText(R.string.card_topic_header_unfollow);
            followButton.setTextColor(context.getResources().getColor(R.color.gray_primary_darker));
        } else {
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_button_follow, 0, 0, 0);
            followButton.setText(R.string.card_topic_header_follow);
            followButton.setTextColor(context.getResources().getColor(R.color.green_primary));
        }
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflates the layoutId passed to the constructor, so each subclass chooses its layout;
        // attachToRoot is false because the RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public CardType getCardType() {
        return CardType.TopicHeader;
    }


    /**
     * Looks up each header view once by ID. A view missing from a layout comes back null;
     * setTournamentTopBannerText allows a missing tag ribbon, but setupCardView uses the others
     * directly.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        QuestionsProgressBar questionsProgressBar;
        TextView topicDescription;
        TextView topicName;
        ImageView wallpaper;
        ImageView topicImage;
        TextView lvlCount;
        TextView followerCount;
        TextView nextTitleAtLvl;
        View playButton;
        TextView followButton;
        View rankingsButton;
        View aboutButton;
        View shareButton;
        View reportButton;
        TextView createBy;
        TextView language;
        public GothamTextView timeLeftView;
        View liveChatButton;
        GothamTextView tagRibbonTextView;

        TournamentManager tournamentManager;
        public ViewHolder(View v) {
            super(v);
            this.questionsProgressBar = (QuestionsProgressBar) v.findViewById(R.id.progress_bar);
            this.topicDescription = (TextView) v.findViewById(R.id.topic_description);
            this.topicName = (TextView) v.findViewById(R.id.topic_label);
            this.wallpaper = (ImageView) v.findViewById(R.id.wallpaper);
            this.topicImage = (ImageView) v.findViewById(R.id.topic_image);
            this.lvlCount = (TextView) v.findViewById(R.id.your_level_label);
            this.followerCount = (TextView) v.findViewById(R.id.followers_label);
            this.nextTitleAtLvl = (TextView) v.findViewById(R.id.next_title_at_lvl_label);
            this.playButton = v.findViewById(R.id.play_btn_tv);
            this.followButton = (TextView) v.findViewById(R.id.follow_btn);
            this.rankingsButton = v.findViewById(R.id.rankings_btn_tv);
            this.aboutButton = v.findViewById(R.id.about_btn);
            this.shareButton = v.findViewById(R.id.share_btn);
            this.reportButton = v.findViewById(R.id.report_btn);
            this.createBy = (TextView) v.findViewById(R.id.created_by) ;
            this.language = (TextView) v.findViewById(R.id.language);
            this.timeLeftView = (GothamTextView) v.findViewById(R.id.time_left);
            this.liveChatButton= v.findViewById(R.id.livechat_btn_tv);
            this.tagRibbonTextView = (GothamTextView) v.findViewById(R.id.tag_ribbon);
        }
        /**
         * context and updatedDifference serve setContext and updateTimeRemaining; the card's own
         * countdown runs through startTimer instead.
         */
        Context context;
        long updatedDifference = 0;

        /**
         * Stores the context and tournament manager; must be called before updateTimeRemaining,
         * which reads string resources through context.
         */
        public void setContext(Context context, TournamentManager tournamentManager) {
            this.context = context;
            this.tournamentManager = tournamentManager;
            try{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                String currentTimeStr = tournamentManager.getCurrentUtcTime().equals("") ? sdf.format(new Date()) : tournamentManager.getCurrentUtcTime();
                long currentTime = sdf.parse(currentTimeStr).getTime();
            } catch(ParseException e) {
            }
        }

        /**
         * Shows updatedDifference in its largest whole unit, then lowers it by one second, so one
         * call per second drives a countdown. For example 5,400,000 ms is under a day with hours
         * "01", giving the hours-left text, and 90,000 ms has hours "00" and minutes "01", giving
         * minutes. A day or more shows the day count. At zero or below it shows 00:00:00 and hides
         * the view.
         */
        public void updateTimeRemaining() {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            if(updatedDifference > 0) {
                String temp ;
                temp = String.format("%02d:%02d:%02d", updatedDifference / (60 * 60 * 1000), (updatedDifference / (60 * 1000)) % 60, (updatedDifference / 1000) % 60);

                if (TimeUnit.MILLISECONDS.toDays(updatedDifference) < 1) {
                    temp = String.format("%02d", updatedDifference / (60 * 60 * 1000));
                    // With %02d a zero count is written "00", so zero hours fall through to
                    // minutes and zero minutes to seconds.
                    if (temp.equals("0") || temp.equals("00")) {
                        temp = String.format("%02d", (updatedDifference / (60 * 1000) % 60));
                        if (temp.equals("0") || temp.equals("00")) {
                            temp = String.format("%02d", (updatedDifference / 1000) % 60);
                            timeLeftView.setText(temp + " " + context.getResources().getString(R.string.tournament_seconds_left));
                        } else {
                            timeLeftView.setText(temp + " " + context.getResources().getString(R.string.tournament_minutes_left));
                        }

                    } else {
                        timeLeftView.setText(temp + " " + context.getResources().getString(R.string.tournament_hours_left));
                    }
                } else {
                    timeLeftView.setText(String.valueOf(TimeUnit.MILLISECONDS.toDays(updatedDifference)) + " " + context.getResources().getString(R.string.tournament_days_left));
                }
            } else {
                timeLeftView.setText("00:00:00");
                timeLeftView.setVisibility(View.GONE);
            }
            // Keeps decrementing past zero, so later calls stay in the else branch.
            updatedDifference-=1000;
        }

    }
    @Override
    public void onClick(View v) {
        // Every view using this listener must carry a button_type tag, since getTag's result is
        // dereferenced; an unrecognised tag does nothing.
        if (v.getTag(R.id.button_type).equals(PLAY_BUTTON)) {
            getCardHandler().playPressed(getCardData());
        } else if (v.getTag(R.id.button_type).equals(FOLLOW_BUTTON)) {
            getCardHandler().followPressed(getCardData());
        } else if (v.getTag(R.id.button_type).equals(RANKINGS_BUTTON)) {
            getCardHandler().rankingsPressed(getCardData());
        } else if (v.getTag(R.id.button_type).equals(ABOUT_BUTTON)) {
            getCardHandler().aboutPressed(getCardData());
        } else if (v.getTag(R.id.button_type).equals(SHARE_BUTTON)) {
            getCardHandler().sharePressed(getCardData());
        } else if (v.getTag(R.id.button_type).equals(REPORT_BUTTON)) {
            getCardHandler().reportPressed(getCardData());
        } else if (v.getTag(R.id.button_type).equals(LIVE_CHAT_BUTTON)) {
            getCardHandler().liveChatPressed(getCardData());
        }
    }

    /**
     * Adds followStatus to the number shown in the follower label; for example "41" with 1 becomes
     * "42". If the label holds an abbreviated count that will not parse, it is left unchanged and
     * an error is logged. Needs setupCardView to have run, because viewHolder is set there.
     */
    public void changeFollowCount(int followStatus) {
        try {
            int followersCount = Integer.parseInt(viewHolder.followerCount.getText().toString());
            viewHolder.followerCount.setText(String.valueOf(followersCount + followStatus));
        } catch (NumberFormatException nfe) {
            Log.e(LOGTAG, "Could not cast text view for follow count to integer to increase it by one");
        }
    }

    /**
     * Computes the milliseconds to the tournament end and starts a one-second CountDownTimer that
     * rewrites the ribbon text. Current time is the manager's UTC string, or the device clock
     * formatted in UTC when that string is empty. The end time is parsed after appending ":00", so
     * it is expected in yyyy-MM-dd'T'HH:mm form.
     */
    private void startTimer(){
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            tournamentEndTime = getCardHandler().getTournamentEndTime(getCardData());
            String currentTimeStr = tournamentManager.getCurrentUtcTime().equals("") ? sdf.format(new Date()) : tournamentManager.getCurrentUtcTime();
            long currentTime = sdf.parse(currentTimeStr).getTime();
            long endTime = sdf.parse(tournamentEndTime + ":00").getTime();
            newDifference = endTime - currentTime;
        }catch(ParseException e){
        }

         // A difference of zero or less makes the timer finish at once, which hides the ribbon.
         countDownTimer = new CountDownTimer(newDifference, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;

                // Days are removed first, then hours, minutes and seconds from what remains. For
                // example 90,061,000 ms gives 1 day, leaving 3,661,000 ms, which is 1 h, 1 m and 1
                // s, shown as "1d 1h".
                millisUntilFinished -= days * 86400000;
                hours = millisUntilFinished / 3600000;
                millisUntilFinished -= hours * 3600000;
                minutes = millisUntilFinished / 60000;
                millisUntilFinished -= minutes * 60000;
                seconds = millisUntilFinished / 1000;

                // Under an hour shows minutes and seconds, under a day hours and minutes,
                // otherwise days and hours.
                if (days < 1) {
                    if (hours < 1) {
                        viewHolder.timeLeftView.setText(minutes + "m " + seconds + "s " + context.getResources().getString(R.string.tournament_timer_left_text));

                    } else
                        viewHolder.timeLeftView.setText(hours + "h " + minutes + "m " + context.getResources().getString(R.string.tournament_timer_left_text));
                } else {
                    viewHolder.timeLeftView.setText(days + "d " + hours + "h " + context.getResources().getString(R.string.tournament_timer_left_text));
                }
            }

            public void onFinish() {
                viewHolder.timeLeftView.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

}
