// Stand-in for the Glu ads SDK's debug settings (ad service, not served).
package csdk.gluads;

public class DebugSettings {
    public final boolean isToastEnabled;

    public DebugSettings(boolean isToastEnabled) {
        this.isToastEnabled = isToastEnabled;
    }
}
