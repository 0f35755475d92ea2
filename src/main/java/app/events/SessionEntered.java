/*
 * Records entry into a session, with the scene and tab shown and whether it came through login,
 * signup or update. All three fields are @Expose and @NotNull with snake_case keys.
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

public class SessionEntered implements Event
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
   @SerializedName("enter_through")
   @NotNull
   private EntryMethod enterThrough;
   
   /**
    * Labels are the constant names in Title Case, for example SIGNUP prints as "Signup".
    */
   public static enum EntryMethod
   {
      LOGIN ("Login"),
      SIGNUP ("Signup"),
      UPDATE ("Update");
      
      private final static Map< String, EntryMethod> valuesByLabel = new HashMap< String, EntryMethod>();
      
      static {
         for (EntryMethod value: EntryMethod.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private EntryMethod(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   /**
    * The only event class here whose setters are all void, so its fields cannot be set in a chain;
    * set each one in its own statement.
    */
   public void setCurrentScene(String currentScene)
   {
      this.currentScene = currentScene;
   }
   
   public void setCurrentTab(String currentTab)
   {
      this.currentTab = currentTab;
   }
   
   public void setEnterThrough(EntryMethod enterThrough)
   {
      this.enterThrough = enterThrough;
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
   
   @Override
   public boolean equals(Object other)
   {
      // False for null or an unrelated class; equal only when scene, tab and entry method all
      // match.
      return EqualsBuilder.reflectionEquals(this, other);
   }
}
