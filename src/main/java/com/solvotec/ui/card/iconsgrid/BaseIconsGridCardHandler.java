/*
 * Concrete handler for icon grid cards whose methods do nothing unless overridden. The
 * three-argument onIconClicked drops the title and header and forwards the slug to the
 * one-argument version, so overriding that one covers both.
 */
package com.solvotec.ui.card.iconsgrid;

import android.content.Context;
import android.support.annotation.Nullable;

import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.topiclist.TopicListType;

import java.util.HashMap;

public class BaseIconsGridCardHandler extends BaseCardHandler<IconsGridCard>{

    public void onIconClicked(String slug) {

    }
    public void onIconClicked(String slug,String title, String headerContent) {
        onIconClicked(slug);
    }
    public void onSeeMoreClicked(@Nullable HashMap<String, String> topicViewSourceMap, @Nullable TopicListType.Type topicListType, Context context) {

    }

}
