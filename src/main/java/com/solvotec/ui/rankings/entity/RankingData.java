/*
 * One player's ranking values, plus helpers that format the level and XP as text.
 */
package com.solvotec.ui.rankings.entity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.entity.PlayerUi;

public class RankingData {
    public boolean isLoggedInPlayer;
    public PlayerUi player;
    public int level;
    public int xp;
    public int coins;
    public int highScore;
    public int rank;

    public Spannable getLevelText(TranslationHandler translationHandler) {
        // The level number goes directly after the translated label with no separator.
        Spannable spannable = new SpannableString(translationHandler.translate(R.string.rankings_scene_lvl).toString() +
                level);
        // Shrinks the first three characters to half size. For example, a three-character label
        // followed by level 12 gives five characters with only the label reduced. A text shorter
        // than three characters would make this range invalid.
        spannable.setSpan(new RelativeSizeSpan(0.5f), 0, 3, 0);
        return spannable;
    }

    public String getXpText(TranslationHandler translationHandler) {
        // Abbreviation is handled entirely by the translation handler's format helper.
        return translationHandler.getFormatHelper().toTextWithAbbreviation(xp);
    }
}
