/*
 * Implements getView and getDropDownView once, so a subclass only supplies its items, how to build
 * a row and how to fill it. Both paths build a view only when the list passes none to reuse, and
 * then bind the item at that position into it. The drop-down steps fall back to the list ones.
 */
package com.solvotec.ui.core.prefs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter that splits making a row's view (newView) from filling it (bindView), and reuses
 * the views it is handed back. Drop-down rows use the same two steps unless overridden.
 */
public abstract class BindableAdapter<T> extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;

    public BindableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public abstract T getItem(int position);

    public abstract View newView(LayoutInflater inflater, int position, ViewGroup container);

    public abstract void bindView(T item, int position, View view);

    /**
     * Final, so every list row goes through newView and bindView.
     */
    @Override
    public final View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            // A view handed back for reuse is bound again without being rebuilt, so bindView must
            // set every part it changes.
            view = newView(inflater, position, container);
        }
        bindView(getItem(position), position, view);
        return view;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup container) {
        if (view == null) {
            view = newDropDownView(inflater, position, container);
        }
        bindDropDownView(getItem(position), position, view);
        return view;
    }

    /**
     * A subclass overrides this to give drop-down rows their own layout.
     */
    public View newDropDownView(LayoutInflater inflater, int position, ViewGroup container) {
        return newView(inflater, position, container);
    }

    public void bindDropDownView(T item, int position, View view) {
        bindView(item, position, view);
    }
}
