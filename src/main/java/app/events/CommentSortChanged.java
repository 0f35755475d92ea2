/*
 * Records one change of comment sort order, with the scene, tab and topic where it happened and
 * the order before and after. Gson writes each field under its @SerializedName key, or under its
 * own name for topic. The @NotNull marks are checked only when a Bean Validation validator runs,
 * since the setters accept null. toString, hashCode and equals reflect over the same five fields.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CommentSortChanged implements Event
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
   @NotNull
   private String topic;
   @Expose
   @SerializedName("changed_to")
   @NotNull
   private NewSortOrder changedTo;
   @Expose
   @SerializedName("changed_from")
   @NotNull
   private PreviousSortOrder changedFrom;
   
   public static enum NewSortOrder
   {
      NEWEST ("Newest"),
      BEST ("Best");
      
      /**
       * Filled by the static block below, which runs after the constants exist, so the map ends up
       * holding "Newest" to NEWEST and "Best" to BEST.
       */
      private final static Map< String, NewSortOrder> valuesByLabel = new HashMap< String, NewSortOrder>();
      
      static {
         for (NewSortOrder value: NewSortOrder.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private NewSortOrder(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   public static enum PreviousSortOrder
   {
      NEWEST ("Newest"),
      BEST ("Best");
      
      private final static Map< String, PreviousSortOrder> valuesByLabel = new HashMap< String, PreviousSortOrder>();
      
      static {
         for (PreviousSortOrder value: PreviousSortOrder.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private PreviousSortOrder(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   /**
    * Only this setter and setChangedTo return this, so a chain must call them before any of the
    * three void setters.
    */
   public CommentSortChanged setChangedFrom(PreviousSortOrder changedFrom)
   {
      this.changedFrom = changedFrom;
      return this;
   }
   
   public CommentSortChanged setChangedTo(NewSortOrder changedTo)
   {
      this.changedTo = changedTo;
      return this;
   }
   
   public void setCurrentScene(String currentScene)
   {
      this.currentScene = currentScene;
   }
   
   public void setCurrentTab(String currentTab)
   {
      this.currentTab = currentTab;
   }
   
   public void setTopic(String topic)
   {
      this.topic = topic;
   }
   
   @Override
   public String toString()
   {
      // Enum fields print through their labels, so a switch from BEST to NEWEST shows
      // changedFrom=Best and changedTo=Newest; unset fields show <null>.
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
      return EqualsBuilder.reflectionEquals(this, other);
   }
}
