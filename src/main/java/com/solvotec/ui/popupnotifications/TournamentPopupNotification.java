/*
 * Builds and binds a tournament popup card. The constructor stores the topic, game and handler
 * values, then at once splits the time left until endTime into day, hour and minute strings, so
 * the countdown shows the time left when the object was built, not when it is bound.
 * populateViewHolder fills the title, image, game mode and countdown views and wires two buttons.
 * Close removes the card through removeCardAndTrack. Play-now asks the handler to start the
 * tournament and then removes the card through removeCard.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

public class TournamentPopupNotification extends PopupNotification<TournamentPopupNotification.ViewHolder> {

    private final PopupNotificationsListHandler popupNotificationsListHandler;
    private final String topicName;
    private final String topicUrl;
    private final long endTime;
    private final String gameId;
    private final String topicSlug;
    private final String gameMode;
    /**
     * Countdown parts as display strings. They are written only by calculateEndTimeLeft, which
     * runs once from the constructor, so they are not refreshed when the card is bound again.
     */
    private String days;
    private String hours;
    private String minutes;

    public TournamentPopupNotification(PopupNotificationsListHandler popupNotificationsListHandler, String topicName, String topicUrl, long  endTime ,String gameId, String topicSlug,String gameMode) {
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.topicName = topicName;
        this.topicUrl = topicUrl;
        this.endTime = endTime;
        this.gameId=gameId;
        this.topicSlug=topicSlug;
        this.gameMode=gameMode;
        // Must run after endTime is assigned, because it reads that field.
        calculateEndTimeLeft();
    }

    /**
     * Example: endTime 1 day 2 hours 5 minutes ahead gives 93,900 seconds; toDays is 1, toHours 26
     * minus 24 gives 2, toMinutes 1,565 minus 26*60 gives 5, so the strings are "1", "2" and "5".
     */
    private void calculateEndTimeLeft() {
        long diffInMilliSec = endTime - System.currentTimeMillis();
        // After this division the value is in whole seconds, with any sub-second remainder
        // dropped, which is why the SECONDS unit is used below.
        diffInMilliSec = diffInMilliSec / 1000;
        int days = (int) TimeUnit.SECONDS.toDays(diffInMilliSec);
        // Subtracting the whole days leaves only the hours within the current day.
        long hours = TimeUnit.SECONDS.toHours(diffInMilliSec)-days*24;
        // Subtracting the whole hours, counted in minutes, leaves only the minutes within the
        // current hour.
        long minutes = TimeUnit.SECONDS.toMinutes(diffInMilliSec)-TimeUnit.SECONDS.toHours(diffInMilliSec)*60;
        this.days=""+days;
        this.hours=""+hours;
        this.minutes=""+minutes;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        showTopicTitle(viewHolder);
        showTopicImage(picasso, viewHolder);
        showGameType(viewHolder);
        showRemainingTime(viewHolder);
        setCloseButtonListener(viewHolder);
        setPlayNowButtonListener(viewHolder);
    }

    private void showGameType(ViewHolder viewHolder){
        viewHolder.gameType.setText(gameMode);
        new TextViewFitter(viewHolder.gameType);
    }
    private void showRemainingTime(ViewHolder viewHolder){
        viewHolder.daysLeft.setText(days);
        new TextViewFitter(viewHolder.daysLeft);
        viewHolder.hoursLeft.setText(hours);
        new TextViewFitter(viewHolder.hoursLeft);
        viewHolder.minutesLeft.setText(minutes);
        new TextViewFitter(viewHolder.minutesLeft);
    }

    private void setCloseButtonListener(ViewHolder viewHolder) {
        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    @Override
    public void onClosePopup() {
        // Close removes the card with tracking, unlike play-now, which calls plain removeCard.
        popupNotificationsListHandler.removeCardAndTrack(this);
    }

    private void showTopicTitle(ViewHolder viewHolder) {
        viewHolder.topicTitle.setText(topicName);
        new TextViewFitter(viewHolder.topicTitle);
    }

    private void showTopicImage(Picasso picasso, ViewHolder viewHolder) {
        // The placeholder colour is seeded from the URL's hash, so the same URL always gives the
        // same seed; a null URL uses 0.
        picasso.load(topicUrl)
                .placeholder(new RandomColorDrawable(viewHolder.itemView.getContext(), 0.08f, topicUrl != null ? topicUrl.hashCode() : 0L))
                .transform(new RoundCornerTransformation(0.08f))
                .fit()
                .into(viewHolder.topicIcon);
    }

    public void setPlayNowButtonListener(ViewHolder holder) {
        holder.playNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tournament is requested before the card is removed, so the handler receives
                // this card's fields while the card is still in its list.
                popupNotificationsListHandler.playNewTournament(gameId,topicSlug,topicUrl,topicName);
                popupNotificationsListHandler.removeCard(TournamentPopupNotification.this);
            }
        });
    }

    @Override
    int getViewHolderType() {
        return 18;
    }


    /**
     * Holds the card's views, looked up by id once in the constructor so that each bind reuses
     * these references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView topicIcon;
        TextView topicTitle;
        TextView gameType;
        TextView daysLeft;
        TextView hoursLeft;
        TextView minutesLeft;
        ImageView closeButton;
        View playNowBtn;

        public ViewHolder(View itemView) {
            super(itemView);

            daysLeft = (TextView)itemView.findViewById(R.id.daysLeft);
            hoursLeft = (TextView)itemView.findViewById(R.id.hoursLeft);
            minutesLeft = (TextView)itemView.findViewById(R.id.minutesLeft);
            topicIcon = (ImageView) itemView.findViewById(R.id.topic_icon);
            topicTitle = (TextView) itemView.findViewById(R.id.topic_title);
            gameType = (TextView) itemView.findViewById(R.id.game_type);
            closeButton = (ImageView) itemView.findViewById(R.id.close_btn);
            playNowBtn = itemView.findViewById(R.id.play_now);
        }
    }
}
