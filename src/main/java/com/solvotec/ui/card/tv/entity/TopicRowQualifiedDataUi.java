/*
 * Extends a topic row with qualification details: a check-box state, a qualified-count text, a
 * rank and a play-along phase. Instances travel through Android Parcels. The Parcel constructor
 * must read the superclass fields first and then these four in exactly the order writeToParcel
 * writes them, or every later value is misread.
 */
package com.solvotec.ui.card.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.topic.entities.QualifyRankUi;

import app.events.PlayAlongPhase;

public class TopicRowQualifiedDataUi extends TopicUi {
    public PlayAlongPhase networkBoxState;
    public CheckBoxState checkBoxState;
    public String numberOfQualifiedText;
    public QualifyRankUi qualifyRank;

    public TopicRowQualifiedDataUi(String id, String slug, String headerText, String prizeText, String logoUrl, long showTime, CheckBoxState checkBoxState, String numberOfQualifiedText, QualifyRankUi qualifyRank, PlayAlongPhase networkBoxState, int availableQuestions) {
        super(id, slug, headerText, prizeText, logoUrl, showTime, availableQuestions);
        this.checkBoxState = checkBoxState;
        this.numberOfQualifiedText = numberOfQualifiedText;
        this.qualifyRank = qualifyRank;
        this.networkBoxState = networkBoxState;
    }


    public TopicRowQualifiedDataUi(Parcel in) {
        super(in);

        int checkBoxStateInt = in.readInt();
        // The ordinal maps back to a constant by position, so reordering the constants changes
        // what stored ordinals mean. The -1 sentinel from writeToParcel becomes null, e.g. -1
        // gives null and 1 gives DISQUALIFIED.
        this.checkBoxState = checkBoxStateInt >= 0 ? CheckBoxState.values()[checkBoxStateInt] : null;

        this.numberOfQualifiedText = in.readString();

        String qualifyRankString = in.readString();
        // writeToParcel stores the constant's name(), so valueOf restores the same constant; a
        // null string means no rank was set.
        this.qualifyRank = qualifyRankString != null ? QualifyRankUi.valueOf(qualifyRankString) : null;

        String networkBoxStateString = in.readString();
        this.networkBoxState = networkBoxStateString != null ? PlayAlongPhase.valueOf(networkBoxStateString) : null;
    }


    public enum CheckBoxState {
        QUALIFIED, DISQUALIFIED, NOT_QUALIFIED
    }



    /**
     * Android's required static factory for rebuilding instances from a Parcel; each call
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public TopicRowQualifiedDataUi createFromParcel(Parcel in) {
            return new TopicRowQualifiedDataUi(in);
        }


        @Override
        public TopicRowQualifiedDataUi[] newArray(int size) {
            return new TopicRowQualifiedDataUi[size];
        }
    };
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Same order as the Parcel constructor: superclass fields, then state ordinal (or -1),
        // count text, rank name (or null) and phase name (or null).
        dest.writeInt((checkBoxState == null) ? -1 : checkBoxState.ordinal());

        dest.writeString(this.numberOfQualifiedText);

        dest.writeString(this.qualifyRank != null ? this.qualifyRank.name() : null);

        dest.writeString(this.networkBoxState != null ? this.networkBoxState.name() : null);
    }
}
