package com.solvotec.ui.card.topicwheel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Represents fields that will be displayed in TopicWheel
 *
 */
public class TopicWheelUi implements Parcelable {

    //maximum of topics it can store
    public static final int MAX_ELEMENTS = 6;

    private ArrayList<TopicWheelPieceUi> topics = new ArrayList<TopicWheelPieceUi>();
    private TopicWheelPieceUi minTopic;
    public boolean debug;
    public String playerId;

    public TopicWheelUi() {
    }

    public TopicWheelUi(ArrayList<TopicWheelPieceUi> topics) {
        this.topics = topics;
    }

    public void putTopic(String topicName, int level) {
        putTopic(new TopicWheelPieceUi(topicName, level));
    }

    /**
     * Put new topic in the wheel, if the wheel size is up to {@value MAX_ELEMENTS} then
     * it is replaced only if the new topic has higher level that the smallest old topic.
     *
     * @param t the new topic
     */
    public void putTopic(TopicWheelPieceUi t) {
        // Seeds minTopic from the list plus the new piece, so it is never null below, even when
        // the list came from a constructor or setTopics, which leave minTopic unset.
        recomputeMinTopic(t);
        // With six pieces stored, a new piece replaces the lowest one only when its level is
        // strictly higher. Since minTopic already counts the new piece, an equal or lower level
        // leaves the list unchanged.
        if(topics.size() < MAX_ELEMENTS) {
            topics.add(t);
            if (minTopic == null || t.level < minTopic.level)
                minTopic = t;
        } else if (t.level > minTopic.level) {
            topics.remove(minTopic);
            topics.add(t);
            recomputeMinTopic(t);
        }
    }

    /**
     * Picks the lowest-level piece among the given one and the list. Because the test is strict,
     * ties keep the given piece, then the earliest list entry.
     */
    private void recomputeMinTopic(TopicWheelPieceUi without) {
        minTopic = without;
        for (TopicWheelPieceUi topic : topics) {
            if(topic.level < minTopic.level)
                minTopic = topic;
        }
    }

    public void setTopics(ArrayList<TopicWheelPieceUi> topics) {
        this.topics = topics;
    }

    public ArrayList<TopicWheelPieceUi> getTopics() {
        return topics;
    }

    /**
     * Get number of topics.
     *
     * @return number of topics
     */
    public int size() {
        return topics.size();
    }

    /**
     * Check if contain some topics
     *
     * @return true is topics list is empty and false otherwise
     */
    public boolean isEmpty() {
        return topics.size() == 0;
    }

    /**
     * Defines if two instances of this class have create same topic.
     *
     * @param o the other instance to be compared with the current one
     * @return true if they're equals, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TopicWheelUi)) return false;

        TopicWheelUi that = (TopicWheelUi) o;

        // Lists compare in order, so the same pieces in another order are not equal. debug and
        // playerId are ignored.
        return getTopics() == null ?
                that.getTopics() == null :
                getTopics().equals(that.getTopics());

    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a count followed by name/level pairs, and the Parcel constructor reads them
        // back in exactly this order. Only pieces are written, so debug and playerId come back at
        // their defaults.
        dest.writeInt(topics.size());
        for (TopicWheelPieceUi t : topics) {
            dest.writeString(t.topicName);
            dest.writeInt(t.level);
        }
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public TopicWheelUi createFromParcel(Parcel in) {
            return new TopicWheelUi(in);
        }

        @Override
        public TopicWheelUi[] newArray(int size) {
            return new TopicWheelUi[size];
        }
    };

    public TopicWheelUi(Parcel in) {
        int size = in.readInt();
        topics = new ArrayList<TopicWheelPieceUi>(size);
        for (int i = 0; i < size; i++) {
            String tName = in.readString();
            int level = in.readInt();
            topics.add(new TopicWheelPieceUi(tName, level));
        }
    }

}
