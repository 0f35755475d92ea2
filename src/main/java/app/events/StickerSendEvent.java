/*
 * Records a sticker being sent: the current scene, last scene and last tab, a length, the
 * receiver, the relation to the receiver and the sticker id, each mapped to a JSON key. Every
 * field is @NotNull, so an event validated before all seven setters have been given non-null
 * values reports violations. The setters return this, so the object can be built in one chain in
 * any order. equals, hashCode and toString reflect over the fields.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class StickerSendEvent implements Event, GluEvent {

    // region: [Fields]

    @NotNull
    @SerializedName("current_scene")
    @Expose
    private String currentScene;

    @NotNull
    @SerializedName("last_scene")
    @Expose
    private String lastScene;

    @NotNull
    @SerializedName("last_tab")
    @Expose
    private String lastTab;

    /**
     * Must be present and at least 0; being an Integer, it stays null until set, which validation
     * then reports.
     */
    @NotNull
    @DecimalMin(value="0", inclusive=true)
    @Expose
    private Integer length;

    @NotNull
    @Expose
    private String receiver;

    @NotNull
    @SerializedName("relation_with_receiver")
    @Expose
    private RelationWithReceiver relationWithReceiver;

    @NotNull
    @SerializedName("sticker_id")
    @Expose
    private String stickerId;

    // endregion

    // region: [Setters]

    public StickerSendEvent setCurrentScene(String currentScene) {
        this.currentScene = currentScene;

        return this;
    }    

    public StickerSendEvent setLastScene(String lastScene) {
        this.lastScene = lastScene;

        return this;
    }    

    public StickerSendEvent setLastTab(String lastTab) {
        this.lastTab = lastTab;

        return this;
    }    

    public StickerSendEvent setLength(Integer length) {
        // Stores the value as given; -1 is kept here and only rejected by @DecimalMin validation.
        this.length = length;

        return this;
    }    

    public StickerSendEvent setReceiver(String receiver) {
        this.receiver = receiver;

        return this;
    }    

    public StickerSendEvent setRelationWithReceiver(RelationWithReceiver relationWithReceiver) {
        // Stores the enum; its label, for example Not Following, is what toString output shows.
        this.relationWithReceiver = relationWithReceiver;

        return this;
    }    

    public StickerSendEvent setStickerId(String stickerId) {
        this.stickerId = stickerId;

        return this;
    }    

    // endregion

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // region: [Inner Enums]

    public enum RelationWithReceiver {
        // region: [Values]

        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * Two labels, Following and Not Following, so the map has two entries.
         */
        private static Map<String, RelationWithReceiver> BY_LABEL = new HashMap<>();
        static {
            for (RelationWithReceiver constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private RelationWithReceiver(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        // endregion
    }

    // endregion
}
