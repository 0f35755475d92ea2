/*
 * Records a change to a settings toggle: which setting, which privacy option, and its state before
 * and after. Chained setters store each value and return the same instance, and Gson writes the
 * exposed fields under their snake_case keys. All four fields are enums marked @NotNull, so an
 * event passes validation only when every one is set. Equality, hashing and toString walk the
 * fields by reflection, and each enum returns its label from toString.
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

public class EditSettings implements Event, GluEvent {

  /**
   * ChangedFrom and ChangedTo are separate types with the same On and Off labels, so an event
   * where the setting went from On to Off holds ChangedFrom.ON and ChangedTo.OFF.
   */
  @Expose
  @SerializedName("changed_from")
  @NotNull
  private ChangedFrom changedFrom;
  @Expose
  @SerializedName("changed_to")
  @NotNull
  private ChangedTo changedTo;
  @Expose
  @SerializedName("privacy_type_changed")
  @NotNull
  private PrivacyTypeChanged privacyTypeChanged;
  @Expose
  @SerializedName("setting_changed")
  @NotNull
  private SettingChanged settingChanged;

  /**
   * Each setter stores the value unchecked and returns this, so new
   * EditSettings().setSettingChanged(SettingChanged.PRIVACY) chains directly into the next setter.
   */
  public EditSettings setChangedFrom(ChangedFrom changedFrom) {
    this.changedFrom = changedFrom;
    return this;
  }

  public EditSettings setChangedTo(ChangedTo changedTo) {
    this.changedTo = changedTo;
    return this;
  }

  public EditSettings setPrivacyTypeChanged(PrivacyTypeChanged privacyTypeChanged) {
    this.privacyTypeChanged = privacyTypeChanged;
    return this;
  }

  public EditSettings setSettingChanged(SettingChanged settingChanged) {
    this.settingChanged = settingChanged;
    return this;
  }

  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  /**
   * Two events are equal only if all four enum fields match, and hashCode uses the same fields.
   */
  public boolean equals(Object o) {
    return EqualsBuilder.reflectionEquals(this, o);
  }

  public static enum PrivacyTypeChanged {

    DISCOVERABLE("Discoverable"),
    PRIVATE_PROFILE("Private Profile"),
    SHOW_AGE("Show Age");
    /**
     * Initialized before the static block runs, because static code executes in source order once
     * the constants have been created.
     */
    private static Map<String, PrivacyTypeChanged> byLabel = new HashMap<>();
    private final String label;

    private PrivacyTypeChanged(String label) {
      this.label = label;
    }

    public String toString() {
      return this.label;
    }

    static {
      // Each of the three labels is put once; since they differ, the map ends up with three
      // entries.
      PrivacyTypeChanged[] privacyTypeChangedArr = PrivacyTypeChanged.values();
      for (PrivacyTypeChanged privacyTypeChanged : privacyTypeChangedArr) {
        byLabel.put(privacyTypeChanged.label, privacyTypeChanged);
      }
    }
  }

  public static enum SettingChanged {

    /**
     * PRIVACY is the only constant, so settingChanged can only be PRIVACY or null.
     */
    PRIVACY("Privacy");
    private static Map<String, SettingChanged> byLabel = new HashMap<>();
    private final String label;

    private SettingChanged(String label) {
      this.label = label;
    }

    public String toString() {
      return this.label;
    }

    static {
      SettingChanged[] settingChangedArr = SettingChanged.values();
      for (SettingChanged settingChanged : settingChangedArr) {
        byLabel.put(settingChanged.label, settingChanged);
      }
    }
  }

  public static enum ChangedTo {

    ON("On"),
    OFF("Off");
    private static Map<String, ChangedTo> byLabel = new HashMap<>();
    private final String label;

    private ChangedTo(String label) {
      this.label = label;
    }

    public String toString() {
      return this.label;
    }

    static {
      // Both the On and Off labels go in, one entry each.
      ChangedTo[] changedToArr = ChangedTo.values();
      for (ChangedTo changedTo : changedToArr) {
        byLabel.put(changedTo.label, changedTo);
      }
    }
  }

  public static enum ChangedFrom {

    ON("On"),
    OFF("Off");
    private static Map<String, ChangedFrom> byLabel = new HashMap<>();
    private final String label;

    private ChangedFrom(String label) {
      this.label = label;
    }

    public String toString() {
      return this.label;
    }

    static {
      ChangedFrom[] changedFromArr = ChangedFrom.values();
      for (ChangedFrom changedFrom : changedFromArr) {
        byLabel.put(changedFrom.label, changedFrom);
      }
    }
  }
}
