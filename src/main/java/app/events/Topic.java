/*
 * Topic data model whose public fields are mapped to JSON by Gson annotations. equals and hashCode
 * cover the same sixteen fields, and both read category through getCategory. Fields such as path,
 * icon, chat, creator, the dates and deleted play no part, so two topics differing only there are
 * equal. getPictureUrl and getCategory each choose between two sources for one value.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Topics are used to define one subject such as sports and all of its tradition, basketball or
 * football with all of their rules and traditions.
 */
public class Topic {
  public String slug;
  public String path;
  public String name;
  public String category;

  /**
   * These two fields take their JSON names from the annotation rather than the field name.
   */
  @SerializedName("icon_url")
  public String iconUrl;

  public Icon icon;
  public String description;
  public String backgroundUrl;
  public int myRating;
  public long numberOfFollowers;
  public long numberOfRatings;

  public long rating;

  public boolean updated;
  public String language;

  @SerializedName("folder_id")
  public int folderId;

  public TopicKind type;
  public int totalNumberOfQuestions;

  public double questionCompleted;

  public List<Integer> titlesAtLevels;
  public int totalXp;
  public TopicChatSettings chat;
  public CollectionRef primaryCollection;
  public String bannerName;

  public Avatar creator;
  public Date createdAt;
  public Date updatedAt;
  public int numberOfSeenQuestions;
  public boolean deleted;

  public Topic() {

  }

  /**
   * Maps text to name, code to slug and url to iconUrl, leaving every other field at its default.
   */
  public Topic(String text, String code, String url) {
    name = text;
    slug = code;
    iconUrl = url;
  }

  /**
   * Same route as NotificationLinks.topicLink but without the notification_id query.
   */
  public String getLink() {
    return "solvotec://topics/" + slug;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final Topic topic = (Topic) o;

    if (myRating != topic.myRating) return false;
    if (numberOfFollowers != topic.numberOfFollowers) return false;
    if (numberOfRatings != topic.numberOfRatings) return false;
    // Double.compare treats two NaN values as equal and 0.0 as different from -0.0, matching the
    // doubleToLongBits step in hashCode.
    if (Double.compare(topic.questionCompleted, questionCompleted) != 0) return false;
    if (rating != topic.rating) return false;
    if (updated != topic.updated) return false;
    if (backgroundUrl != null ? !backgroundUrl.equals(topic.backgroundUrl)
        : topic.backgroundUrl != null) {
      return false;
    }
    // Goes through getCategory, so a topic without its own category is compared by its primary
    // collection's name.
    if (getCategory() != null ? !getCategory().equals(topic.getCategory())
        : topic.getCategory() != null) {
      return false;
    }
    if (description != null ? !description.equals(topic.description)
        : topic.description != null) {
      return false;
    }
    if (iconUrl != null ? !iconUrl.equals(topic.iconUrl) : topic.iconUrl != null) return false;
    if (name != null ? !name.equals(topic.name) : topic.name != null) return false;
    if (slug != null ? !slug.equals(topic.slug) : topic.slug != null) return false;
    if (type != null ? !type.equals(topic.type) : topic.type != null) return false;
    if (language != null ? !language.equals(topic.language) : topic.language != null) return false;
    if (Integer.compare(topic.totalNumberOfQuestions, totalNumberOfQuestions) != 0) return false;
    return topic.folderId == folderId;
  }

  /**
   * Combines the same fields as equals with the usual multiply-by-31 accumulation, so equal topics
   * give equal hashes.
   */
  @Override public int hashCode() {
    int result = slug != null ? slug.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
    result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (backgroundUrl != null ? backgroundUrl.hashCode() : 0);
    result = 31 * result + myRating;
    result = 31 * result + (int) (numberOfFollowers ^ (numberOfFollowers >>> 32));
    result = 31 * result + (int) (numberOfRatings ^ (numberOfRatings >>> 32));
    long temp;
    temp = Double.doubleToLongBits(questionCompleted);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + (int) (rating ^ (rating >>> 32));
    result = 31 * result + (updated ? 1 : 0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (totalNumberOfQuestions ^ (totalNumberOfQuestions >>> 32));
    result = 31 * result + (folderId ^ (folderId >>> 32));
    return result;
  }

  /**
   * Only the slug is printed, so logs and string concatenation show just the slug.
   */
  @Override public String toString() {
    return slug;
  }

  public String getPictureUrl() {
    // An icon object wins whenever it is present, even when its url is null. iconUrl is used only
    // when icon is null.
    return icon != null ? icon.url : iconUrl;
  }

  public String getCategory() {
    // Falls back to the primary collection's name. With neither source set, it returns an empty
    // string rather than null.
    if (category == null) {
      return primaryCollection == null ? "" : primaryCollection.name;
    }
    return category;
  }
}
