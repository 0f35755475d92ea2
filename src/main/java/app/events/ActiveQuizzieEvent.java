/*
 * Holds one event record with a required active_quizzie string and a list under each_topic_xp.
 * Values are filled through chained setters, and Gson writes them under the snake_case keys given
 * in the annotations.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ActiveQuizzieEvent implements Event, GluEvent {
    @Expose
    @SerializedName("active_quizzie")
    @NotNull
    private String activeQuizzie;
    @Expose
    @SerializedName("each_topic_xp")
    @Valid
    private List<Object> eachTopicXp = new ArrayList<>();

    public ActiveQuizzieEvent setEachTopicXp(List<Object> eachTopicXp) {
        this.eachTopicXp = eachTopicXp;
        return this;
    }

    public ActiveQuizzieEvent setActiveQuizzie(String activeQuizzie) {
        this.activeQuizzie = activeQuizzie;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        // equals, hashCode and toString all reflect over the instance fields, so two events are
        // equal exactly when both fields match.
        return EqualsBuilder.reflectionEquals(this, o1);
    }

}
