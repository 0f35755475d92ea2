// Stand-in for the Glu ads SDK's empty listener (ad service, not served): drops every event.
package csdk.gluads.impl;

import csdk.gluads.IAdvertisingListener;
import csdk.gluads.PlacementEvent;

public final class NullAdvertisingListener implements IAdvertisingListener {
    public static final NullAdvertisingListener INSTANCE = new NullAdvertisingListener();

    @Override
    public void onPlacementEvent(PlacementEvent event) {
    }
}
