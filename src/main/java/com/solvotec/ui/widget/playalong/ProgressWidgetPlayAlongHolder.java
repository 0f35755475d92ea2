/*
 * Holds a fixed row of eight round widgets taken from its inflated layout and fills them from a
 * list of round data. The constructors inflate the layout and collect the widgets in order one to
 * eight. init then hands list item i to widget i, with one shared Picasso instance.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.playalong.entities.ProgressWidgetPlayAlongUi;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProgressWidgetPlayAlongHolder extends LinearLayout {

    /**
     * Size of the row; init rejects any list longer than this.
     */
    public static final int NUMBER_OF_PROGRESS_WIDGETS = 8;

    private List<ProgressWidgetPlayAlong> progressWidgetList;

    public ProgressWidgetPlayAlongHolder(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ProgressWidgetPlayAlongHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ProgressWidgetPlayAlongHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_progress_play_along_holder, this, true);
        // The list order follows the ids progressWidget1 to progressWidget8, which is the order in
        // which init applies the data.
        progressWidgetList = new ArrayList<>();
        progressWidgetList.add((ProgressWidgetPlayAlong) findViewById(R.id.progressWidget1));
        progressWidgetList.add((ProgressWidgetPlayAlong) findViewById(R.id.progressWidget2));
        progressWidgetList.add((ProgressWidgetPlayAlong) findViewById(R.id.progressWidget3));
        progressWidgetList.add((ProgressWidgetPlayAlong) findViewById(R.id.progressWidget4));
        progressWidgetList.add((ProgressWidgetPlayAlong) findViewById(R.id.progressWidget5));
        progressWidgetList.add((ProgressWidgetPlayAlong) findViewById(R.id.progressWidget6));
        progressWidgetList.add((ProgressWidgetPlayAlong) findViewById(R.id.progressWidget7));
        progressWidgetList.add((ProgressWidgetPlayAlong) findViewById(R.id.progressWidget8));
    }

    public void init(Picasso picasso, List<ProgressWidgetPlayAlongUi> dataUiList) {
        // A null list, or one with more than eight items, throws IllegalStateException before any
        // widget is touched.
        if (dataUiList == null || dataUiList.size() > NUMBER_OF_PROGRESS_WIDGETS) {
            throw new IllegalStateException("The dataUi list can't be null and can't be bigger than {@link ProgressWidgetPlayAlongHolder#NUMBER_OF_PROGRESS_WIDGETS}");
        }
        // The loop counts over all eight widgets, not over the list. A shorter list therefore
        // fails at get(i) with IndexOutOfBoundsException after the earlier widgets are filled, so
        // in effect exactly eight items are needed.
        for (int i = 0; i < progressWidgetList.size(); i++) {
            progressWidgetList.get(i).init(picasso, dataUiList.get(i));
        }
    }
}
