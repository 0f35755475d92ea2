/*
 * Topic metadata in public snake_case fields such as play_count and rank_titles, so a name-based
 * mapper needs matching keys.
 */
package app.events;

import java.util.List;

public class TopicDetails {

	public String slug;
	public String name;
	public String path;
    public boolean deleted;
	public String new_mark;
	public String update_mark;
	public String description;
	public String banner_name;

	public CollectionRef primary_collection;
	public List<String> published_languages;
    public boolean seeking_contributions;
    public int play_count;

    public LevelTitles rank_titles;
    public Icon icon;
    public String icon_url;

    /**
     * Prefers icon.url whenever icon is non-null, even if that url is null; icon_url is read only
     * when icon is absent.
     */
    public String getIconUrl() {
        if (icon != null) {
            return icon.url;
        }
        return icon_url;
    }
}
