// Stand-in for Glu central services' web view listener (not served): told how a shown page ended.
package csdk.glucentralservices.webview;

public interface IWebViewListener {
    void onStatusReceived(String status, Throwable error);
}
