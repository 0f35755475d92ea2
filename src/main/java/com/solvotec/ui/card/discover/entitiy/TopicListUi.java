/*
 * A topic entry that adds a level string to the base topic data and can be passed through an
 * Android Parcel.
 */
package com.solvotec.ui.card.discover.entitiy;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.play.entities.TopicUi;

public class TopicListUi extends TopicUi {

  public String topicLevel;

  public TopicListUi() {
  }

  public TopicListUi(Parcel in) {
    super(in);
    // Read after the parent fields, matching writeToParcel, which writes topicLevel last; both
    // orders must stay in step.
    topicLevel = in.readString();
  }

  public TopicListUi(String category, String name, String description, String imageUrl,
      String slug, String topicLevel, long numberOfQuestions, int remainingLives) {
    super(category, name, description, imageUrl, slug, numberOfQuestions, remainingLives);
    this.topicLevel = topicLevel;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(topicLevel);
  }

  /**
   * Used by Android to rebuild instances and arrays from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    @Override public TopicListUi createFromParcel(Parcel in) {
      return new TopicListUi(in);
    }

    @Override public TopicListUi[] newArray(int size) {
      return new TopicListUi[size];
    }
  };
}
