// Stand-in for the Glu ads SDK's listener (ad service, not served): receives each placement's events.
package csdk.gluads;

public interface IAdvertisingListener {
    void onPlacementEvent(PlacementEvent event);
}
