package com.solvotec.ui.topic.entities;

/**
 * A qualified player's rank in a TV topic, from Rank1 (the highest score) to Rank4.
 */
public enum QualifyRankUi {
    Rank1, Rank2, Rank3, Rank4
}
