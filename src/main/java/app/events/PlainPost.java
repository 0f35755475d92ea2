/*
 * Post with a plain body; it adds no fields of its own.
 */
package app.events;

public class PlainPost extends Post<PostBody> {
}
