/*
 * Avatar with an id, a name and a photo; getPictureUrl returns null when no photo is set.
 */
package app.events;

public class Avatar {
    public String id;
    public String name;
    public Icon profilePhoto;

    public String getPictureUrl() {
        if (profilePhoto == null) {
            return null;
        }
        return profilePhoto.url;
    }

}
