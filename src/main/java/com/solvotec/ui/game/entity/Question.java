/*
 * Holds one quiz question, made Parcelable: its text, answer list, id and an optional image file.
 * The public fields are set by two constructors, one without an image. The Parcel constructor
 * reads text, answers, image and id in the same order writeToParcel writes them.
 */
package com.solvotec.ui.game.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Question implements Parcelable {

    public String questionText;
    public List<Answer> answers;
    public String questionId;
    public File imageFile;

    /**
     * Leaves imageFile null; writeSerializable then records null, and readSerializable returns
     * null for it.
     */
    public Question(String questionText, List<Answer> answers, String questionId) {
        this.questionId = questionId;
        this.questionText = questionText;
        this.answers = answers;
    }

    public Question(String questionText, List<Answer> answers, File imageFile, String questionId) {
        this.questionId = questionId;
        this.questionText = questionText;
        this.answers = answers;
        this.imageFile = imageFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionText);
        dest.writeList(answers);
        dest.writeSerializable(imageFile);
        dest.writeString(questionId);
    }

    @SuppressWarnings("unchecked")
    public Question(Parcel in) {
        this.questionText = in.readString();
        this.answers = new ArrayList<Answer>();
        // readList fills the fresh list. Each Answer must be a type that Parcel.writeValue
        // accepts.
        in.readList(this.answers, Answer.class.getClassLoader());
        this.imageFile = (File) in.readSerializable();
        this.questionId = in.readString();
    }

    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

}
