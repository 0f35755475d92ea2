package app.events;

/**
 * A push message with a title and a text, shown as a notification of its own.
 */
public class GpnsMessage extends Notification {
    private String title;
    private String message;
    private boolean handledInApp;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Set once the app has shown the message itself, so it isn't posted again.
     */
    public void setHandledinApp(boolean handledInApp) {
        this.handledInApp = handledInApp;
    }

    @Override
    public boolean handledInApp() {
        return handledInApp;
    }
}
