package app.events;

public class MapPoint {

    public float x;
    public float y;

    /**
     * The display url for this place
     */
    public String url;

    /**
     * The display text for this place
     */
    public String text;

    public String file;

    /**
     * The file field is left out, so points differing only in file print alike.
     */
    @Override
    public String toString() {
        return "MapPoint{" +
                "x=" + x +
                ", y=" + y +
                ", url='" + url + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
