/*
 * Quiz question with answer options and the id of the correct answer, typed as picture or text.
 * Its photo url comes from photoUrl or, failing that, from the deprecated resources chain.
 * Equality and hashing rest on the id alone.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {
    public static final String TYPE_PICTURE = "picture";
    public static final String TYPE_TEXT = "text";

    public String id;
    public List<QuizAnswer> answers;
    @SerializedName("correct_answer_id")
    public String correctAnswerId;
    public String text;
    public String type;

    public String photoUrl;
    public Double readTime;

    @Deprecated
    public QuestionResources resources;

    public Question(){
    }

    public Question(String id, List<QuizAnswer> answers, String correctAnswerId, String text, String type, Double readTime, QuestionResources resources) {
        this.id = id;
        this.answers = answers;
        this.correctAnswerId = correctAnswerId;
        this.text = text;
        this.type = type;
        this.readTime = readTime;
        this.resources = resources;
    }

    @Deprecated
    public Question(String id, List<QuizAnswer> answers, String correctAnswerId, String text, String type, QuestionResources resources) {
        // Delegates to the full constructor with a read time of 1.0.
        this(id, answers, correctAnswerId, text, type, 1.0, resources);
    }



    public String getPhotoUrl() {
        // Prefers the direct photoUrl and falls back to the legacy resources only when photoUrl is
        // null.
        return photoUrl == null ? getLegacyPhotoUrl() : photoUrl;
    }

    private String getLegacyPhotoUrl() {
        // Null resources give null, and any break deeper in the chain, such as null pictures, an
        // empty list or a missing jpg, is caught and also gives null instead of throwing.
        try {
            return resources != null ? resources.pictures.get(0).formats.jpg.url : null;
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Question question = (Question) o;

        // Two questions with the same id are equal even if their text or answers differ; id must
        // be non-null.
        if (!id.equals(question.id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
