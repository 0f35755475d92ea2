/*
 * Comment post; topic and second participant stay null from the base class.
 */
package app.events;

public class CommentPost extends Post<CommentBody> {
}
