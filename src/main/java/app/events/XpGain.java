/*
 * Breakdown of experience gained: total, multiplier, and the wildcard, topic, high-score and
 * total-topic parts, plus the buff increment, which Gson reads from the buff_increment key.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class XpGain {
    public int total;
    public double multiplier;
    public int wildcard;
    public int topic;
    public int highscore;
    public int totalTopic;

    @SerializedName("buff_increment")
    public int buffXpAmount;

    public XpGain(int total, double multiplier, int wildcard, int topic, int highscore, int totalTopic, int buffXpAmount) {
        this.total = total;
        this.multiplier = multiplier;
        this.wildcard = wildcard;
        this.topic = topic;
        this.highscore = highscore;
        this.totalTopic = totalTopic;
        this.buffXpAmount = buffXpAmount;
    }
}
