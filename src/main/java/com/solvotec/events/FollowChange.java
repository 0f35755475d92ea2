/*
 * Describes a follow or unfollow of a person or topic. It carries the item's id and type, the
 * topic's language and type, and the scene and tab where the action happened. Every setter returns
 * this, so an event can be built in one chain of calls before it is passed on as an Event and
 * GluEvent. Its nested enums are separate from the same-named ones in FeedItemAction, and the
 * setters name them as FollowChange.ItemType and FollowChange.TopicType, accepting only these.
 * Equality, hashing and toString reflect over all seven fields.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FollowChange implements Event, GluEvent {

	@Expose
	@SerializedName("current_scene")
	@NotNull
	private String currentScene;

	@Expose
	@SerializedName("current_tab")
	@NotNull
	private String currentTab;

	@Expose
	@SerializedName("follow_action")
	@NotNull
	private FollowAction followAction;

	@Expose
	@SerializedName("item_id")
	@NotNull
	private String itemId;

	@Expose
	@SerializedName("item_type")
	@NotNull
	private ItemType itemType;

	@Expose
	@SerializedName("topic_language")
	@NotNull
	private String topicLanguage;

	@Expose
	@SerializedName("topic_type")
	@NotNull
	private TopicType topicType;

	/**
	 * Same labels as FeedItemAction.TopicType but in a different order, so ordinal() values differ
	 * between the two: NOT_APPLICABLE is 2 here and 4 there. toString returns the label, so
	 * USER_GENERATED prints as "User Generated".
	 */
	public enum TopicType {
		NATIVE("Native"),
		USER_GENERATED("User Generated"),
		NOT_APPLICABLE("Not Applicable"),
		TV("TV"),
		NETWORK("Network"),
		QUIZ_UP_AT_WORK("SolvoTec at Work");

		private static Map<String, TopicType> valuesByLabel
			= new HashMap<String, TopicType>();

		static {
			for (TopicType topic_type : values()) {
				valuesByLabel.put(topic_type.label, topic_type);
			}
		}

		private final String label;

		TopicType(final String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	public enum FollowAction {
		FOLLOW("Follow"),
		UNFOLLOW("Unfollow");

		private static Map<String, FollowAction> valuesByLabel
			= new HashMap<String, FollowAction>();

		static {
			for (FollowAction follow_action : values()) {
				valuesByLabel.put(follow_action.label, follow_action);
			}
		}

		private final String label;

		FollowAction(final String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * Two constants only, unlike the fifteen in FeedItemAction.ItemType; TOPIC prints as "Topic".
	 */
	public enum ItemType {
		PERSON("Person"),
		TOPIC("Topic");

		private static Map<String, ItemType> valuesByLabel
			= new HashMap<String, ItemType>();

		static {
			for (ItemType item_type : values()) {
				valuesByLabel.put(item_type.label, item_type);
			}
		}

		private final String label;

		ItemType(final String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * A chain such as new
	 * FollowChange().setFollowAction(FollowAction.FOLLOW).setItemType(ItemType.PERSON) works
	 * because each setter returns this; no setter checks for null.
	 */
	public FollowChange setCurrentScene(String current_scene) {
		this.currentScene = current_scene;
		return this;
	}

	public FollowChange setCurrentTab(String current_tab) {
		this.currentTab = current_tab;
		return this;
	}

	public FollowChange setFollowAction(FollowChange.FollowAction follow_action) {
		this.followAction = follow_action;
		return this;
	}

	public FollowChange setItemId(String item_id) {
		this.itemId = item_id;
		return this;
	}

	public FollowChange setItemType(FollowChange.ItemType item_type) {
		this.itemType = item_type;
		return this;
	}

	public FollowChange setTopicLanguage(String topic_language) {
		this.topicLanguage = topic_language;
		return this;
	}

	public FollowChange setTopicType(FollowChange.TopicType topic_type) {
		this.topicType = topic_type;
		return this;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Reflective hash over all seven fields; changing one after the event is stored in a hashed
	 * collection leaves it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
	}
}
