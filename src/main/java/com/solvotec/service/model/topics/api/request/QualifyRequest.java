/*
 * Request body carrying a battle result, topic slug, score and correct-answer count; the
 * constructor sets these four fields.
 */
package com.solvotec.service.model.topics.api.request;

import app.events.BattleResult;

public class QualifyRequest {

	public BattleResult result;
	public String         topicSlug;
	/**
	 * The constructor never assigns episodeId, so every instance keeps this fixed default.
	 */
	public String         episodeId = "debc9351-57ca-4a6c-8880-fbee7207cbb2";
	public int          score;
	public int          correctAnswers;

	public QualifyRequest(BattleResult battleResult, String slug, int points, int numAnswers) {
		result = battleResult;
		topicSlug = slug;
		score = points;
		correctAnswers = numAnswers;
	}
}
