/*
 * Describes one user action on a feed item: where it happened, which item and owner, what kind of
 * action and item, how posts and comments were sorted, and the topic it belongs to. All fifteen
 * fields are @Expose and @NotNull, and Gson writes most of them under snake_case keys from
 * @SerializedName. The nested enums supply the allowed values, and several include a
 * NOT_APPLICABLE constant, which gives a field a non-null value when no other constant fits. Some
 * setters are fluent and some are void; toString, hashCode and equals reflect over all fields.
 */
package app.events;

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

public class FeedItemAction implements Event, GluEvent
{
   @Expose
   @SerializedName("current_scene")
   @NotNull
   private String currentScene;
   @Expose
   @SerializedName("current_tab")
   @NotNull
   private String currentTab;
   @Expose
   @SerializedName("feed_item_owner_id")
   @NotNull
   private String feedItemOwnerId;
   @Expose
   @SerializedName("feed_item_id")
   @NotNull
   private String feedItemId;
   @Expose
   @SerializedName("action_type")
   @NotNull
   private ActionType actionType;
   @Expose
   @SerializedName("action_visible_to_others")
   @NotNull
   private Boolean actionVisibleToOthers;
   @Expose
   @SerializedName("item_type")
   @NotNull
   private FeedItemType itemType;
   @Expose
   @NotNull
   private ActionPhase action;
   @Expose
   @SerializedName("posts_sorted_by")
   @NotNull
   private PostsSortOrder postsSortedBy;
   @Expose
   @NotNull
   private String url;
   @Expose
   @SerializedName("topic_language")
   @NotNull
   private String topicLanguage;
   @Expose
   @NotNull
   private String topic;
   @Expose
   @SerializedName("topic_type")
   @NotNull
   private FeedTopicType topicType;
   /**
    * Gson uses the name exactly as given, so this key carries a hyphen, unlike the underscore-only
    * keys of the other fields.
    */
   @Expose
   @SerializedName("re-shared_item_type")
   @NotNull
   private ReSharedItemType reSharedItemType;
   @Expose
   @SerializedName("comments_sorted_by")
   @NotNull
   private CommentsSortOrder commentsSortedBy;
   
   /**
    * NOT_APPLICABLE gives topicType a non-null value for the case where none of the other
    * constants fit.
    */
   public static enum FeedTopicType
   {
      NATIVE ("Native"),
      USER_GENERATED ("User Generated"),
      TV ("TV"),
      NETWORK ("Network"),
      NOT_APPLICABLE ("Not Applicable"),
      QUIZ_UP_AT_WORK ("SolvoTec at Work");
      
      /**
       * One entry per constant keyed by its label, for example "User Generated" to USER_GENERATED,
       * filled by the static block that follows.
       */
      private final static Map< String, FeedTopicType> valuesByLabel = new HashMap< String, FeedTopicType>();
      
      static {
         for (FeedTopicType value: FeedTopicType.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private FeedTopicType(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   /**
    * Its post constants share labels with the matching FeedItemType constants; for example, both
    * TEXT_POST values print "Text Post", but the two enums are distinct types.
    */
   public static enum ReSharedItemType
   {
      TEXT_POST ("Text Post"),
      PICTURE_POST ("Picture Post"),
      LINK_POST ("Link Post"),
      GIF_POST ("GIF Post"),
      NOT_APPLICABLE ("Not Applicable");
      
      private final static Map< String, ReSharedItemType> valuesByLabel = new HashMap< String, ReSharedItemType>();
      
      static {
         for (ReSharedItemType value: ReSharedItemType.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private ReSharedItemType(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   /**
    * Same three constants as CommentsSortOrder, in the same order, but a separate type, so a value
    * of one cannot be assigned to the other's field.
    */
   public static enum PostsSortOrder
   {
      BEST ("Best"),
      NEWEST ("Newest"),
      NOT_APPLICABLE ("Not Applicable");
      
      private final static Map< String, PostsSortOrder> valuesByLabel = new HashMap< String, PostsSortOrder>();
      
      static {
         for (PostsSortOrder value: PostsSortOrder.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private PostsSortOrder(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   /**
    * Labels are Title Case words, for example STARTED_FOLLOWING prints as "Started Following" and
    * RE_SHARE as "Re-Share".
    */
   public static enum FeedItemType
   {
      ACHIEVEMENT ("Achievement"),
      BANNER ("Banner"),
      CHALLENGE ("Challenge"),
      STARTED_FOLLOWING ("Started Following"),
      GIF_POST ("GIF Post"),
      JOINED ("Joined"),
      LEVEL ("Level"),
      LINK_POST ("Link Post"),
      PICTURE_POST ("Picture Post"),
      PROFILE_PICTURE_CHANGED ("Profile Picture Changed"),
      TEXT_POST ("Text Post"),
      TITLE ("Title"),
      WALLPAPER_CHANGED ("Wallpaper Changed"),
      RE_SHARE ("Re-Share"),
      STARTED_PLAYING ("Started Playing");
      
      private final static Map< String, FeedItemType> valuesByLabel = new HashMap< String, FeedItemType>();
      
      static {
         for (FeedItemType value: FeedItemType.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private FeedItemType(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   public static enum CommentsSortOrder
   {
      BEST ("Best"),
      NEWEST ("Newest"),
      NOT_APPLICABLE ("Not Applicable");
      
      private final static Map< String, CommentsSortOrder> valuesByLabel = new HashMap< String, CommentsSortOrder>();
      
      static {
         for (CommentsSortOrder value: CommentsSortOrder.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private CommentsSortOrder(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   /**
    * GO_TO_TOPIC prints as "Go to Topic", with a lower-case "to", so a label cannot be derived
    * mechanically from its constant name.
    */
   public static enum ActionType
   {
      CHANGE_COMMENT_SORTING ("Change Comment Sorting"),
      COMMENT ("Comment"),
      LIKE ("Like"),
      POST_STORY ("Post Story"),
      UNLIKE ("Unlike"),
      EXPAND_STORY ("Expand Story"),
      PLAY ("Play"),
      SAVE_PICTURE ("Save Picture"),
      TAP_LINK ("Tap Link"),
      GO_TO_TOPIC ("Go to Topic"),
      GO_TO_PROFILE ("Go to Profile");
      
      private final static Map< String, ActionType> valuesByLabel = new HashMap< String, ActionType>();
      
      static {
         for (ActionType value: ActionType.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private ActionType(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   public static enum ActionPhase
   {
      INITIATE ("Initiate"),
      INTERACT ("Interact");
      
      private final static Map< String, ActionPhase> valuesByLabel = new HashMap< String, ActionPhase>();
      
      static {
         for (ActionPhase value: ActionPhase.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private ActionPhase(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   /**
    * Unlike setCommentsSortedBy and the three topic setters, this and the other void setters
    * return nothing, so a chain of calls has to end at the first of them.
    */
   public void setAction(ActionPhase action)
   {
      this.action = action;
   }
   
   public void setActionType(ActionType actionType)
   {
      this.actionType = actionType;
   }
   
   public void setActionVisibleToOthers(Boolean actionVisibleToOthers)
   {
      this.actionVisibleToOthers = actionVisibleToOthers;
   }
   
   /**
    * Returns this, so it chains with setTopic, setTopicLanguage and setTopicType, the other fluent
    * setters of this class.
    */
   public FeedItemAction setCommentsSortedBy(CommentsSortOrder commentsSortedBy)
   {
      this.commentsSortedBy = commentsSortedBy;
      return this;
   }
   
   public void setCurrentScene(String currentScene)
   {
      this.currentScene = currentScene;
   }
   
   /**
    * The only getter; every other field is readable only through toString or reflection.
    */
   public String getCurrentTab()
   {
      return this.currentTab;
   }
   
   public void setCurrentTab(String currentTab)
   {
      this.currentTab = currentTab;
   }
   
   public void setFeedItemId(String feedItemId)
   {
      this.feedItemId = feedItemId;
   }
   
   public void setFeedItemOwnerId(String feedItemOwnerId)
   {
      this.feedItemOwnerId = feedItemOwnerId;
   }
   
   public void setItemType(FeedItemType itemType)
   {
      this.itemType = itemType;
   }
   
   public void setReSharedItemType(ReSharedItemType reSharedItemType)
   {
      this.reSharedItemType = reSharedItemType;
   }
   
   public void setPostsSortedBy(PostsSortOrder postsSortedBy)
   {
      this.postsSortedBy = postsSortedBy;
   }
   
   public FeedItemAction setTopic(String topic)
   {
      this.topic = topic;
      return this;
   }
   
   public FeedItemAction setTopicLanguage(String topicLanguage)
   {
      this.topicLanguage = topicLanguage;
      return this;
   }
   
   public FeedItemAction setTopicType(FeedTopicType topicType)
   {
      this.topicType = topicType;
      return this;
   }
   
   public void setUrl(String url)
   {
      this.url = url;
   }
   
   @Override
   public String toString()
   {
      // Prints the class name followed by every field, with enums shown through their labels, for
      // example actionType=Go to Topic, and null fields as <null>.
      return ToStringBuilder.reflectionToString(this);
   }
   
   @Override 
   public int hashCode()
   {
      // Hashes the same fields that equals compares, so equal events hash alike; changing any
      // field after storing the event in a hash-based set or map changes its hash.
      return HashCodeBuilder.reflectionHashCode(this);
   }
   
   @Override
   public boolean equals(Object other)
   {
      // False for null or for an object of an unrelated class; otherwise true only when every
      // field value equals the matching field of other.
      return EqualsBuilder.reflectionEquals(this, other);
   }
}
