/*
 * Describes one curve ball: its topic, topic slug, question, difficulty and coin reward. The
 * nested Difficulty enum carries Gson serialized names, so the JSON values easy, medium and hard
 * map onto its constants.
 */
package com.solvotec.entities.singleplayergame;

import app.events.Topic;
import com.solvotec.entities.game.Question;

import com.google.gson.annotations.SerializedName;

public class CurveBall {
    public enum Difficulty {
        @SerializedName(value = "easy")
        EASY("easy"),
        @SerializedName(value = "medium")
        MEDIUM("medium"),
        @SerializedName(value = "hard")
        HARD("hard");

        private String difficulty;

        Difficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        /**
         * Returns the same lowercase text used as the serialized name.
         */
        public final String getDifficulty() {
            return difficulty;
        }
    }

    public Topic topic;
    public String topicSlug;
    public Question question;
    public Difficulty difficulty;
    public int coinReward;
}
