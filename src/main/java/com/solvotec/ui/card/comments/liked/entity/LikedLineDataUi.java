/*
 * Carries what the liked-line card needs and moves it through Android parcels: header text, the
 * likers to picture, their total count, a next-page value and a list of person entries. The Parcel
 * constructor reads fields in the order writeToParcel writes them.
 */
package com.solvotec.ui.card.comments.liked.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.card.people.PersonDataUi;
import com.solvotec.ui.core.styles.StyledText;

import java.util.ArrayList;
import java.util.List;

public class LikedLineDataUi implements Parcelable
{
    /**
     * Each entry is one liker the card can picture. The card shows as many as fit and counts the
     * rest against likersQuant.
     */
    public List<ItemDataUi> itemDataUi = new ArrayList<>();
    public List<PersonDataUi> personUiData = new ArrayList<>();
    public StyledText headerContent;
    /**
     * Total number of likers, which can exceed the size of itemDataUi. The card's "+N" label comes
     * from it.
     */
    public int likersQuant;
    public String nextPage;

    public static final Creator CREATOR = new Creator()
    {
        @Override
        public LikedLineDataUi createFromParcel(Parcel parcel)
        {
            return new LikedLineDataUi(parcel);
        }

        @Override
        public LikedLineDataUi[] newArray(int size)
        {
            return new LikedLineDataUi[size];
        }
    };

    /**
     * One liker: a picture URL plus the id and name passed to the handler on click.
     */
    public static class ItemDataUi implements Parcelable
    {
        public String pictureUrl;
        public String playerId;
        public String playerName;

        public static final Creator CREATOR = new Creator()
        {
            @Override
            public ItemDataUi createFromParcel(Parcel parcel)
            {
                return new ItemDataUi(parcel);
            }

            @Override
            public ItemDataUi[] newArray(int size)
            {
                return new ItemDataUi[size];
            }
        };

        public ItemDataUi(String pictureUrl, String playerId, String playerName)
        {
            this.pictureUrl = pictureUrl;
            this.playerId = playerId;
            this.playerName = playerName;
        }

        /**
         * Reads the three strings in the order writeToParcel writes them.
         */
        public ItemDataUi(Parcel parcel)
        {
            pictureUrl = parcel.readString();
            playerId = parcel.readString();
            playerName = parcel.readString();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(pictureUrl);
            dest.writeString(playerId);
            dest.writeString(playerName);
        }

        @Override
        public String toString()
        {
            // playerName is left out of this text.
            return "ItemDataUi\n{\npictureUrl: " + pictureUrl + "\nplayerId: " + playerId + "\n}\n";
        }
    }

    public LikedLineDataUi()
    {
    }

    public LikedLineDataUi(Parcel parcel)
    {
        // Lists are read with the element class's loader so their Parcelable entries can be
        // rebuilt. The order must match writeToParcel: items, header, count, next page, people.
        itemDataUi = parcel.readArrayList(ItemDataUi.class.getClassLoader());
        headerContent = parcel.readParcelable(StyledText.class.getClassLoader());
        likersQuant = parcel.readInt();
        nextPage = parcel.readString();
        personUiData = parcel.readArrayList(PersonDataUi.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeList(itemDataUi);
        // Flags 0 means no special write flags are passed to the header's own writeToParcel.
        dest.writeParcelable(headerContent, 0);
        dest.writeInt(likersQuant);
        dest.writeString(nextPage);
        dest.writeList(personUiData);
    }

    @Override
    public String toString()
    {
        String s = "LikedLineDataUi: \n";
        // Builds the text from each item's toString. headerContent, the counts and the people list
        // are not included.
        for (ItemDataUi item : itemDataUi)
        {
            s += item.toString();
        }

        return s;
    }
}
