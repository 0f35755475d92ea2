/*
 * Records how the user answered an offer of packs: the chosen response, the scene it was shown in,
 * the offered packs as one string, and an optional item. Three fields are @NotNull; item is not,
 * so it may stay null. All setters return this for chaining, and toString, hashCode and equals
 * reflect over the four fields.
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

public class PackOfferPrompt implements Event, GluEvent
{
   @Expose
   @NotNull
   private PackOfferResponse response;
   @Expose
   @SerializedName("current_scene")
   @NotNull
   private String currentScene;
   /**
    * A single String, so any list of packs must be joined into one value by the caller; its format
    * is not checked here.
    */
   @Expose
   @SerializedName("packs_offered")
   @NotNull
   private String packsOffered;
   @Expose
   private String item;
   
   public static enum PackOfferResponse
   {
      DISMISS ("Dismiss"),
      GO_TO_STORE ("Go to Store"),
      BUY_ENERGY_PACK ("Buy Energy Pack");
      
      private final static Map< String, PackOfferResponse> valuesByLabel = new HashMap< String, PackOfferResponse>();
      
      static {
         for (PackOfferResponse value: PackOfferResponse.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private PackOfferResponse(String label) { this.label = label; }
      /**
       * Labels keep spaces and casing, for example GO_TO_STORE prints as "Go to Store".
       */
      @Override
      public String toString() { return this.label; }
   }
   
   public PackOfferPrompt setResponse(PackOfferResponse response)
   {
      this.response = response;
      return this;
   }
   
   public PackOfferPrompt setCurrentScene(String currentScene)
   {
      this.currentScene = currentScene;
      return this;
   }
   
   public PackOfferPrompt setPacksOffered(String packsOffered)
   {
      this.packsOffered = packsOffered;
      return this;
   }
   
   public PackOfferPrompt setItem(String item)
   {
      this.item = item;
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
      // Matches only when all four fields agree, item included, so two prompts that differ only in
      // a null versus a set item are unequal.
      return EqualsBuilder.reflectionEquals(this, other);
   }
}
