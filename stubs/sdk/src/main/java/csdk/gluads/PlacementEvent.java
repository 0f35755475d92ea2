// Stand-in for the Glu ads SDK's placement event (ad service, not served): what happened to which placement.
package csdk.gluads;

import java.util.Map;

public class PlacementEvent {
    public final String type;
    public final String placement;
    public final String name;
    public final Throwable error;
    public final Map<String, Object> extra;

    public PlacementEvent(String type, String placement, String name, Throwable error, Map<String, Object> extra) {
        this.type = type;
        this.placement = placement;
        this.name = name;
        this.error = error;
        this.extra = extra;
    }
}
