/*
 * Inflates the end-of-battle layout into this RelativeLayout and shows a percentage as a pyramid
 * image partly covered by a dark filter view, with the number printed beside it. calculatePyramid
 * is the only public method that changes the view after construction.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;

public class PlayAlongEndBattleView extends RelativeLayout {

    private ImageView endBattlePyramid;
    private View endBattlePyramidFilterView;
    private GothamTextView endBattlePyramidPercentageText;

    public PlayAlongEndBattleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PlayAlongEndBattleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayAlongEndBattleView(Context context) {
        super(context);
        init();
    }

    /**
     * Each constructor calls this once. Inflating with this as root attaches the layout's children
     * here, so the lookups below find them.
     */
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view  = mInflater.inflate(R.layout.scene_end_battle, this);
        endBattlePyramidFilterView = ((view.findViewById(R.id.pyramid_progress_dark_filter)));

        endBattlePyramidPercentageText = ((GothamTextView) view.findViewById(R.id.pyramid_progress_percentage));

        endBattlePyramid = ((ImageView) view.findViewById(R.id.pyramid_progress_image_view));
    }

    /**
     * Sizes the filter to cover the part of the pyramid not reached. With a pyramid layout height
     * of 200 and percentage 30, grey is (int)(200 * 0.7) = 140. The filter's layout params must be
     * RelativeLayout.LayoutParams or the cast throws.
     */
    public void calculatePyramid(int percentage) {
        int height = endBattlePyramid.getLayoutParams().height;
        int grey = (int) (height * ((100 - percentage) / 100.0));
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) endBattlePyramidFilterView.getLayoutParams();
        imageParams.height = grey;
        endBattlePyramidFilterView.setLayoutParams(imageParams);
        endBattlePyramidPercentageText.setText(percentage + "%");
    }

}
