package com.solvotec.ui.widget.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The base class for endless list adapters.
 * Appends a loading view after the data while more data is available and asks its
 * {@link WidgetEndlessListHandler} for more data when that view is shown.
 *
 */
public abstract class BaseWidgetEndlessListAdapter<T, K extends View> extends BaseWidgetListAdapter<T, K> {

    private View loadingView;
    private boolean isMoreDataAvailable = true;
    private WidgetEndlessListHandler handler;

    public BaseWidgetEndlessListAdapter(Context context, WidgetEndlessListHandler handler, @LayoutRes int loadingLayoutId) {
        super(context);
        setup(context, loadingLayoutId, handler);
    }

    public BaseWidgetEndlessListAdapter(Context context
            , List<T> uiDataList
            , WidgetEndlessListHandler handler
            , @LayoutRes int loadingLayoutId) {

        super(context, uiDataList);
        setup(context, loadingLayoutId, handler);
    }

    private void setup(Context context, @LayoutRes int loadingLayoutId, WidgetEndlessListHandler handler) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent and reused for every binding of the loading row.
        loadingView = inflater.inflate(loadingLayoutId, null);
        this.handler = handler;
    }

    @Override
    public int getCount() {
        int size = super.getCount();

        // The loading row is added only when there is data and more is expected. 10 items with
        // more available gives 11, and an empty list gives 0.
        if (size == 0 || !isMoreDataAvailable) {
            return size;
        }
        return size + 1;
    }

    @Override
    public T getItem(int position) {
        // The loading row has no data item, so it maps to null.
        if (position == super.getCount()) {
            return null;
        }

        return super.getItem(position);
    }

    /**
     * The row at index super.getCount() is the loading row. Binding it asks the handler for more
     * data, so the request repeats each time that row is bound again.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == super.getCount()) {
            handler.requestMoreData();
            return loadingView;
        }
        // and weird case in which ListView recycles the views and it's possible to
        // create a case in which UI doesn't get an extra item (if end of list isn't visible)
        // but loading isn't hidden (because now there's more data to be loaded but
        // previous item was used to display loading).
        if (loadingView.equals(convertView)) {
            // Passing null makes the base build a new item view, so the loading view is never
            // handed to refreshView as a K.
            return super.getView(position, null, parent);
        }
        return super.getView(position, convertView, parent);
    }

    public boolean isMoreDataAvailable() {
        return isMoreDataAvailable;
    }

    public void setMoreDataAvailable(boolean isMoreDataAvailable) {
        this.isMoreDataAvailable = isMoreDataAvailable;
        // forces UI to be updated
        if (!isMoreDataAvailable) {
            // The count shrinks at once, so the list is told in place and drops the loading row
            // on its next pass.
            notifyDataSetChanged();
        }
    }
}
