/*
 * A quiz question with its answer options, the id of the correct option, text, a type string such
 * as TYPE_TEXT or TYPE_PICTURE, a read time and optional picture resources.
 */
package com.solvotec.entities.game;

import java.util.List;

public class Question {
    public String id;
    public List<Answer> answers;
    public String correctAnswerId;
    public String text;
    public String type;
    public Double readTime;
    public QuestionResources resources;

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_PICTURE = "picture";

    public Question() {
    }

    public Question(String id, List<Answer> answers, String correctAnswerId, String text, String type, Double readTime, QuestionResources resources) {
        this.id = id;
        this.answers = answers;
        this.correctAnswerId = correctAnswerId;
        this.text = text;
        this.type = type;
        this.readTime = readTime;
        this.resources = resources;
    }

    @Deprecated
    public Question(String id, List<Answer> answers, String correctAnswerId, String text, String type, QuestionResources resources) {
        this(id, answers, correctAnswerId, text, type, 1.0, resources);
    }

    /**
     * Equality and hashCode use only id, which must be non-null, so questions with the same id
     * match in sets and maps whatever their content.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Question question = (Question) o;

        return id.equals(question.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
