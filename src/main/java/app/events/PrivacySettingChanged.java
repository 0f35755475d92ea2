/*
 * Records a privacy toggle being switched: which privacy setting changed and its on/off state
 * before and after. All four fields are @Expose and @NotNull and are written under snake_case
 * keys, and every setter returns this for chaining. Before and after use two separate enums with
 * the same ON and OFF constants, and nothing here requires the two values to differ. toString,
 * hashCode and equals reflect over the four fields.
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

public class PrivacySettingChanged implements Event, GluEvent
{
   @Expose
   @SerializedName("changed_to")
   @NotNull
   private NewState changedTo;
   @Expose
   @SerializedName("changed_from")
   @NotNull
   private PreviousState changedFrom;
   @Expose
   @SerializedName("privacy_type_changed")
   @NotNull
   private PrivacyType privacyTypeChanged;
   @Expose
   @SerializedName("setting_changed")
   @NotNull
   private SettingType settingChanged;
   
   /**
    * Kept apart from PreviousState so a before value cannot be passed to setChangedTo, even though
    * both print "On" or "Off".
    */
   public static enum NewState
   {
      ON ("On"),
      OFF ("Off");
      
      private final static Map< String, NewState> valuesByLabel = new HashMap< String, NewState>();
      
      static {
         for (NewState value: NewState.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private NewState(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   public static enum PreviousState
   {
      ON ("On"),
      OFF ("Off");
      
      private final static Map< String, PreviousState> valuesByLabel = new HashMap< String, PreviousState>();
      
      static {
         for (PreviousState value: PreviousState.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private PreviousState(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   /**
    * Names which toggle changed; for example, PRIVATE_PROFILE prints as "Private Profile".
    */
   public static enum PrivacyType
   {
      DISCOVERABLE ("Discoverable"),
      PRIVATE_PROFILE ("Private Profile"),
      SHOW_AGE ("Show Age");
      
      private final static Map< String, PrivacyType> valuesByLabel = new HashMap< String, PrivacyType>();
      
      static {
         for (PrivacyType value: PrivacyType.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private PrivacyType(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   /**
    * Has the single constant PRIVACY, so settingChanged can only hold PRIVACY or null.
    */
   public static enum SettingType
   {
      PRIVACY ("Privacy");
      
      /**
       * Holds one entry keyed "Privacy", filled by the static block once the constant exists.
       */
      private final static Map< String, SettingType> valuesByLabel = new HashMap< String, SettingType>();
      
      static {
         for (SettingType value: SettingType.values())
            valuesByLabel.put(value.label, value);
      }
      
      private final String label;
      private SettingType(String label) { this.label = label; }
      @Override
      public String toString() { return this.label; }
   }
   
   /**
    * Fluent like every setter here, so an event can be built as new
    * PrivacySettingChanged().setSettingChanged(SettingType.PRIVACY).setPrivacyTypeChanged(PrivacyType.SHOW_AGE).setChangedFrom(PreviousState.OFF).setChangedTo(NewState.ON).
    */
   public PrivacySettingChanged setChangedFrom(PreviousState changedFrom)
   {
      this.changedFrom = changedFrom;
      return this;
   }
   
   public PrivacySettingChanged setChangedTo(NewState changedTo)
   {
      this.changedTo = changedTo;
      return this;
   }
   
   public PrivacySettingChanged setPrivacyTypeChanged(PrivacyType privacyTypeChanged)
   {
      this.privacyTypeChanged = privacyTypeChanged;
      return this;
   }
   
   public PrivacySettingChanged setSettingChanged(SettingType settingChanged)
   {
      this.settingChanged = settingChanged;
      return this;
   }
   
   @Override
   public String toString()
   {
      // For the chain shown above, the output includes changedTo=On, changedFrom=Off,
      // privacyTypeChanged=Show Age and settingChanged=Privacy.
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
      // False for null or an unrelated class; equal only when all four enum fields hold the same
      // constants.
      return EqualsBuilder.reflectionEquals(this, other);
   }
}
