/*
 * Holds the win, draw and loss percentages for one statistics entry and lets Android carry them
 * inside a Parcel. The three ints are written and read in the fixed order wins, draws, losses. The
 * widget's setData(StatisticsItemUi) copies these fields into its own state.
 */
package com.solvotec.ui.card.statistics.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticsItemUi implements Parcelable {

    public int winsPercent = 0;
    public int drawsPercent = 0;
    public int lossesPercent = 0;

    public StatisticsItemUi() {
    }

    public StatisticsItemUi(int winsPercent, int drawsPercent, int lossesPercent) {
        setData(winsPercent, drawsPercent, lossesPercent);
    }

    /**
     * Reads in the same order that writeToParcel writes, so reordering either side swaps values on
     * restore.
     */
    public StatisticsItemUi(Parcel in) {
        winsPercent = in.readInt();
        drawsPercent = in.readInt();
        lossesPercent = in.readInt();
    }

    public void setData(int winsPercent, int drawsPercent, int lossesPercent) {
        this.winsPercent = winsPercent;
        this.drawsPercent = drawsPercent;
        this.lossesPercent = lossesPercent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StatisticsItemUi)) {
            return false;
        }

        StatisticsItemUi sui = (StatisticsItemUi) o;

        // Only the three percentages are compared, so two distinct items with the same numbers are
        // equal.
        return winsPercent == sui.winsPercent
                && drawsPercent == sui.drawsPercent
                && lossesPercent == sui.lossesPercent;
    }

    public boolean isEmpty() {
        // Any value below 1, negatives included, counts as absent, as in the widget, which draws a
        // stat only when it is above 0; both (0,0,0) and (-1,0,0) are empty.
        if (winsPercent < 1 && drawsPercent < 1 && lossesPercent < 1) {
            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(winsPercent);
        dest.writeInt(drawsPercent);
        dest.writeInt(lossesPercent);
    }

    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator<StatisticsItemUi>() {
        @Override
        public StatisticsItemUi createFromParcel(Parcel in) {
            return new StatisticsItemUi(in);
        }

        @Override
        public StatisticsItemUi[] newArray(int size) {
            return new StatisticsItemUi[size];
        }
    };
}
