/*
 * Base handler for icon-row cards whose callbacks all do nothing; subclasses override the ones
 * they need.
 */
package com.solvotec.ui.card.iconsrow;

import android.content.Context;
import android.support.annotation.Nullable;

import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.topiclist.TopicListType;

import java.util.HashMap;

public class BaseIconsRowCardHandler extends BaseCardHandler<IconsRowCard> {

	public void onIconClicked(String id) {

	}

	public void onToggleIconClicked(final IconDataUi dataUi) {

	}
	
    public void onSeeMoreClicked(@Nullable HashMap<String,String> queryParams, @Nullable TopicListType.Type type, Context context) {
	}

	/**
	 * Drops the collection id and name and forwards to the one-argument form, so a subclass that
	 * overrides only that form still receives these clicks.
	 */
	public void onIconClicked(String iconId, String collectionId, String collectionName) {
		onIconClicked(iconId);
	}


}
