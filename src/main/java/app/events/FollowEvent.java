/*
 * Records a follow or unfollow of a person or topic, with the item's id, its topic type and
 * language, and the scene and tab where it happened. Every field is @Expose and @NotNull and has a
 * snake_case @SerializedName key. Every setter returns this, so an event can be built in one
 * chained expression. The @NotNull marks are checked only when a validator runs, since no setter
 * rejects null.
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

public class FollowEvent implements Event, GluEvent
{
   @Expose
   @SerializedName("follow_action")
   @NotNull
   private FollowAction followAction;
   @Expose
   @SerializedName("item_id")
   @NotNull
   private String itemId;
   /**
    * Same six constants as FeedItemAction.FeedTopicType, but a separate type declared in another
    * order, so ordinals differ and a value from one class cannot be stored in the other.
    */
   @Expose
   @SerializedName("topic_type")
   @NotNull
   private FollowTopicType topicType;
   @Expose
   @SerializedName("topic_language")
   @NotNull
   private String topicLanguage;
   /**
    * Whether the followed item is a PERSON or a TOPIC; topicType's NOT_APPLICABLE constant gives
    * that field a non-null value when no other topic type fits.
    */
   @Expose
   @SerializedName("item_type")
   @NotNull
   private FollowTargetType itemType;
   @Expose
   @SerializedName("current_scene")
   @NotNull
   private String currentScene;
   @Expose
   @SerializedName("current_tab")
   @NotNull
   private String currentTab;
   
   public static enum FollowAction
   {
      FOLLOW ("Follow"),
      UNFOLLOW ("Unfollow");
      
      /**
       * Filled by the static block once both constants exist, mapping "Follow" to FOLLOW and
       * "Unfollow" to UNFOLLOW.
       */
      private final static Map< String, FollowAction> valuesByLabel = new HashMap< String, FollowAction>();
      
      static {
         for (FollowAction value: FollowAction.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private FollowAction(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   public static enum FollowTargetType
   {
      PERSON ("Person"),
      TOPIC ("Topic");
      
      private final static Map< String, FollowTargetType> valuesByLabel = new HashMap< String, FollowTargetType>();
      
      static {
         for (FollowTargetType value: FollowTargetType.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private FollowTargetType(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   public static enum FollowTopicType
   {
      NATIVE ("Native"),
      USER_GENERATED ("User Generated"),
      NOT_APPLICABLE ("Not Applicable"),
      TV ("TV"),
      NETWORK ("Network"),
      QUIZ_UP_AT_WORK ("SolvoTec at Work");
      
      private final static Map< String, FollowTopicType> valuesByLabel = new HashMap< String, FollowTopicType>();
      
      static {
         for (FollowTopicType value: FollowTopicType.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private FollowTopicType(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   public FollowEvent setCurrentScene(String currentScene)
   {
      this.currentScene = currentScene;
      return this;
   }
   
   public FollowEvent setCurrentTab(String currentTab)
   {
      this.currentTab = currentTab;
      return this;
   }
   
   public FollowEvent setFollowAction(FollowAction followAction)
   {
      this.followAction = followAction;
      return this;
   }
   
   public FollowEvent setItemId(String itemId)
   {
      this.itemId = itemId;
      return this;
   }
   
   public FollowEvent setItemType(FollowTargetType itemType)
   {
      this.itemType = itemType;
      return this;
   }
   
   public FollowEvent setTopicLanguage(String topicLanguage)
   {
      this.topicLanguage = topicLanguage;
      return this;
   }
   
   public FollowEvent setTopicType(FollowTopicType topicType)
   {
      this.topicType = topicType;
      return this;
   }
   
   @Override
   public String toString()
   {
      // Enum fields print through their labels, so an unfollow shows as followAction=Unfollow;
      // unset fields print as <null>.
      return ToStringBuilder.reflectionToString(this);
   }
   
   @Override 
   public int hashCode()
   {
      return HashCodeBuilder.reflectionHashCode(this);
   }
   
   @Override
   public boolean equals(Object other)
   {
      // False for null or an unrelated class; two events are equal only when all seven field
      // values match, with null matching null.
      return EqualsBuilder.reflectionEquals(this, other);
   }
}
