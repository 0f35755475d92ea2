/*
 * Serialized by Gson with the single field under the key "player_id". The setter returns this for
 * chaining, and toString lists the fields by reflection.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Properties of an invite event: the player who sent the invite.
 */
public class InviteEventProperties implements Event, GluEvent {
    @Expose
    @SerializedName("player_id")
    @NotNull
    private String playerId;

    public InviteEventProperties setPlayerId(String playerId) {
        this.playerId = playerId;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
