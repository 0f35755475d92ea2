/*
 * Holds a card's header text, a translation handler and a mutable list of daily challenge entries.
 */
package com.solvotec.ui.card.dailychallenges.entity;

import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

public class DailyChallengeCardDataUi {
  public String headerContent;
  public TranslationHandler translationHandler;
  public final List<DailyChallengeDataUi> dataUis = new ArrayList<>();
}
