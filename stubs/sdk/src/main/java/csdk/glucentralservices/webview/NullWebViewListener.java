// Stand-in for Glu central services' empty web view listener (not served): drops every status.
package csdk.glucentralservices.webview;

public final class NullWebViewListener implements IWebViewListener {
    public static final NullWebViewListener INSTANCE = new NullWebViewListener();

    @Override
    public void onStatusReceived(String status, Throwable error) {
    }
}
