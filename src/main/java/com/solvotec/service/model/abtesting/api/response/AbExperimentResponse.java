/*
 * Response body whose feature_groups JSON array is read into abExperimentInfos as NameGroup
 * entries.
 */
package com.solvotec.service.model.abtesting.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.events.NameGroup;

public class AbExperimentResponse {
    
    @SerializedName("feature_groups")
    public List<NameGroup> abExperimentInfos;
    
}
