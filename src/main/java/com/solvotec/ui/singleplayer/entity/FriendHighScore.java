/*
 * A friend's high score entry that sorts with higher scores first. The constructor leaves rank at
 * zero, so it has to be assigned separately.
 */
package com.solvotec.ui.singleplayer.entity;

public class FriendHighScore implements Comparable<FriendHighScore> {
    public String name;
    public int score;
    public int rank;
    public String pictureUrl;
    public String playerId;

    public FriendHighScore(String name, int score, String pictureUrl, String playerId) {
        this.name = name;
        this.score = score;
        this.pictureUrl = pictureUrl;
        this.playerId = playerId;
    }

    @Override
    public int compareTo(FriendHighScore another) {
        if (this.score < another.score) {
            return 1;
        } else if (this.score == another.score) {
            return 0;
        } else {
            return -1;
        }
    }
}
