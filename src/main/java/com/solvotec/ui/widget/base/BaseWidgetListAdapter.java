package com.solvotec.ui.widget.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A Base Data Adapter.
 * A Data Adapter is a class that functions as a source for creation of
 * views. Such adapters should know when to create item views and when to
 * populate data to already built views.
 *
 */
public abstract class BaseWidgetListAdapter<T, K extends View> extends BaseAdapter {

    private Context context;
    private List<T> uiDataList;

    public BaseWidgetListAdapter(Context context, List<T> uiDataList) {
        this.context = context;
        // Copies the caller's list, so later changes to it do not reach the adapter. A null list
        // throws here.
        this.uiDataList = new ArrayList<>(uiDataList.size());
        this.uiDataList.addAll(uiDataList);
    }

    public BaseWidgetListAdapter(Context context) {
        this.context = context;
        this.uiDataList = new ArrayList<>();
    }

    /**
     * Neither addData nor setData notifies the view, so callers must call notifyDataSetChanged.
     */
    public void addData(List<T> uiDataList) {
        this.uiDataList.addAll(uiDataList);
    }

    public void setData(List<T> uiDataList) {
        this.uiDataList.clear();
        this.uiDataList.addAll(uiDataList);
    }

    @Override
    public int getCount() {
        return uiDataList.size();
    }

    @Override
    public T getItem(int position) {
        return uiDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setData.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T uiData = uiDataList.get(position);

        if (convertView == null) {
            return constructView(context, uiData);
        }

        // The cast is unchecked. A recycled view of another type only fails inside a subclass's
        // refreshView.
        return refreshView(context, (K) convertView, uiData);
    }

    @SuppressWarnings("RefusedBequest")
    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself disabled, so the list does not treat items as clickable or
        // selectable.
        return false;
    }

    /**
     * Constructs a {@link View} for the given <code>uiData</code>.
     *
     * @param context the local <code>Context</code> object
     * @param uiData  the data to build the view
     * @return the constructed {@link View}
     */
    protected abstract View constructView(Context context, T uiData);

    /**
     * Updates a <code>convertView</code> with the given <code>uiData</code>.
     *
     * @param context     the local <code>Context</code> object
     * @param convertView the view to update
     * @param uiData      the data to bring to the view
     * @return the received <code>convertView</code> with the new data
     */
    protected abstract View refreshView(Context context, K convertView, T uiData);

}
