/*
 * Feeds an enum's constants to a spinner through BindableAdapter: the constants are read once in
 * the constructor, rows use the platform's spinner layouts, and each row's text comes from
 * getName, which a subclass can override to show other text than the constant's name.
 */
package com.solvotec.ui.core.prefs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lists the constants of an enum in declaration order, each row a TextView showing getName.
 */
public class EnumAdapter<T extends Enum<T>> extends BindableAdapter<T> {
    private final T[] values;

    public EnumAdapter(Context context, Class<T> enumeration) {
        super(context);
        // Declaration order, so position n holds the constant with ordinal n.
        this.values = enumeration.getEnumConstants();
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public T getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, and equals the constant's ordinal.
        return position;
    }

    /**
     * The default shows the constant's name as written in code, e.g. LATIN_AMERICA.
     */
    protected String getName(T item) {
        return item.name();
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(android.R.layout.simple_spinner_item, container, false);
    }

    @Override
    public View newDropDownView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(android.R.layout.simple_spinner_dropdown_item, container, false);
    }

    /**
     * The platform spinner item layouts have a TextView as their root, which makes the cast hold.
     */
    @Override
    public void bindView(T item, int position, View view) {
        ((TextView) view).setText(getName(item));
    }
}
