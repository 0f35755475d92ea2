package com.solvotec.ui.game.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer of a question as the match scenes show it: its text and the id sent back when the
 * player picks it.
 */
public class Answer implements Parcelable {
    public String answerText;
    public String answerId;

    public Answer(String answerText, String answerId) {
        this.answerText = answerText;
        this.answerId = answerId;
    }

    protected Answer(Parcel in) {
        answerText = in.readString();
        answerId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answerText);
        dest.writeString(answerId);
    }

    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
