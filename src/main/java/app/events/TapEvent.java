/*
 * Collects twenty optional string properties describing a tap, each mapped to its own snake_case
 * JSON key. Every mutator stores one value and returns this, so callers chain as many as they
 * need. The with-, set- and bare-named forms all behave the same way and can be mixed in one
 * chain. No field is required, and only toString is overridden, so equality is by identity.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A tap on a button or element, with what was tapped, where and what it led to. Each caller sets
 * the properties it knows; the rest stay unset.
 */
public class TapEvent implements Event, GluEvent {
    /**
     * Under Gson's default settings a null field is left out of the JSON, so an unset property
     * simply does not appear in the output.
     */
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("navigation_info")
    private String navigationInfo;
    @Expose
    @SerializedName("target")
    private String target;
    @Expose
    @SerializedName("scene")
    private String scene;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("destination")
    private String destination;
    @Expose
    @SerializedName("tap_name")
    private String tapName;
    @Expose
    @SerializedName("tap_location")
    private String tapLocation;
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("button")
    private String button;
    @Expose
    @SerializedName("button_title")
    private String buttonTitle;
    @Expose
    @SerializedName("element")
    private String element;
    /**
     * The key is grp exactly as written. Renaming the field alone keeps the JSON key unchanged,
     * while changing the SerializedName value changes the key.
     */
    @Expose
    @SerializedName("grp")
    private String grp;
    @Expose
    @SerializedName("page")
    private String page;
    @Expose
    @SerializedName("screen")
    private String screen;
    @Expose
    @SerializedName("source")
    private String source;
    /**
     * Mapped to the key type. A later call to setType replaces any earlier value, as with every
     * mutator here.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("bucket_value")
    private String bucketValue;
    @Expose
    @SerializedName("page_id")
    private String pageId;
    @Expose
    @SerializedName("source_name")
    private String sourceName;

    public TapEvent withName(String name) {
        this.name = name;
        return this;
    }

    public TapEvent withNavigationInfo(String navigationInfo) {
        this.navigationInfo = navigationInfo;
        return this;
    }

    public TapEvent withTarget(String target) {
        this.target = target;
        return this;
    }

    public TapEvent withScene(String scene) {
        this.scene = scene;
        return this;
    }

    public TapEvent withLabel(String label) {
        this.label = label;
        return this;
    }

    public TapEvent withDestination(String destination) {
        this.destination = destination;
        return this;
    }

    /**
     * tapName and tapLocation are separate fields from name and element, and setting one does not
     * fill the other.
     */
    public TapEvent withTapName(String tapName) {
        this.tapName = tapName;
        return this;
    }

    public TapEvent withTapLocation(String tapLocation) {
        this.tapLocation = tapLocation;
        return this;
    }

    public TapEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public TapEvent setButton(String button) {
        this.button = button;
        return this;
    }

    public TapEvent setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
        return this;
    }

    public TapEvent setElement(String element) {
        this.element = element;
        return this;
    }

    public TapEvent setGrp(String grp) {
        this.grp = grp;
        return this;
    }

    public TapEvent setPage(String page) {
        this.page = page;
        return this;
    }

    public TapEvent setScreen(String screen) {
        this.screen = screen;
        return this;
    }

    public TapEvent setSource(String source) {
        this.source = source;
        return this;
    }

    public TapEvent setType(String type) {
        this.type = type;
        return this;
    }

    public TapEvent setBucketValue(String bucketValue) {
        this.bucketValue = bucketValue;
        return this;
    }

    /**
     * Named without a with or set prefix, but like the rest it assigns the field and returns this
     * for chaining.
     */
    public TapEvent pageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public TapEvent sourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    /**
     * Lists every field by reflection, nulls included, so the printed form shows all twenty
     * properties whether set or not.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
