/*
 * Holds the data of one notification event as a mutable bean. Gson maps its fields to snake_case
 * JSON keys, and Bean Validation can check the constraints on them. Callers fill it through fluent
 * with* methods, which assign a field and return the same instance for chaining, or through plain
 * setters. The nested enums list the allowed values for the typed fields, and each constant
 * carries a label that toString returns. Equality, hashing and the string form all come from
 * reflection over the instance fields, so a newly added field joins them without further code.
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

public class Notification implements Event, GluEvent
{
	@Expose
	@SerializedName("feed_item_id")
	@NotNull
	private String				feedItemId;
	@SerializedName("notification_type")
	@Expose
	@NotNull
	private String				notificationType;
	@Expose
    @SerializedName("notification_origin")
    @NotNull
    private NotificationOrigin  notificationOrigin;
    @Expose
    @SerializedName("notification_id")
    @NotNull
    private String              notificationId;
    @Expose
    @SerializedName("notification_view")
    @NotNull
    private NotificationView    notificationView;
	@SerializedName("relation_with_person")
	@Expose
	@NotNull
	private RelationWithPerson	relationWithPerson;
	@SerializedName("relation_with_topic")
	@Expose
	@NotNull
	private RelationWithTopic	relationWithTopic;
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
	@SerializedName("person_id")
	@Expose
	@NotNull
	private String				personId;
	@Expose
	@NotNull
	private Action				action;
	@SerializedName("current_scene")
	@Expose
	@NotNull
	private String				currentScene;
	@SerializedName("current_tab")
	@Expose
	@NotNull
	private String				currentTab;
	@SerializedName("time_since_created")
	@Expose
	@DecimalMin(value = "0")
	@NotNull
	private Integer				timeSinceCreated;

	/**
	 * Assigns the field and returns this, so a record can be built in one expression such as new
	 * Notification().withAction(Action.TAP).withCurrentTab(tab), with every call mutating the same
	 * object.
	 */
	public Notification withAction(final Action action)
	{
		this.action = action;
		return this;
	}

	public Notification withCurrentScene(final String currentScene)
	{
		this.currentScene = currentScene;
		return this;
	}

	public Notification withCurrentTab(final String currentTab)
	{
		this.currentTab = currentTab;
		return this;
	}

	/**
	 * The setter and the with* form of a field differ only in returning void versus this.
	 */
	public String getFeedItemId()
	{
		return feedItemId;
	}

	public void setFeedItemId(final String feedItemId)
	{
		this.feedItemId = feedItemId;
	}

	public Notification withFeedItemId(final String feedItemId)
	{
		this.feedItemId = feedItemId;
		return this;
	}

	public Notification withNotificationType(final String notificationType)
	{
		this.notificationType = notificationType;
		return this;
	}

	public Notification withNotificationOrigin(final NotificationOrigin notificationOrigin)
  	{
  		this.notificationOrigin = notificationOrigin;
  		return this;
  	}

	public Notification withNotificationId(final String notificationId)
  	{
  		this.notificationId = notificationId;
  		return this;
  	}

	public Notification withNotificationView(final NotificationView notificationView)
  	{
  		this.notificationView = notificationView;
  		return this;
  	}

	public RelationWithPerson getRelationWithPerson()
	{
		return relationWithPerson;
	}

	public void setRelationWithPerson(final RelationWithPerson relationWithPerson)
	{
		this.relationWithPerson = relationWithPerson;
	}

	public Notification withRelationWithPerson(final RelationWithPerson relationWithPerson)
	{
		this.relationWithPerson = relationWithPerson;
		return this;
	}

	public RelationWithTopic getRelationWithTopic()
	{
		return relationWithTopic;
	}

	public void setRelationWithTopic(final RelationWithTopic relationWithTopic)
	{
		this.relationWithTopic = relationWithTopic;
	}

	public Notification withRelationWithTopic(final RelationWithTopic relationWithTopic)
	{
		this.relationWithTopic = relationWithTopic;
		return this;
	}

	public String getTopic()
	{
		return topic;
	}

	public void setTopic(final String topic)
	{
		this.topic = topic;
	}

	public Notification withTopic(final String topic)
	{
		this.topic = topic;
		return this;
	}

	/**
	 * topicLanguage and topicType have setters but no getter, so inside this class only
	 * reflection-based code reads them back: toString, hashCode, equals, or Gson when serializing.
	 */
	public void setTopicLanguage(final String topicLanguage)
	{
		this.topicLanguage = topicLanguage;
	}

	public Notification withTopicLanguage(final String topicLanguage)
	{
		this.topicLanguage = topicLanguage;
		return this;
	}

	public void setTopicType(final TopicType topicType)
	{
		this.topicType = topicType;
	}

	public Notification withTopicType(final TopicType topicType)
	{
		this.topicType = topicType;
		return this;
	}

	public String getPersonId()
	{
		return personId;
	}

	public void setPersonId(final String personId)
	{
		this.personId = personId;
	}

	public Notification withPersonId(final String personId)
	{
		this.personId = personId;
		return this;
	}

	public Notification withTimeSinceCreated(final Integer timeSinceCreated)
	{
		this.timeSinceCreated = timeSinceCreated;
		return this;
	}

	/**
	 * Lists every instance field with its value, so a null field prints as a placeholder instead
	 * of throwing; enum fields print through their label-returning toString.
	 */
	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * reflectionHashCode and reflectionEquals walk the same non-static, non-transient fields,
	 * which keeps hashCode consistent with equals; two fresh instances with all fields null are
	 * equal.
	 */
	@Override
	public int hashCode()
	{
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(final Object other)
	{
		return EqualsBuilder.reflectionEquals(this, other);
	}

	/**
	 * Each constant stores a display label that toString returns instead of the constant name; for
	 * example, NOT_NOW gives "Not Now".
	 */
	public enum Action
	{
		TAP("Tap"),
		REJECT("Reject"),
		DISMISS("Dismiss"),
		NOT_NOW("Not Now"),
		FOLLOW("Follow"),
		UNFOLLOW("Unfollow");

		private final String						label;
		/**
		 * Maps each label to its constant. It is declared before the static block, so it already
		 * holds an empty HashMap when the block runs.
		 */
		private static Map<String, Action>	labelMap	= new HashMap<String, Action>();

		private Action(final String label)
		{
			this.label = label;
		}

		/**
		 * The map is filled here and not in the constructor because Java forbids enum constructors
		 * from reading non-constant static fields. By this point all six constants exist and their
		 * labels are distinct, so the map ends with six entries.
		 */
		static
		{
			final Action[] values = values();
			for (final Action value : values)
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

	/**
	 * Follows the same label pattern as Action; for example, LOCK_SCREEN prints as "Lock Screen".
	 */
	public enum NotificationOrigin
  	{
		NOTIFICATIONS("Notifications"),
		POP_UP("Pop-Up"),
		LOCK_SCREEN("Lock Screen"),
  		QUIZ_UP_TAB("SolvoTec Tab");

  		private final String						label;
  		private static Map<String, NotificationOrigin> labelMap	= new HashMap<String, NotificationOrigin>();

  		private NotificationOrigin(final String label)
  		{
  			this.label = label;
  		}

  		static
  		{
  			final NotificationOrigin[] values = values();
  			for (final NotificationOrigin value : values)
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

	public enum NotificationView
  	{
  		ACTIVITY("Activity"),
    	CHALLENGES("Challenges"),
    	NEW_GPNS_MESSAGE("New GPNS Message"),
    	NOT_APPLICABLE("Not Applicable");

  		private final String						label;
  		private static Map<String, NotificationView> labelMap	= new HashMap<String, NotificationView>();

  		private NotificationView(final String label)
  		{
  			this.label = label;
  		}

  		static
  		{
  			final NotificationView[] values = values();
  			for (final NotificationView value : values)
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

	/**
	 * RelationWithPerson and RelationWithTopic share labels but are separate types, so a value of
	 * one cannot be stored in the other's field.
	 */
	public enum RelationWithPerson
	{
		FOLLOWING("Following"),
		NOT_FOLLOWING("Not Following"),
		NOT_APPLICABLE("Not Applicable");

		private final String								label;
		private static Map<String, RelationWithPerson>	labelMap	= new HashMap<String, RelationWithPerson>();

		private RelationWithPerson(final String label)
		{
			this.label = label;
		}

		static
		{
			final RelationWithPerson[] values = values();
			for (final RelationWithPerson value : values)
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

	public enum RelationWithTopic
	{
		FOLLOWING("Following"),
		NOT_FOLLOWING("Not Following"),
		NOT_APPLICABLE("Not Applicable");

		private final String								label;
		private static Map<String, RelationWithTopic>	labelMap	= new HashMap<String, RelationWithTopic>();

		private RelationWithTopic(final String label)
		{
			this.label = label;
		}

		static
		{
			final RelationWithTopic[] values = values();
			for (final RelationWithTopic value : values)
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

	/**
	 * Distinct from PlayOverlay.TopicType despite the same six labels. The constants are declared
	 * in a different order, so their ordinal values differ between the two enums.
	 */
	public enum TopicType
	{
		NATIVE("Native"),
		USER_GENERATED("User Generated"),
		NOT_APPLICABLE("Not Applicable"),
		TV("TV"),
		NETWORK("Network"),
		QUIZ_UP_AT_WORK("SolvoTec at Work");

		private final String						label;
		private static Map<String, TopicType>	labelMap	= new HashMap<String, TopicType>();

		private TopicType(final String label)
		{
			this.label = label;
		}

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
}
