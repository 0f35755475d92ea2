// Stand-in for the Glu ads SDK's kill switch (ad service, not served): which ad networks are switched on; null leaves one on.
package csdk.gluads;

public class KillSwitch {
    public final Boolean tapjoyEnabled;
    public final Boolean fyberEnabled;
    public final Boolean appOnboardEnabled;

    public KillSwitch(Boolean tapjoyEnabled, Boolean fyberEnabled, Boolean appOnboardEnabled) {
        this.tapjoyEnabled = tapjoyEnabled;
        this.fyberEnabled = fyberEnabled;
        this.appOnboardEnabled = appOnboardEnabled;
    }
}
