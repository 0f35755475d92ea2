/*
 * Game event that shows an image by url, at which the game can be joined.
 */
package app.events;

public class ShowImageEvent extends GameEvent {
    public static final String TYPE = "show_image";

    public String imageUrl;

    @Override
    public boolean isEventJoinable() {
        return true;
    }
}
