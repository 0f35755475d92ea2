/*
 * Flattens a PromotionalBanner into public fields for display and picks the message and image URL
 * for the current language. The two-argument constructor copies the plain fields and takes the
 * English values as defaults. It then overrides each one with the current language's value when
 * that value is non-null and non-empty. The one-argument constructor stores only the banner.
 */
package com.solvotec.ui.card.iconsrow;

import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;

import app.events.BasePlayer;
import app.events.PromotionalBanner;
import app.events.LocalizedText;

public class BannerDataUi {

	/**
	 * Leaves every field except bannerConfig at null or false, including the translation handler.
	 */
	public BannerDataUi(PromotionalBanner bannerConfig) {
		this.bannerConfig = bannerConfig;
	}

	public BannerDataUi(PromotionalBanner bannerConfig, TranslationHandler translationHandler) {
		this.bannerConfig = bannerConfig;
		this.translationHandler = translationHandler;

		type = bannerConfig.getPromotionalType();
		topicSlug = bannerConfig.getTopicSlug();
		helpshiftID = bannerConfig.getHelpShiftID();
		isHof = bannerConfig.isHof();
		tournamentTitle = bannerConfig.getTitle();
		tournamentType = bannerConfig.getTournamentType();
		winners = bannerConfig.getWinners();

		// Set messages
		if (bannerConfig.getPromotionalMessage() != null) {
			bannerMessage = bannerConfig.getPromotionalMessage().getEn();
		}
		if (bannerConfig.getPromotionalBannerImageURL() != null) {
			imageUrl = bannerConfig.getPromotionalBannerImageURL().getEn();
		}

		// The background color is taken as is, with no per-language choice.
		bgColor = bannerConfig.getBgColor();

		// Override with localized messages
		switch (translationHandler.getCurrentLanguage()) {
			case FRENCH:
				if (bannerConfig.getPromotionalMessage() != null && isValid(bannerConfig.getPromotionalMessage().getFr())) {
					bannerMessage = bannerConfig.getPromotionalMessage().getFr();
				}
				if (bannerConfig.getPromotionalBannerImageURL() != null && isValid(bannerConfig.getPromotionalBannerImageURL().getFr())) {
					imageUrl = bannerConfig.getPromotionalBannerImageURL().getFr();
				}
				break;
			case ENGLISH:
				if (bannerConfig.getPromotionalMessage() != null && isValid(bannerConfig.getPromotionalMessage().getEn())) {
					bannerMessage = bannerConfig.getPromotionalMessage().getEn();
				}
				if (bannerConfig.getPromotionalBannerImageURL() != null && isValid(bannerConfig.getPromotionalBannerImageURL().getEn())) {
					imageUrl = bannerConfig.getPromotionalBannerImageURL().getEn();
				}
				break;
			case SPANISH:
				if (bannerConfig.getPromotionalMessage() != null && isValid(bannerConfig.getPromotionalMessage().getEs())) {
					bannerMessage = bannerConfig.getPromotionalMessage().getEs();
				}
				if (bannerConfig.getPromotionalBannerImageURL() != null && isValid(bannerConfig.getPromotionalBannerImageURL().getEs())) {
					imageUrl = bannerConfig.getPromotionalBannerImageURL().getEs();
				}
				break;
			case PORTUGUESE:
				if (bannerConfig.getPromotionalMessage() != null && isValid(bannerConfig.getPromotionalMessage().getPtBR())) {
					bannerMessage = bannerConfig.getPromotionalMessage().getPtBR();
				}
				if (bannerConfig.getPromotionalBannerImageURL() != null && isValid(bannerConfig.getPromotionalBannerImageURL().getPtBR())) {
					imageUrl = bannerConfig.getPromotionalBannerImageURL().getPtBR();
				}
				break;
			// LATIN_AMERICA reads the Es419 values, separate from the Es values that SPANISH uses.
			case LATIN_AMERICA:
				if (bannerConfig.getPromotionalMessage() != null && isValid(bannerConfig.getPromotionalMessage().getEs419())) {
					bannerMessage = bannerConfig.getPromotionalMessage().getEs419();
				}
				if (bannerConfig.getPromotionalBannerImageURL() != null && isValid(bannerConfig.getPromotionalBannerImageURL().getEs419())) {
					imageUrl = bannerConfig.getPromotionalBannerImageURL().getEs419();
				}
				break;
			case GERMAN:
				if (bannerConfig.getPromotionalMessage() != null && isValid(bannerConfig.getPromotionalMessage().getDe())) {
					bannerMessage = bannerConfig.getPromotionalMessage().getDe();
				}
				if (bannerConfig.getPromotionalBannerImageURL() != null && isValid(bannerConfig.getPromotionalBannerImageURL().getDe())) {
					imageUrl = bannerConfig.getPromotionalBannerImageURL().getDe();
				}
				break;
		}
	}

	/**
	 * Package-private test for accepting a localized value: null and the empty string fail, while
	 * a string of spaces passes.
	 */
	boolean isValid(String str) {
		return str != null && !str.isEmpty();
	}

	public PromotionalBanner bannerConfig;
	public TranslationHandler translationHandler;
	public String bannerMessage;
	public String type;
	public String topicSlug;
	public String helpshiftID;
	public boolean isHof;
	public String bgColor;
	public LocalizedText tournamentTitle;
	public String tournamentType;
	public ArrayList<BasePlayer> winners;
	public String imageUrl;
}
