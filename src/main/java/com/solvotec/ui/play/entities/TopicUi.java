/*
 * Carries a topic's display data and copies it to and from an Android Parcel field by field. It
 * also defines value equality over the same seven fields the parcel carries, so two topics built
 * from identical data compare equal and share a hash code.
 */
package com.solvotec.ui.play.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicUi implements Parcelable {

    public String slug;
    public String name;
    public String category;
    public String imageUrl;
    public String tournamentId;

    /**
     * Description of the topic.
     */
    public String description;

    /**
     * Number of followers of the topic.
     */
    public long numberOfFollowers;

    /**
     * Folder id of topic.
     */
    public int folderId;

    /**
     * Leaves every field null or zero, for callers that fill the public fields directly.
     */
    public TopicUi() {
    }

    public TopicUi(String slug, String name, String category, String imageUrl, String description, long numberOfFollowers, int folderId) {
        this.slug = slug;
        this.name = name;
        this.category = category;
        this.imageUrl = imageUrl;
        this.description = description;
        this.numberOfFollowers = numberOfFollowers;
        this.folderId = folderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(slug);
        out.writeString(name);
        out.writeString(category);
        out.writeString(imageUrl);
        out.writeString(description);
        out.writeLong(numberOfFollowers);
        out.writeInt(folderId);
    }

    /**
     * Unmarshalling goes through the Parcel constructor below, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Creator CREATOR = new Creator() {
        public TopicUi createFromParcel(Parcel in) {
            return new TopicUi(in);
        }

        public TopicUi[] newArray(int size) {
            return new TopicUi[size];
        }
    };

    /**
     * Reads five strings, then the long, then the int, mirroring writeToParcel. A mismatch in
     * order or type would shift values into the wrong fields.
     */
    public TopicUi(Parcel in) {
        slug = in.readString();
        name = in.readString();
        category = in.readString();
        imageUrl = in.readString();
        description = in.readString();
        numberOfFollowers = in.readLong();
        folderId = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain TopicUi, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        TopicUi topicUi = (TopicUi) o;

        // Each string field matches when both sides are null or both are equal. One null and one
        // non-null value returns false.
        if (category != null ? !category.equals(topicUi.category) : topicUi.category != null)
            return false;
        if (description != null ? !description.equals(topicUi.description) : topicUi.description != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(topicUi.imageUrl) : topicUi.imageUrl != null)
            return false;
        if (name != null ? !name.equals(topicUi.name) : topicUi.name != null)
            return false;
        if (slug != null ? !slug.equals(topicUi.slug) : topicUi.slug != null) return false;
        if (numberOfFollowers != topicUi.numberOfFollowers) return false;
        return folderId == topicUi.folderId;

    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, so equal topics get equal hashes. A null
        // string contributes 0.
        int result = slug != null ? slug.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // XORs the high 32 bits of the long into its low 32 before truncating to int. For example,
        // 4294967301 (2^32 + 5) becomes 4294967300, which truncates to 4.
        result = 31 * result + (int) (numberOfFollowers ^ (numberOfFollowers >>> 32));
        result = 31 * result + (folderId ^ (folderId >>> 32));
        return result;
    }
}
