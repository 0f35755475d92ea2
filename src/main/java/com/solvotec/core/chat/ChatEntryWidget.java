/*
 * A relative layout for one chat row, with setters that put a message string and a profile bitmap
 * into child views found by id.
 */
package com.solvotec.core.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

public class ChatEntryWidget extends RelativeLayout {

    /**
     * Looks up the message child on every call rather than caching it, so it works once the row's
     * children have been added.
     */
    public void setMessage(String str) {
        ((TextView) findViewById(R.id.message)).setText(str);
    }

    protected ChatEntryWidget() {

        super(null);
    }

    public ChatEntryWidget(Context context) {
        super(context);
    }

    public ChatEntryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProfilePicture(Bitmap bitmap) {
        ((ImageView) findViewById(R.id.profile_picture)).setImageBitmap(bitmap);
    }

}
