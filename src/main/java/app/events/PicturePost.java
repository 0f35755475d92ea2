/*
 * Picture post; topic and second participant stay null from the base class.
 */
package app.events;

public class PicturePost extends Post<PictureBody> {
}
