/*
 * Records a tap on a UI element: its text and subtext, the scene and tab, and optional class,
 * method and extra values. Only currentScene and currentTab are @NotNull, and every setter returns
 * this for chaining.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class UiElementTap implements Event, GluEvent
{
   @Expose
   private String text;
   @Expose
   private String subtext;
   @Expose
   @SerializedName("current_scene")
   @NotNull
   private String currentScene;
   @Expose
   @SerializedName("current_tab")
   @NotNull
   private String currentTab;
   @Expose
   @SerializedName("class")
   private String _class;
   @Expose
   private String method;
   @Expose
   private String extra;
   
   public UiElementTap setText(String text)
   {
      this.text = text;
      return this;
   }
   
   public UiElementTap setSubtext(String subtext)
   {
      this.subtext = subtext;
      return this;
   }
   
   public UiElementTap setCurrentScene(String currentScene)
   {
      this.currentScene = currentScene;
      return this;
   }
   
   public UiElementTap setCurrentTab(String currentTab)
   {
      this.currentTab = currentTab;
      return this;
   }
   
   /**
    * Sets _class; the setter's name differs from both the field and its JSON key.
    */
   public UiElementTap setClassName(String className)
   {
      this._class = className;
      return this;
   }
   
   public UiElementTap setMethod(String method)
   {
      this.method = method;
      return this;
   }
   
   public UiElementTap setExtra(String extra)
   {
      this.extra = extra;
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
   
   @Override
   public boolean equals(Object other)
   {
      // False for null or an unrelated class; all seven fields, the optional ones included, must
      // match.
      return EqualsBuilder.reflectionEquals(this, other);
   }
}
