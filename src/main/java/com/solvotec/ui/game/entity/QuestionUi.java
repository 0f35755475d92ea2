/*
 * Carries one question for display, with its text, answers, optional image file, id and correct
 * answer id, and lets Android pass it through a Parcel. Three constructors cover the cases with
 * and without an image and a correct answer id.
 */
package com.solvotec.ui.game.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuestionUi implements Parcelable {

    public String questionId;
    public String questionText;
    public List<Answer> answers;
    public File imageFile;
    public String correctAnswerId;

    public QuestionUi(String questionText, List<Answer> answers, File imageFile, String questionId, String correctAnswerId) {
        this.questionId = questionId;
        this.questionText = questionText;
        this.answers = answers;
        this.imageFile = imageFile;
        this.correctAnswerId = correctAnswerId;
    }

    /**
     * Leaves correctAnswerId null, and the three-argument constructor also leaves imageFile null,
     * so consumers must allow both to be missing.
     */
    public QuestionUi(String questionText, List<Answer> answers, File imageFile, String questionId) {
        this.questionId = questionId;
        this.questionText = questionText;
        this.answers = answers;
        this.imageFile = imageFile;
    }

    public QuestionUi(String questionText, List<Answer> answers, String questionId) {
        this.questionId = questionId;
        this.questionText = questionText;
        this.answers = answers;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order must match the Parcel constructor: text, answers, image file, id, correct answer id.
        dest.writeString(questionText);
        // writeList writes each element through Parcel.writeValue, so every Answer must be a type
        // Parcel supports, such as Parcelable or Serializable.
        dest.writeList(answers);
        dest.writeSerializable(imageFile);
        dest.writeString(questionId);
        dest.writeString(correctAnswerId);
    }

    public static final Creator<QuestionUi> CREATOR = new Creator<QuestionUi>() {
        @Override
        public QuestionUi createFromParcel(@NonNull Parcel in) {
            return new QuestionUi(in);
        }

        @NonNull
        @Override
        public QuestionUi[] newArray(int size) {
            return new QuestionUi[size];
        }
    };

    public QuestionUi(Parcel in) {
        this.questionText = in.readString();
        // readList fills an existing list, so a fresh ArrayList is created first; Answer's class
        // loader lets Parcel find the element class.
        this.answers = new ArrayList<Answer>();
        in.readList(this.answers, Answer.class.getClassLoader());
        // The cast is needed because readSerializable returns Serializable.
        this.imageFile = (File) in.readSerializable();
        this.questionId = in.readString();
        this.correctAnswerId = in.readString();
    }
}
