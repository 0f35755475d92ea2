/*
 * Checked exception carrying only a message; ConnectionStateTracker raises it for connection
 * errors.
 */
package app.events;

public class ChannelAuthException extends Exception {
    public ChannelAuthException(String message) {
        super(message);
    }
}
