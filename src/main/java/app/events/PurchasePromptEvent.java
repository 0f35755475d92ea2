package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Prompt event in which response, packsOffered and currentScene are required and item is optional.
 * packsOffered starts as an empty list, so an event that never calls withPacksOffered still passes
 * the not-null check, with zero packs.
 */
public class PurchasePromptEvent implements Event, GluEvent
{

    /**
     * The response to the the prompt
     * (Required)
     * 
     */
    @Expose
    @NotNull
    private PurchasePromptEvent.PromptResponse response;
    /**
     * The item being purchased
     * 
     */
    @Expose
    private String item;
    /**
     * The packs offered to the user
     * (Required)
     * 
     */
    @SerializedName("packs_offered")
    @Expose
    @Valid
    @NotNull
    private List<Object> packsOffered = new ArrayList<Object>();
    /**
     * Name of the scene that the player is currently on
     * (Required)
     * 
     */
    @SerializedName("current_scene")
    @Expose
    @NotNull
    private String currentScene;

    /**
     * The response to the the prompt
     * (Required)
     * 
     * @param response
     * @return
     *     A reference to this object.
     */
    public PurchasePromptEvent withResponse(PurchasePromptEvent.PromptResponse response) {
        this.response = response;
        return this;
    }

    /**
     * The item being purchased
     * 
     * @param item
     * @return
     *     A reference to this object.
     */
    public PurchasePromptEvent withItem(String item) {
        this.item = item;
        return this;
    }

    /**
     * The packs offered to the user
     * (Required)
     * 
     * @param packsOffered
     * @return
     *     A reference to this object.
     */
    public PurchasePromptEvent withPacksOffered(List<Object> packsOffered) {
        // Keeps the given list itself, not a copy, so later changes to that list show up in this
        // event. Passing null replaces the empty default and fails @NotNull on validation. @Valid
        // cascades validation into the list's elements.
        this.packsOffered = packsOffered;
        return this;
    }

    /**
     * Name of the scene that the player is currently on
     * (Required)
     * 
     * @param currentScene
     * @return
     *     A reference to this object.
     */
    public PurchasePromptEvent withCurrentScene(String currentScene) {
        this.currentScene = currentScene;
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
        // packsOffered is compared with List.equals, so the same packs in a different order make
        // two events unequal.
        return EqualsBuilder.reflectionEquals(this, o1);
    }


    /**
     * The response to the the prompt
     * 
     */
    public static enum PromptResponse
    {

        /**
         * Labels such as "Go to Store" and "Buy Gem Pack" contain spaces, so toString returns the
         * label rather than the constant name.
         */
        DISMISS("Dismiss"),
        GO_TO_STORE("Go to Store"),
        BUY_GEM_PACK("Buy Gem Pack"),
        BUY_COIN_PACK("Buy Coin Pack"),
        BUY_TICKET_PACK("Buy Ticket Pack");
        private final String label;
        private static Map<String, PurchasePromptEvent.PromptResponse> byLabel;

        static {
            // Filled once all five constants exist. The labels are distinct, so none overwrites
            // another.
            byLabel = new HashMap<String, PurchasePromptEvent.PromptResponse>();
            for (PurchasePromptEvent.PromptResponse levelEnum: PurchasePromptEvent.PromptResponse.values()) {
                byLabel.put(levelEnum.label, levelEnum);
            }
        }

        private PromptResponse(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

}
