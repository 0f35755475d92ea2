/*
 * Carries three required strings naming a shard, its period and a top-level board. They are set
 * through chained setters and written by Gson under snake_case keys.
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

public class ShardBoardEvent implements Event, GluEvent {
    @Expose
    @SerializedName("shard_name")
    @NotNull
    private String shardName;
    @Expose
    @SerializedName("shard_period")
    @NotNull
    private String shardPeriod;
    /**
     * Serialized as top_lvl_board. Like the other two fields it is free text, so any non-null
     * value passes validation, including an empty string.
     */
    @Expose
    @SerializedName("top_lvl_board")
    @NotNull
    private String topLvlBoard;

    /**
     * Setters can be called in any order and store their argument unchecked, returning this for
     * chaining.
     */
    public ShardBoardEvent setTopLvlBoard(String topLvlBoard) {
        this.topLvlBoard = topLvlBoard;
        return this;
    }

    public ShardBoardEvent setShardName(String shardName) {
        this.shardName = shardName;
        return this;
    }

    public ShardBoardEvent setShardPeriod(String shardPeriod) {
        this.shardPeriod = shardPeriod;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        // Equality compares all three strings reflectively. Because the fields are mutable,
        // changing one while the event sits in a hash-based collection leaves it under its old
        // hash.
        return EqualsBuilder.reflectionEquals(this, o1);
    }

}
