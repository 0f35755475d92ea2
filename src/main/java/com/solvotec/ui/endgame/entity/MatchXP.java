/*
 * Carries the XP breakdown for one match as six public fields and sends it across Android
 * components as a Parcelable. Fields are written and read in declared order, with xpMultiplier as
 * a double and the rest as ints. total is stored exactly as passed in; nothing here computes it
 * from the other parts.
 */
package com.solvotec.ui.endgame.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class MatchXP implements Parcelable
    {

    public int finishXP;
    public int matchXP;
    public int winXP;
    public double xpMultiplier;
    public int total;
    public int buffIncrement;

    /**
     * Leaves all six fields at zero so callers can assign the public fields directly.
     */
    public MatchXP()
        {

        }

    public MatchXP(int finishXP, int matchXP, int winXP, double xpMultiplier, int total, int buffIncrement)
        {
        this.finishXP = finishXP;
        this.matchXP = matchXP;
        this.winXP = winXP;
        this.xpMultiplier = xpMultiplier;
        this.total = total;
        this.buffIncrement = buffIncrement;
        }

    /**
     * Reads in the same order writeToParcel writes. Changing the order or type of one field
     * without the other misaligns every later field.
     */
    public MatchXP(Parcel in)
        {
        this.finishXP = in.readInt();
        this.matchXP = in.readInt();
        this.winXP = in.readInt();
        this.xpMultiplier = in.readDouble();
        this.total = in.readInt();
        this.buffIncrement = in.readInt();
        }

    public static final Creator CREATOR = new Creator()
        {
        @Override
        public MatchXP createFromParcel(@NonNull Parcel in)
            {
            return new MatchXP(in);
            }

        @NonNull
        @Override
        public MatchXP[] newArray(int size)
            {
            return new MatchXP[size];
            }
        };

    @Override
    public void writeToParcel(Parcel dest, int flags)
        {
        dest.writeInt(finishXP);
        dest.writeInt(matchXP);
        dest.writeInt(winXP);
        // Written with writeDouble, so the reader must use readDouble at this same position.
        dest.writeDouble(xpMultiplier);
        dest.writeInt(total);
        dest.writeInt(buffIncrement);
        }

    @Override
    public int describeContents()
        {
        return 0;
        }

    }
