/*
 * A card showing a player's picture, display name, title and location. Each constructor runs init,
 * which inflates the card layout and then sets typefaces on the three text views. The setters
 * later write into those views by id. Subclasses override init to inflate their own layout, which
 * must contain the same ids.
 */
package com.solvotec.lib.widgets.vsWidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import o.FontLoader;

public class VsPlayerCard extends RelativeLayout
{
    private Context context;

    public VsPlayerCard(Context context)
    {
        super(context);
        init(context);
    }

    public VsPlayerCard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public VsPlayerCard(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from every constructor before any subclass fields are initialised, so an override must
     * not rely on subclass state beyond fields without initialisers.
     */
    protected void init(Context context)
    {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_vs_player_card, this, true);

        applyTypefaces();
    }

    protected final void applyTypefaces()
    {
        // Fonts are loaded only at run time; in edit mode the text views keep the typefaces their
        // layout gives them.
        if(!isInEditMode())
        {
            Context context = getContext();
            TextView tv = (TextView) findViewById(R.id.display_name);
            tv.setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_MEDIUM));
            tv = (TextView) findViewById(R.id.title);
            tv.setTypeface(FontLoader.getTypeface(context,FontLoader.FontFace.GOTHAM_BOOK));
            tv = (TextView) findViewById(R.id.location);
            tv.setTypeface(FontLoader.getTypeface(context,FontLoader.FontFace.GOTHAM_MEDIUM));
        }
    }

    public void setProfilePicture(Bitmap bitmap)
    {
        ImageView iv = (ImageView) findViewById(R.id.profile_picture);
        iv.setImageBitmap(bitmap);

    }

    public void setDisplayName(String display_name)
    {
        TextView tv = (TextView) findViewById(R.id.display_name);
        tv.setText(display_name);
    }

    public void setTitle(String title)
    {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(title);
    }

    public void setCountry(String country)
    {
        TextView tv = (TextView) findViewById(R.id.location);
        // The country follows a fixed label on a second line, so "Norway" shows as "Playing From",
        // then "Norway" below it.
        tv.setText("Playing From\n" + country);
    }

}
