/*
 * Mutable holder for a banner card: a final list of BannerDataUi entries created empty, plus a
 * message, an image URL and a translation handler.
 */
package com.solvotec.ui.card.iconsrow;

import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

public class BannerCardDataUi {

	public BannerCardDataUi() {
		dataUis = new ArrayList<>();
	}

	public final List<BannerDataUi> dataUis;
	public String bannerMessage;
	public String imageUrl;
	public TranslationHandler translationHandler;
}
