/*
 * Holds a list of wildcard topics, each with its slug, category, name and icon URL. The list
 * starts empty, with capacity 3, and no size limit is enforced.
 */
package com.solvotec.ui.singleplayer.entity;

import java.util.ArrayList;
import java.util.List;

public class WildCardDataUi {
    public List<WildcardUi> wildcards = new ArrayList<>(3);
    public WildCardDataUi() {
    }

    public static class WildcardUi {
        public String topicSlug;
        public String topicCategory;
        public String topicName;
        public String iconUrl;

        public WildcardUi() {}

        public WildcardUi(String topicSlug, String topicCategory, String topicName, String iconUrl) {
            this.topicSlug = topicSlug;
            this.topicCategory = topicCategory;
            this.topicName = topicName;
            this.iconUrl = iconUrl;
        }
    }
}
