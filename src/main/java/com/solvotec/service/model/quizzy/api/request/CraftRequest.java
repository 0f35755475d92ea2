/*
 * Carries the JSON body of a craft call, which Gson writes using the three public fields under the
 * names given in their annotations.
 */
package com.solvotec.service.model.quizzy.api.request;

import com.google.gson.annotations.SerializedName;

public class CraftRequest { 

     @SerializedName("quizzieType")
     public String quizzieType;   
     
     @SerializedName("quizzieId")
     public String quizzieId; 
     
     @SerializedName("quizzieTier")
     public int quizzieTier;

    public CraftRequest(String quizzieType, String quizzieId, int quizzieTier) {
        this.quizzieType = quizzieType;
        this.quizzieId = quizzieId;
        this.quizzieTier = quizzieTier;
    }
}
