/*
 * Holds one daily challenge for display and copies the given values into public fields. Title and
 * description are the exceptions: each is resolved once, at construction, to a single string for
 * the chosen language. Both lookups pick a translation by language and use English for any
 * language not listed. They also fall back to English when the picked text is null or empty.
 */
package com.solvotec.ui.card.dailychallenges.entity;

import com.solvotec.ui.core.translation.Language;

import java.util.Map;

import app.events.ChallengeProgress;
import app.events.ChallengeStatus;
import app.events.ChallengeType;
import app.events.LocalizedText;
import app.events.LocalizedTitle;
import app.events.RewardsConfig;

/**
 * Object use by UI views and containing Daily Challenge Data.
 */
public class DailyChallengeDataUi {

  public Language language;
  public long id;
  public String title;
  public String description;
  public ChallengeStatus status;
  public String iconURL;
  public ChallengeType type;
  public long startTime;
  public long endTime;
  public boolean isRewarded;
  public Map<String, ChallengeProgress> progress;
  public boolean isChallengeCompleted;
  public RewardsConfig rewardsConfig;
  public String topicSlug;

  public DailyChallengeDataUi(Language language, long id, LocalizedTitle localizedTitle,
      LocalizedText localizedDescription, ChallengeStatus status, String iconURL,
      ChallengeType type, long startTime, long endTime, boolean isRewarded,
      Map<String, ChallengeProgress> progress, boolean isChallengeCompleted,
      RewardsConfig rewardsConfig,
      String topicSlug) {
    // Must be assigned before the two lookups below, since both switch on this field; a null
    // language makes the switch throw NullPointerException.
    this.language = language;
    this.id = id;
    // The result is fixed here, so changing language afterwards does not re-translate the title or
    // description.
    this.title = getLocalizedTitle(localizedTitle);
    this.description = getLocalizedDescription(localizedDescription);
    this.status = status;
    this.iconURL = iconURL;
    this.type = type;
    this.startTime = startTime;
    this.endTime = endTime;
    this.isRewarded = isRewarded;
    this.progress = progress;
    this.isChallengeCompleted = isChallengeCompleted;
    this.rewardsConfig = rewardsConfig;
    this.topicSlug = topicSlug;
  }

  private String getLocalizedTitle(LocalizedTitle localizedTitle) {
    String title = localizedTitle.getEn();
    switch (language) {
      case FRENCH:
        title = localizedTitle.getFr();
        break;
      case GERMAN:
        title = localizedTitle.getDe();
        break;
      case SPANISH:
        title = localizedTitle.getEs();
        break;
      case PORTUGUESE:
        title = localizedTitle.getPtBR();
        break;
      case LATIN_AMERICA:
        title = localizedTitle.getEs419();
        break;

    }
    // Example: with language GERMAN and getDe() returning an empty string, this returns getEn().
    // LATIN_AMERICA uses getEs419(), not the SPANISH text.
    return title == null || title.isEmpty() ? localizedTitle.getEn() : title;
  }

  private String getLocalizedDescription(LocalizedText localizedDescription) {
    String description = localizedDescription.getEn();
    switch (language) {
      case FRENCH:
        description = localizedDescription.getFr();
        break;
      case GERMAN:
        description = localizedDescription.getDe();
        break;
      case SPANISH:
        description = localizedDescription.getEs();
        break;
      case PORTUGUESE:
        description = localizedDescription.getPtBR();
        break;
      case LATIN_AMERICA:
        description = localizedDescription.getEs419();
    }
    // Same fallback as the title: a null or empty translation yields the English text, which may
    // itself be null.
    return description == null || description.isEmpty() ? localizedDescription.getEn()
        : description;
  }
}
