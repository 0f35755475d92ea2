/*
 * Holds the JSON body of an equip call. Gson serialises the private fields directly under their
 * annotated names, so renaming a field or a getter does not change the JSON. The accessors serve
 * only Java callers.
 */
package com.solvotec.service.model.quizzy.api.request;

import com.google.gson.annotations.SerializedName;

public class EquipRequest {

  @SerializedName("quizzieTier") private int quizzieTier;
  @SerializedName("quizzieId") private String quizzieId;
  @SerializedName("slotId") private String slotId;
  @SerializedName("quizzieType") private String quizzieType;

  /**
   * The argument order is tier, id, slot, type, which differs from CraftRequest's type, id, tier.
   * The three String parameters can be swapped without a compile error.
   */
  public EquipRequest(int quizzieTier, String quizzieId, String slotId, String quizzieType) {
    this.quizzieTier = quizzieTier;
    this.quizzieId = quizzieId;
    this.slotId = slotId;
    this.quizzieType = quizzieType;
  }

  public int getQuizzieTier() {
    return quizzieTier;
  }

  public void setQuizzieTier(int quizzieTier) {
    this.quizzieTier = quizzieTier;
  }

  public String getQuizzieId() {
    return quizzieId;
  }

  public void setQuizzieId(String quizzieId) {
    this.quizzieId = quizzieId;
  }

  public String getSlotId() {
    return slotId;
  }

  public void setSlotId(String slotId) {
    this.slotId = slotId;
  }

  public String getQuizzieType() {
    return quizzieType;
  }

  public void setQuizzieType(String quizzieType) {
    this.quizzieType = quizzieType;
  }

  /**
   * Prints every field for logging, with unset strings appearing as null.
   */
  @Override public String toString() {
    return "EquipRequest [quizzieTier = "
        + quizzieTier
        + ", quizzieId = "
        + quizzieId
        + ", slotId = "
        + slotId
        + ", quizzieType = "
        + quizzieType
        + "]";
  }
}
