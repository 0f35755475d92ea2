package com.solvotec.ui.singleplayer.entity.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.solvotec.ui.play.entities.TopicUi;

import java.util.List;

import app.events.FollowerScore;
import app.events.GameEndedStatus;

/**
 * Parcels itself as one Gson JSON string, so every field, including the nested GameEndedStatus,
 * TopicUi and FollowerScore objects, must be serializable by Gson.
 */
public class GameResult implements Parcelable {
    public String resultText;
    public GameEndedStatus scoreResult;
    public TopicUi topicUi;
    public List<FollowerScore> friendsInTubemap;
    public int highScore;

    public GameResult(String resultText, GameEndedStatus scoreResult, TopicUi topicUi, List<FollowerScore> friendsInTubemap, int highScore) {
        this.resultText = resultText;
        this.scoreResult = scoreResult;
        this.topicUi = topicUi;
        this.friendsInTubemap = friendsInTubemap;
        this.highScore = highScore;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public GameResult createFromParcel(Parcel parcel) {
            // Must read exactly the single string that writeToParcel writes. The round trip yields
            // a new object built from the JSON, not the instance that was written.
            String json = parcel.readString();
            Gson gson = new Gson();
            return gson.fromJson(json, GameResult.class);
        }

        @Override
        public GameResult[] newArray(int size) {
            return new GameResult[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes this result as JSON to the supplied {@link Parcel}.
     *
     * @param dest  The {@link Parcel} to be written.
     * @param flags The flags used for parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        dest.writeString(json);
    }
}
