// Stand-in for Fabric's Kit (Crashlytics/Fabric SDK, not served): a component that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
