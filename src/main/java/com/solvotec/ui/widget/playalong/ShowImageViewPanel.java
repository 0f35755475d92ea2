/*
 * Shows a single image: the constructors inflate the panel's layout into itself and keep its image
 * view, and setImage loads a path into that view through a Picasso instance the caller supplies.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.squareup.picasso.Picasso;

public class ShowImageViewPanel extends RelativeLayout {

    private ImageView imageBackground;
    private Context context;

    public ShowImageViewPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ShowImageViewPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowImageViewPanel(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parentView = layoutInflater.inflate(R.layout.play_along_show_image_view_panel, this);
        imageBackground = (ImageView) parentView.findViewById(R.id.image_background);
    }

    /**
     * Each call starts a new Picasso load into the same view. The Picasso instance comes from the
     * caller and is not stored here.
     */
    public void setImage(Picasso picasso, String path) {
        picasso.load(path).into(imageBackground);
    }
}
