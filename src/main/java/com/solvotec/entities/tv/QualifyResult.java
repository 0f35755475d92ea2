/*
 * Game outcomes. Note that Lose serializes and prints as "lost", not "lose", through both the
 * annotation and the id.
 */
package com.solvotec.entities.tv;

import com.google.gson.annotations.SerializedName;

public enum QualifyResult {
    @SerializedName ("won")  Won("won"),
    @SerializedName ("lost") Lose("lost"),
    @SerializedName ("draw") Draw("draw");

    private final String result;

    QualifyResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return result;
    }
}
