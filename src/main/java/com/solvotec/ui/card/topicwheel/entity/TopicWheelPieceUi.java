package com.solvotec.ui.card.topicwheel.entity;

import android.support.annotation.NonNull;

/**
 * Defines a topic piece
 *
 */
public class TopicWheelPieceUi implements Comparable<TopicWheelPieceUi> {

    public final String topicName;

    public final int level;

    public TopicWheelPieceUi(String topicName, int level) {
        this.topicName = topicName;
        this.level = level;
    }

    /**
     * Defines if two instances of this class have create same topic with same level.
     *
     * @param o the other instance to be compared with the current one
     * @return true if they're equals, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TopicWheelPieceUi)) return false;

        TopicWheelPieceUi that = (TopicWheelPieceUi) o;

        // Pieces are equal only when both name and level match. topicName must not be null here,
        // or this throws.
        return topicName.equals(that.topicName) && level == that.level;
    }


    /**
     * Compares this object with the specified object to determine their relative
     * order. This will just compare the levels of each TopicUi.
     *
     * @param another the object to compare to this instance.
     * @return a negative integer if this instance is less than {@code another};
     *         a positive integer if this instance is greater than
     *         {@code another}; 0 if this instance has the same order as
     *         {@code another}.
     */
    @Override
    public int compareTo(@NonNull TopicWheelPieceUi another) {
        // Orders by level, highest first. Pieces with the same level compare as 0 even when their
        // names differ.
        return another.level - this.level;
    }
}
