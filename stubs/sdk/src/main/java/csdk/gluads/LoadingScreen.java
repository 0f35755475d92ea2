// Stand-in for the Glu ads SDK's loading screen (ad service, not served): shown while an ad is requested.
package csdk.gluads;

public interface LoadingScreen {
    boolean isInitialized();

    boolean isShowing();

    void show();

    void dismiss();
}
