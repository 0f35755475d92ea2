package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;

import com.squareup.picasso.Picasso;

/**
 * Base for cards in the popup list. T is the ViewHolder class that the card fills in.
 */
public abstract class PopupNotification<T extends RecyclerView.ViewHolder> {

    /**
     * Populates the view holder with this popup's data, for example by setting click listeners on its buttons.
     *  @param position can be the position to which the card currently is in the card list
     * @param picasso used to load images
     */
    abstract void populateViewHolder(Picasso picasso, T holder, int position);

    /**
     * Tells which ViewHolder kind this card binds. Subclasses return a fixed value, except
     * PermissionPopup, which returns a caller-given one.
     */
    abstract int getViewHolderType();

    /**
     * Subclasses call this from their close buttons. It is public so the popup can also be closed
     * from outside.
     */
    public abstract void onClosePopup();
}
