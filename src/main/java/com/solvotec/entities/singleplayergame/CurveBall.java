package com.solvotec.entities.singleplayergame;

import com.solvotec.entities.Topic;
import com.solvotec.entities.game.Question;

import o.JsonName;

public class CurveBall {
    public enum Difficulty {
        @JsonName(value = "easy")
        EASY("easy"),
        @JsonName(value = "medium")
        MEDIUM("medium"),
        @JsonName(value = "hard")
        HARD("hard");

        private String difficulty;

        Difficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public final String getDifficulty() {
            return difficulty;
        }
    }

    public Topic topic;
    public String topicSlug;
    public Question question;
    public Difficulty difficulty;
    /**
     * Read by SinglePlayerGame as the coin value of this level.
     */
    public int coinReward;
}
