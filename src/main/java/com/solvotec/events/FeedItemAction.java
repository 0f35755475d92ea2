/*
 * Holds one feed-item interaction event as a set of required fields that Gson writes to JSON, with
 * nested enums supplying the allowed values for each categorical field. Callers fill the fields
 * through setters and then pass the object on as an Event and GluEvent. Some setters return this
 * for chaining and the rest return void. Each enum's toString yields its display label, so
 * reflective toString output shows labels such as "Post Story" rather than constant names.
 * Equality and hashing read every instance field by reflection, so two events match only when all
 * fifteen fields match.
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

public class FeedItemAction implements Event, GluEvent {

	@Expose
	@NotNull
	private Action action;

	@Expose
	@SerializedName("action_type")
	@NotNull
	private ActionType actionType;

	@Expose
	@SerializedName("action_visible_to_others")
	@NotNull
	private Boolean actionVisibleToOthers;

	@Expose
	@SerializedName("comments_sorted_by")
	@NotNull
	private CommentsSortedBy commentsSortedBy;

	@Expose
	@SerializedName("current_scene")
	@NotNull
	private String currentScene;

	@Expose
	@SerializedName("current_tab")
	@NotNull
	private String currentTab;

	@Expose
	@SerializedName("feed_item_id")
	@NotNull
	private String feedItemId;

	@Expose
	@SerializedName("feed_item_owner_id")
	@NotNull
	private String feedItemOwnerId;

	@Expose
	@SerializedName("item_type")
	@NotNull
	private ItemType itemType;

	@Expose
	@SerializedName("posts_sorted_by")
	@NotNull
	private PostsSortedBy postsSortedBy;

	/**
	 * The JSON key is "re-shared_item_type", with a hyphen among otherwise underscore-only keys,
	 * so consumers must match it exactly.
	 */
	@Expose
	@SerializedName("re-shared_item_type")
	@NotNull
	private ReSharedItemType reSharedItemType;

	@Expose
	@NotNull
	private String topic;

	@Expose
	@SerializedName("topic_language")
	@NotNull
	private String topicLanguage;

	@Expose
	@SerializedName("topic_type")
	@NotNull
	private TopicType topicType;

	@Expose
	@NotNull
	private String url;

	/**
	 * Every nested enum follows one pattern: a label per constant, a static map filled from
	 * values() at class load, and toString returning the label, so INITIATE prints as "Initiate".
	 */
	public enum Action {
		INITIATE("Initiate"),
		INTERACT("Interact");

		private static Map<String, Action> valuesByLabel
			= new HashMap<String, Action>();

		static {
			for (Action action : values()) {
				valuesByLabel.put(action.label, action);
			}
		}

		private final String label;

		Action(final String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * toString gives the spaced label, so CHANGE_COMMENT_SORTING prints as "Change Comment
	 * Sorting" in reflective output.
	 */
	public enum ActionType {
		CHANGE_COMMENT_SORTING("Change Comment Sorting"),
		COMMENT("Comment"),
		LIKE("Like"),
		POST_STORY("Post Story"),
		UNLIKE("Unlike"),
		EXPAND_STORY("Expand Story"),
		PLAY("Play"),
		SAVE_PICTURE("Save Picture"),
		TAP_LINK("Tap Link"),
		GO_TO_TOPIC("Go to Topic"),
		GO_TO_PROFILE("Go to Profile");

		private static Map<String, ActionType> valuesByLabel =
			new HashMap<String, ActionType>();

		static {
			for (ActionType action_type : values()) {
				valuesByLabel.put(action_type.label, action_type);
			}
		}

		private final String label;

		ActionType(final String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	public enum CommentsSortedBy {
		BEST("Best"),
		NEWEST("Newest"),
		NOT_APPLICABLE("Not Applicable");

		private static Map<String, CommentsSortedBy> valuesByLabel
			= new HashMap<String, CommentsSortedBy>();

		static {
			for (CommentsSortedBy comments_sorted_by : values()) {
				valuesByLabel.put(comments_sorted_by.label, comments_sorted_by);
			}
		}

		private final String label;

		CommentsSortedBy(final String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * Shares several labels with ReSharedItemType, such as "Text Post", but the two are separate
	 * types, so a value of one cannot be set into the other's field.
	 */
	public enum ItemType {
		ACHIEVEMENT("Achievement"),
		BANNER("Banner"),
		CHALLENGE("Challenge"),
		STARTED_FOLLOWING("Started Following"),
		GIF_POST("GIF Post"),
		JOINED("Joined"),
		LEVEL("Level"),
		LINK_POST("Link Post"),
		PICTURE_POST("Picture Post"),
		PROFILE_PICTURE_CHANGED("Profile Picture Changed"),
		TEXT_POST("Text Post"),
		TITLE("Title"),
		WALLPAPER_CHANGED("Wallpaper Changed"),
		RE_SHARE("Re-Share"),
		STARTED_PLAYING("Started Playing");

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

	public enum PostsSortedBy {
		BEST("Best"),
		NEWEST("Newest"),
		NOT_APPLICABLE("Not Applicable");

		private static Map<String, PostsSortedBy> valuesByLabel
			= new HashMap<String, PostsSortedBy>();

		static {
			for (PostsSortedBy posts_sorted_by : values()) {
				valuesByLabel.put(posts_sorted_by.label, posts_sorted_by);
			}
		}

		private final String label;

		PostsSortedBy(final String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	public enum ReSharedItemType {
		TEXT_POST("Text Post"),
		PICTURE_POST("Picture Post"),
		LINK_POST("Link Post"),
		GIF_POST("GIF Post"),
		NOT_APPLICABLE("Not Applicable");

		private static Map<String, ReSharedItemType> valuesByLabel
			= new HashMap<String, ReSharedItemType>();

		static {
			for (ReSharedItemType re_shared_item_type : values()) {
				valuesByLabel.put(re_shared_item_type.label, re_shared_item_type);
			}
		}

		private final String label;

		ReSharedItemType(final String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	public enum TopicType {
		NATIVE("Native"),
		USER_GENERATED("User Generated"),
		TV("TV"),
		NETWORK("Network"),
		NOT_APPLICABLE("Not Applicable"),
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

	/**
	 * Setters like this one return void, while setCommentsSortedBy, setTopic, setTopicLanguage and
	 * setTopicType return this, so a call chain can only continue through those four.
	 */
	public void setAction(Action action) {
		this.action = action;
	}

	public void setActionType(ActionType action_type) {
		this.actionType = action_type;
	}

	public void setActionVisibleToOthers(Boolean action_visible_to_others) {
		this.actionVisibleToOthers = action_visible_to_others;
	}

	public FeedItemAction setCommentsSortedBy(
		CommentsSortedBy comments_sorted_by) {
		this.commentsSortedBy = comments_sorted_by;
		return this;
	}

	public void setCurrentScene(String current_scene) {
		this.currentScene = current_scene;
	}

	/**
	 * The only getter in the class; the other fields are read only by reflection, in toString,
	 * hashCode and equals, and by Gson.
	 */
	public String getCurrentTab() {
		return currentTab;
	}

	public void setCurrentTab(String current_tab) {
		this.currentTab = current_tab;
	}

	public void setFeedItemId(String feed_item_id) {
		this.feedItemId = feed_item_id;
	}

	public void setFeedItemOwnerId(String feed_item_owner_id) {
		this.feedItemOwnerId = feed_item_owner_id;
	}

	public void setItemType(ItemType item_type) {
		this.itemType = item_type;
	}

	public void setReSharedItemType(ReSharedItemType re_shared_item_type) {
		this.reSharedItemType = re_shared_item_type;
	}

	public void setPostsSortedBy(PostsSortedBy posts_sorted_by) {
		this.postsSortedBy = posts_sorted_by;
	}

	public FeedItemAction setTopic(String topic) {
		this.topic = topic;
		return this;
	}

	public FeedItemAction setTopicLanguage(String topic_language) {
		this.topicLanguage = topic_language;
		return this;
	}

	public FeedItemAction setTopicType(TopicType topic_type) {
		this.topicType = topic_type;
		return this;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Lists every instance field with its value; enum fields appear as their labels through their
	 * toString.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Hashes all instance fields, so any setter call changes the hash; an event mutated while
	 * stored in a HashSet or as a HashMap key can no longer be found.
	 */
	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	/**
	 * Reflective field-by-field comparison: returns false for null or an unrelated class, and true
	 * only when every field matches, with nulls matching nulls.
	 */
	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
	}
}
