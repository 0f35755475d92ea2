/*
 * A titled section with an id that holds a list of HomeWidget entries.
 */
package app.events;

import java.util.List;

public class WidgetSection {
    public String id;

    public String title;

    public List<HomeWidget> widgets;
}
