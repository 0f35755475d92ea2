/*
 * Request body naming a topic slug, a tournament id and a folder id.
 */
package com.solvotec.service.model.singleplayer.api.requests;

import com.google.gson.annotations.SerializedName;

public class BlueRibbonTournamentRequest {

    public String topicSlug;
    /**
     * Only this field is annotated, and its key equals the field name, so this key stays fixed
     * even if a naming policy renames the others.
     */
    @SerializedName("tournamentId")
    public String tournamentId;
    public int folderId;

    public BlueRibbonTournamentRequest(String topicSlug, String tournamentId, int folderId) {
        this.topicSlug = topicSlug;
        this.tournamentId = tournamentId;
        this.folderId = folderId;
    }
}
