/*
 * Holds one event record for a quiz round: the topic offered and the topic chosen, XP and question
 * counters, friend counts, the topics and categories turned down, and whether the answer was
 * right. Gson uses @SerializedName to map each field to a snake_case JSON key, and Bean Validation
 * annotations bound the values. Each setter assigns one field and returns this, so a record can be
 * filled in one chained expression. equals, hashCode and toString read every field by reflection.
 * Three nested enums give each constant a display label, which toString returns.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WildCard implements Event, GluEvent {

	@Expose
	@SerializedName("chosen_topic")
	@NotNull
	private String chosenTopic;
	@Expose
	@SerializedName("chosen_topic_language")
	@NotNull
	private String chosenTopicLanguage;
	@Expose
	@SerializedName("chosen_topic_category")
	@NotNull
	private String chosenTopicCategory;
	@Expose
	@SerializedName("chosen_topic_type")
	@NotNull
	private ChosenTopicType chosenTopicType;
	@Expose
	@SerializedName("game_xp")
	@DecimalMin("0")
	@NotNull
	private Integer gameXp;
	@Expose
	@SerializedName("question_number")
	@DecimalMin("5")
	@NotNull
	private Integer questionNumber;
	@Expose
	@SerializedName("question_xp")
	@DecimalMin("0")
	@NotNull
	private Integer questionXp;
	/**
	 * The maximum per-question XP must be at least 10 to pass validation.
	 */
	@Expose
	@SerializedName("maximum_question_xp")
	@DecimalMin("10")
	@NotNull
	private Integer maximumQuestionXp;
	@Expose
	@SerializedName("number_of_topic_shuffles")
	@DecimalMin("0")
	@NotNull
	private Integer numberOfTopicShuffles;
	@Expose
	@SerializedName("number_of_friends_visible_ahead_in_tubemap")
	@DecimalMin("0")
	@NotNull
	private Integer numberOfFriendsVisibleAheadInTubemap;
	@Expose
	@SerializedName("number_of_friends_ahead_in_message")
	@DecimalMin("0")
	@NotNull	
	private Integer numberOfFriendsAheadInMessage;
	/**
	 * Rejected Topic is list of topics that user has skipped or rejected
	 */
	@Expose
	@SerializedName("rejected_topics")
	@Valid
	@NotNull	
	private List<Object> rejectedTopics = new ArrayList<Object>();
	/**
	 * Rejected topic category are list of topic categorys
	 */
	@Expose
	@SerializedName("rejected_topic_categories")
	@Valid
	@NotNull	
	private List<Object> rejectedTopicCategories = new ArrayList<Object>();
	@Expose
	@NotNull	
	private Result result;
	@Expose
	@NotNull	
	private String topic;
	@Expose
	@SerializedName("topic_category")
	@NotNull
	private String topicCategory;
	@Expose
	@SerializedName("topic_language")
	@NotNull	
	private String topicLanguage;
	@Expose
	@SerializedName("topic_type")
	@NotNull	
	private TopicType topicType;
	@Expose
	@SerializedName("number_of_pve_friends_in_topic")
	@DecimalMin("0")
	private Integer numberOfPveFriendsInTopic;	

	public WildCard setChosenTopic(String chosenTopic) {
		this.chosenTopic = chosenTopic;
		return this;
	}

	public WildCard setChosenTopicLanguage(String chosenTopicLanguage) {
		this.chosenTopicLanguage = chosenTopicLanguage;
		return this;
	}

	public WildCard setChosenTopicCategory(String chosenTopicCategory) {
		this.chosenTopicCategory = chosenTopicCategory;
		return this;
	}

	public WildCard setChosenTopicType(ChosenTopicType chosenTopicType) {
		this.chosenTopicType = chosenTopicType;
		return this;
	}

	public WildCard setGameXp(Integer gameXp) {
		this.gameXp = gameXp;
		return this;
	}

	public WildCard setQuestionNumber(Integer questionNumber) {
		this.questionNumber = questionNumber;
		return this;
	}

	public WildCard setQuestionXp(Integer questionXp) {
		this.questionXp = questionXp;
		return this;
	}

	public WildCard setMaximumQuestionXp(Integer maximumQuestionXp) {
		this.maximumQuestionXp = maximumQuestionXp;
		return this;
	}

	public WildCard setNumberOfTopicShuffles(Integer numberOfTopicShuffles) {
		this.numberOfTopicShuffles = numberOfTopicShuffles;
		return this;
	}

	public WildCard setNumberOfFriendsVisibleAheadInTubemap(Integer numberOfFriendsVisibleAheadInTubemap) {
		this.numberOfFriendsVisibleAheadInTubemap = numberOfFriendsVisibleAheadInTubemap;
		return this;
	}

	public WildCard setNumberOfFriendsAheadInMessage(Integer numberOfFriendsAheadInMessage) {
		this.numberOfFriendsAheadInMessage = numberOfFriendsAheadInMessage;
		return this;
	}		
	
	/**
	 * Rejected Topic is list of topics that user has skipped or rejected
	 */
	public WildCard setRejectedTopics(List<Object> rejectedTopics) {
		// The caller's list reference is stored as is, so later changes to that list show up in
		// this event, and passing null undoes the empty default set at the declaration.
		this.rejectedTopics = rejectedTopics;
		return this;
	}

	/**
	 * Rejected topic category are list of topic categorys
	 */
	public WildCard setRejectedTopicCategories(List<Object> rejectedTopicCategories) {
		this.rejectedTopicCategories = rejectedTopicCategories;
		return this;
	}

	public WildCard setResult(Result result) {
		this.result = result;
		return this;
	}

	public WildCard setTopic(String topic) {
		this.topic = topic;
		return this;
	}

	public WildCard setTopicLanguage(String topicLanguage) {
		this.topicLanguage = topicLanguage;
		return this;
	}

	public WildCard setTopicCategory(String topicCategory) {
		this.topicCategory = topicCategory;
		return this;
	}

	public WildCard setTopicType(TopicType topicType) {
		this.topicType = topicType;
		return this;
	}


	@Override
	public String toString() {
		// The reflective output lists every field, with enum values shown through their labels,
		// for example "User Generated".
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// The hash is built from all fields, so it stays consistent with the reflective equals
		// below; any field added later joins both automatically.
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(Object other) {
		// Two events are equal only when every field matches, the lists included, which are
		// compared with their own equals.
		return EqualsBuilder.reflectionEquals(this, other);
	}

	/**
	 * Declares the same four labelled constants as TopicType. It is a separate type, so a chosen
	 * topic type and a topic type are not interchangeable in code.
	 */
	public static enum ChosenTopicType {

		NATIVE("Native"),

		USER_GENERATED("User Generated"),

		TV("TV"),

		QUIZ_UP_AT_WORK("SolvoTec at Work");

		private final String label;

		/**
		 * The label-to-constant map is filled once, when the enum class initialises.
		 */
		private static Map<String, ChosenTopicType> chosenTopicTypesByLabel = new HashMap<String, ChosenTopicType>();

		static {
			// The static block runs after all constants are constructed, so values() already
			// returns every constant here.
			for (ChosenTopicType c : values()) {
				chosenTopicTypesByLabel.put(c.label, c);
			}
		}

		private ChosenTopicType(String label) {
			this.label = label;
		}

		/**
		 * Returns the display label rather than the constant name, so USER_GENERATED prints as
		 * "User Generated".
		 */
		public String toString() {
			return this.label;
		}

	}

	public static enum Result {

		CORRECT("Correct"),

		INCORRECT("Incorrect");

		private final String label;

		private static Map<String, Result> resultsByLabel = new HashMap<String, Result>();

		static {
			for (Result r : values()) {
				resultsByLabel.put(r.label, r);
			}
		}

		private Result(String label) {
			this.label = label;
		}

		public String toString() {
			return this.label;
		}

	}

	public static enum TopicType {

		NATIVE("Native"),

		USER_GENERATED("User Generated"),

		TV("TV"),

		QUIZ_UP_AT_WORK("SolvoTec at Work");

		private final String label;

		private static Map<String, TopicType> topicsByLabel = new HashMap<String, TopicType>();

		static {
			for (TopicType t : values()) {
				topicsByLabel.put(t.label, t);
			}
		}

		private TopicType(String label) {
			this.label = label;
		}

		public String toString() {
			return this.label;
		}

	}

}
