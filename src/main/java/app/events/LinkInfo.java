/*
 * Link target described by a slug, an href, a type string and an id, all held in public fields.
 */
package app.events;

public class LinkInfo {
    public String slug;

    public String href;

    public String type;

    public String id;
}
