/*
 * A settings row whose icon slot holds a ProfilePicture instead of a plain ImageView, so it can
 * show a remote picture loaded through Picasso.
 */
package com.solvotec.ui.widget.settings;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;

import com.solvotec.ui.settings.R;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

public class SettingsProfilePicWidget extends SettingsWidget {

    public SettingsProfilePicWidget(Context context) {
        super(context);
    }

    public SettingsProfilePicWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsProfilePicWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override @LayoutRes protected int getLayoutId() {
        return R.layout.widget_settings_profile;
    }

    public void setProfilePicture(Picasso picasso, String url) {
        // The view is looked up on each call; setIcon below also runs from the base constructor
        // when the icon attribute is set, before this class's constructor body executes.
        ProfilePicture profilePic = (ProfilePicture)findViewById(R.id.icon);
        profilePic.setPicture(picasso, url, -1);
    }

    @Override public void setIcon(int icon) {
        //User profile pic settings has different icon view so default image view from parent impl won't work in this case
        ProfilePicture profilePic = (ProfilePicture)findViewById(R.id.icon);
        profilePic.getProfilePictureView().setImageResource(icon);
        profilePic.setVisibility(VISIBLE);
    }
}
