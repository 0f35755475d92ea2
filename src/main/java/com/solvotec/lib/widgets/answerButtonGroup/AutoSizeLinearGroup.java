/*
 * Keeps the text of every answer label in a linear group at one shared size: the smallest size any
 * of them currently has. On each layout pass, onLayout first collects the AutoFitText views in its
 * subtree, but only while none are cached. Then applyMinTextSize scans them for the minimum and
 * writes it back through forEachLabel. resetTextSize uses the same path to write a fixed dimension
 * instead. Both sizes live in static fields, so every instance of the group shares them.
 */
package com.solvotec.lib.widgets.answerButtonGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.textViews.AutoFitText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o.LabelGroup;

public class AutoSizeLinearGroup extends LinearLayout implements LabelGroup {
    /**
     * Static, and reset to Float.MAX_VALUE at the start of each scan so that any real size
     * replaces it; with no labels it keeps that value and nothing is written.
     */
    private static float minTextSize = Float.MAX_VALUE;
    /**
     * Every constructor reloads this from resources; because the field is static, the value from
     * the last group constructed is the one all groups use.
     */
    private static float nonPictureTextSize;
    /**
     * Stays empty until a layout pass finds AutoFitText views; while it is empty onLayout searches
     * the tree again, so a group with no labels re-scans on every pass.
     */
    private ArrayList autoFitTexts;
    
    public AutoSizeLinearGroup(final Context context) {
        super(context);
        this.autoFitTexts = new ArrayList();
        AutoSizeLinearGroup.nonPictureTextSize = this.getResources().getDimension(R.dimen.answer_size_non_picture);
    }
    
    public AutoSizeLinearGroup(final Context context, final AttributeSet set) {
        super(context, set);
        this.autoFitTexts = new ArrayList();
        AutoSizeLinearGroup.nonPictureTextSize = this.getResources().getDimension(R.dimen.answer_size_non_picture);
    }
    
    public AutoSizeLinearGroup(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.autoFitTexts = new ArrayList();
        AutoSizeLinearGroup.nonPictureTextSize = this.getResources().getDimension(R.dimen.answer_size_non_picture);
    }
    
    @Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        // Runs after the children are placed, so the AutoFitText views have sized their text
        // before the minimum is taken.
        super.onLayout(b, n, n2, n3, n4);
        if (this.autoFitTexts.isEmpty()) {
            // Collect every AutoFitText in the view tree once, breadth-first.
            final ArrayList<View> list = new ArrayList<View>();
            final List<View> list2 = new ArrayList<View>();
            list2.add((View)this);
            while (!list2.isEmpty()) {
                // Removing from the front makes the list a queue, so the group itself is visited
                // first, then its children, then grandchildren.
                final View view = list2.remove(0);
                list.add(view);
                if (view instanceof ViewGroup) {
                    final ViewGroup viewGroup = (ViewGroup)view;
                    for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
                        list2.add(viewGroup.getChildAt(i));
                    }
                }
            }
            final ArrayList autoFitTexts = new ArrayList<AutoFitText>();
            for (final View view2 : list) {
                if (view2 instanceof AutoFitText) {
                    autoFitTexts.add((AutoFitText)view2);
                }
            }
            // Replaced only after the full scan; later layouts reuse this list, so views added
            // afterwards are not picked up.
            this.autoFitTexts = autoFitTexts;
        }
        // Applied on every layout, not just the first, so sizes that shrink after a relayout are
        // passed on to the other labels.
        this.applyMinTextSize();
    }
    
    // Gives all labels the smallest text size currently in the group.
    @Override
    public final void applyMinTextSize() {
        AutoSizeLinearGroup.minTextSize = Float.MAX_VALUE;
        final Iterator<AutoFitText> iterator = (Iterator<AutoFitText>)this.autoFitTexts.iterator();
        while (iterator.hasNext()) {
            // Example: sizes 42, 36 and 40 leave minTextSize at 36, and each label is then set to
            // 36.
            final float textSize = iterator.next().getTextSize();
            if (AutoSizeLinearGroup.minTextSize > textSize) {
                AutoSizeLinearGroup.minTextSize = textSize;
            }
        }
        this.forEachLabel(new LabelGroup.LabelCallback() {
            @Override
            public final void accept(final AutoFitText autoFitText) {
                autoFitText.setTextSize(AutoSizeLinearGroup.minTextSize);
            }
        });
    }
    
    @Override
    public final void resetTextSize() {
        // Writes the fixed non-picture dimension, replacing whatever shared minimum was applied
        // before.
        this.forEachLabel(new LabelGroup.LabelCallback() {
            @Override
            public final void accept(final AutoFitText autoFitText) {
                autoFitText.setTextSize(AutoSizeLinearGroup.nonPictureTextSize);
            }
        });
    }
    
    private void forEachLabel(final LabelGroup.LabelCallback labelCallback) {
        final Iterator<AutoFitText> iterator = (Iterator<AutoFitText>)this.autoFitTexts.iterator();
        while (iterator.hasNext()) {
            // The callback gets the view with id label found from each collected AutoFitText, not
            // the collected view itself; any result that is not an AutoFitText is skipped.
            final View label = iterator.next().findViewById(R.id.label);
            if (!(label instanceof AutoFitText)) {
                continue;
            }
            labelCallback.accept((AutoFitText)label);
        }
    }
}
