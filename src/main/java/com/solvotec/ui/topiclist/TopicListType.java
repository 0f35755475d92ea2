/*
 * Carries a Type through a Parcel as the enum constant's name. writeToParcel stores the name, and
 * the Parcel constructor, reached through CREATOR, turns it back with valueOf. For example,
 * FOLLOWED_TOPICS goes out as its name and comes back as the same constant.
 */
package com.solvotec.ui.topiclist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which list the topic list scene shows; passed to the scene in its arguments.
 */
public class TopicListType implements Parcelable {

    public enum Type {
        MANAGED_TOPICS, SUGGESTED_TOPICS, TOURNAMENT_TOPICS, FOLLOWED_TOPICS
    }

    private final Type topicListType;

    public TopicListType(Type topicListType) {
        this.topicListType = topicListType;
    }

    protected TopicListType(Parcel in) {
        String name = in.readString();
        // A null type is written as a null string and read back as null; a name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        this.topicListType = name != null ? Type.valueOf(name) : null;
    }

    public Type getTopicListType() {
        return topicListType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicListType != null ? topicListType.name() : null);
    }

    public static final Creator<TopicListType> CREATOR = new Creator<TopicListType>() {
        @Override
        public TopicListType createFromParcel(Parcel source) {
            return new TopicListType(source);
        }

        @Override
        public TopicListType[] newArray(int size) {
            return new TopicListType[size];
        }
    };
}
