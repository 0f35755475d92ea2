/*
 * Data holder for one topic in a collection. Its snake_case field names let a field-name mapper
 * read keys such as play_count without renaming.
 */
package com.solvotec.entities.topiccollection;

import java.util.List;

public class CollectionTopics {

    public String slug;
    public String name;
    public String path;
    public PrimaryCollection primary_collection;
    public boolean deleted;
    public String update_mark;
    public String new_mark;
    public List<String> published_languages;
    public String banner_name;
    public String description;
    public String icon_url;
    public RankTitles rank_titles;
    public boolean seeking_contributions;
    public int play_count;
}
