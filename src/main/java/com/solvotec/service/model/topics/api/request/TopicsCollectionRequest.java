/*
 * Carries the player's language, country and a collection id; the language argument is stored as
 * playerLocale.
 */
package com.solvotec.service.model.topics.api.request;

public class TopicsCollectionRequest {

	String playerLocale;
	String playerCountry;
	String id;

	public TopicsCollectionRequest(String language, String country, String collectionId) {
		this.playerLocale = language;
		this.playerCountry = country;
		this.id = collectionId;
	}
}
