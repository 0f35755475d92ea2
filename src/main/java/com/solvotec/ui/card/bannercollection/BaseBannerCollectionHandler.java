/*
 * Default handler for banner collection cards; its click hook does nothing unless a subclass
 * overrides onBannerClicked.
 */
package com.solvotec.ui.card.bannercollection;

import android.content.Context;

import com.solvotec.ui.core.card.BaseCardHandler;

import java.util.HashMap;

public class BaseBannerCollectionHandler extends BaseCardHandler<BannerCollectionCard> {

    public void onBannerClicked(HashMap<String, String> linkData, Context context) {

    }
}
