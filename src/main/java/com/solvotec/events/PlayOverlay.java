/*
 * Holds one record of a play overlay visit: how it was entered and left, whether a search
 * happened, how many suggestions were shown, how a selection was made, the time spent, and the
 * topic and opponent. Fields are set through with* methods that each assign and return this. There
 * are no getters, so the values are read back only by reflection, by Gson when serializing and by
 * the reflection-based toString, hashCode and equals. Four nested enums list the allowed values,
 * each with a label that toString returns.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PlayOverlay implements Event, GluEvent
{
	@SerializedName("current_scene")
	@Expose
	@NotNull
	private String				currentScene;
	@SerializedName("current_tab")
	@Expose
	@NotNull
	private String				currentTab;
	@SerializedName("did_search")
	@Expose
	@NotNull
	private Boolean				didSearch;
	@SerializedName("enter_through")
	@Expose
	@NotNull
	private EnterThrough		enterThrough;
	@SerializedName("left_overlay_by")
	@Expose
	@NotNull
	private LeftOverlayBy		leftOverlayBy;
	/**
	 * The lower bound is inclusive and there is no upper bound: 0 passes, 250 passes, -1 fails.
	 */
	@SerializedName("number_of_suggestions")
	@Expose
	@DecimalMin(value = "0")
	@NotNull
	private Integer				numberOfSuggestions;
	@SerializedName("opponent_id")
	@Expose
	@NotNull
	private String				opponentId;
	@SerializedName("selection_method")
	@Expose
	@NotNull
	private SelectionMethod		selectionMethod;
	/**
	 * The inclusive minimum of 0 also applies to a Double: 0.0 and 2.5 pass, -0.1 fails.
	 */
	@SerializedName("time_spent_on_play_overlay")
	@Expose
	@DecimalMin(value = "0")
	@NotNull
	private Double				timeSpentOnPlayOverlay;
	@Expose
	@NotNull
	private String				topic;
	@SerializedName("topic_language")
	@Expose
	@NotNull
	private String				topicLanguage;
	@SerializedName("topic_type")
	@Expose
	@NotNull
	private TopicType			topicType;

	/**
	 * Returns the same instance, so a chain like new
	 * PlayOverlay().withDidSearch(true).withNumberOfSuggestions(3) mutates one object; the
	 * literals autobox to Boolean and Integer.
	 */
	public PlayOverlay withCurrentScene(final String currentScene)
	{
		this.currentScene = currentScene;
		return this;
	}

	public PlayOverlay withCurrentTab(final String currentTab)
	{
		this.currentTab = currentTab;
		return this;
	}

	public PlayOverlay withDidSearch(final Boolean didSearch)
	{
		this.didSearch = didSearch;
		return this;
	}

	public PlayOverlay withEnterThrough(final EnterThrough enterThrough)
	{
		this.enterThrough = enterThrough;
		return this;
	}

	public PlayOverlay withLeftOverlayBy(final LeftOverlayBy leftOverlayBy)
	{
		this.leftOverlayBy = leftOverlayBy;
		return this;
	}

	public PlayOverlay withNumberOfSuggestions(final Integer numberOfSuggestions)
	{
		this.numberOfSuggestions = numberOfSuggestions;
		return this;
	}

	public PlayOverlay withOpponentId(final String opponentId)
	{
		this.opponentId = opponentId;
		return this;
	}

	public PlayOverlay withSelectionMethod(final SelectionMethod selectionMethod)
	{
		this.selectionMethod = selectionMethod;
		return this;
	}

	public PlayOverlay withTimeSpentOnPlayOverlay(final Double timeSpentOnPlayOverlay)
	{
		this.timeSpentOnPlayOverlay = timeSpentOnPlayOverlay;
		return this;
	}

	public PlayOverlay withTopic(final String topic)
	{
		this.topic = topic;
		return this;
	}

	public PlayOverlay withTopicLanguage(final String topicLanguage)
	{
		this.topicLanguage = topicLanguage;
		return this;
	}

	public PlayOverlay withTopicType(final TopicType topicType)
	{
		this.topicType = topicType;
		return this;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode()
	{
		return HashCodeBuilder.reflectionHashCode(this);
	}

	/**
	 * Two overlays are equal only when all twelve fields match by equals. The Double field
	 * therefore uses Double.equals, under which 0.0 and -0.0 differ.
	 */
	@Override
	public boolean equals(final Object other)
	{
		return EqualsBuilder.reflectionEquals(this, other);
	}

	/**
	 * Separate from Notification.TopicType despite the same six labels. Here QUIZ_UP_AT_WORK is
	 * declared third, so the two enums are neither interchangeable nor ordinal-compatible.
	 */
	public enum TopicType
	{
		NATIVE("Native"),
		USER_GENERATED("User Generated"),
		QUIZ_UP_AT_WORK("SolvoTec at Work"),
		TV("TV"),
		NETWORK("Network"),
		NOT_APPLICABLE("Not Applicable");

		private final String						label;
		private static Map<String, TopicType>	labelMap	= new HashMap<String, TopicType>();

		private TopicType(final String label)
		{
			this.label = label;
		}

		/**
		 * Runs after every constant and labelMap exist, because the map's declaration comes
		 * earlier in textual order. Enum constructors cannot write to the map themselves.
		 */
		static
		{
			final TopicType[] values = values();
			for (final TopicType value : values)
			{
				labelMap.put(value.label, value);
			}
		}

		@Override
		public String toString()
		{
			return label;
		}
	}

	public enum EnterThrough
	{
		PERSON("Person"),
		TOPIC("Topic");

		private final String							label;
		private static Map<String, EnterThrough>	labelMap	= new HashMap<String, EnterThrough>();

		private EnterThrough(final String label)
		{
			this.label = label;
		}

		static
		{
			final EnterThrough[] values = values();
			for (final EnterThrough value : values)
			{
				labelMap.put(value.label, value);
			}
		}

		@Override
		public String toString()
		{
			return label;
		}
	}

	public enum LeftOverlayBy
	{
		PLAY("Play"),
		EXIT("Exit"),
		SINGLE_PLAYER("Single Player");

		private final String							label;
		private static Map<String, LeftOverlayBy>	labelMap	= new HashMap<String, LeftOverlayBy>();

		private LeftOverlayBy(final String label)
		{
			this.label = label;
		}

		static
		{
			final LeftOverlayBy[] values = values();
			for (final LeftOverlayBy value : values)
			{
				labelMap.put(value.label, value);
			}
		}

		@Override
		public String toString()
		{
			return label;
		}
	}

	public enum SelectionMethod
	{
		RANDOM("Random"),
		SELECT_SEARCHED("Select Searched"),
		SELECT_SUGGESTED("Select Suggested"),
		NO_SELECTION("No Selection");

		private final String							label;
		private static Map<String, SelectionMethod>	labelMap	= new HashMap<String, SelectionMethod>();

		private SelectionMethod(final String label)
		{
			this.label = label;
		}

		static
		{
			final SelectionMethod[] values = values();
			for (final SelectionMethod value : values)
			{
				labelMap.put(value.label, value);
			}
		}

		@Override
		public String toString()
		{
			return label;
		}
	}
}
