/*
 * Shows a profile's display name followed by its age in one text view, along with a country flag
 * image and an online indicator. Name and age are stored separately, and either setter rebuilds
 * the whole text. This keeps each part at its own size, with the age in a light font. The flag is
 * loaded through Picasso with a white bordered transformation and hidden when no resource is
 * given.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.BorderedFlagTransformation;
import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.CustomTypefaceSpan;
import com.solvotec.ui.core.typeface.FontManager;
import com.squareup.picasso.Picasso;

public class ProfileNameView extends RelativeLayout {
    private ImageView flagView;
    private TextView displayNameTv;
    private View onlineView;
    private String nameString;
    private String ageString;
    private float nameStringSize;
    private float ageStringSize;

    public ProfileNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileNameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_profile_name, this, true);
        flagView = (ImageView) findViewById(R.id.flag);
        displayNameTv = (TextView) findViewById(R.id.display_name_label);
        onlineView = findViewById(R.id.online_indicator);
        // Both parts start empty, so the text can be built after only one of the setters has been
        // called.
        ageString = "";
        nameString = "";
        // getDimension returns pixels. The spans are created with dip set to false, so the
        // truncated values are used as pixel sizes.
        ageStringSize = getResources().getDimension(R.dimen.profile_age_text);
        nameStringSize = getResources().getDimension(R.dimen.profile_name_text);
    }

    /**
     * Example: name "Sam" and age "30" give "Sam 30". The name size covers characters 0 to 3, and
     * the age size and light font cover 4 to 6.
     */
    public void setSpannableTextName() {
        SpannableStringBuilder tempString = new SpannableStringBuilder();
        SpannableString displayNameString = new SpannableString(nameString);
        displayNameString.setSpan(new AbsoluteSizeSpan((int) nameStringSize, false), 0, displayNameString.length(), 0);
        tempString.append(displayNameString);
        // The separator space has no size span, so it uses the text view's own size.
        tempString.append(new SpannableString(" "));
        SpannableString ageSpannableString = new SpannableString(ageString);
        ageSpannableString.setSpan(new AbsoluteSizeSpan((int) ageStringSize, false), 0, ageSpannableString.length(), 0);
        ageSpannableString.setSpan(
                new CustomTypefaceSpan(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_LIGHT)), 0,
                ageSpannableString.length(), 0);
        tempString.append(ageSpannableString);
        displayNameTv.setText(tempString, TextView.BufferType.SPANNABLE);
    }

    public void setFlag(Picasso picasso, int flagRes) {
        // Resource id 0 or below means no flag, and the flag view is removed from layout.
        if (flagRes > 0) {
            flagView.setVisibility(VISIBLE);
            float density = getResources().getDisplayMetrics().density;
            // White and the screen density are passed to the transformation along with the flag
            // resource.
            picasso.load(flagRes).transform(new BorderedFlagTransformation(Color.WHITE, density)).into(flagView);
        } else {
            flagView.setVisibility(GONE);
        }
    }

    public void setName(String name) {
        nameString = name;
        setSpannableTextName();
    }

    public void setIsOnline(boolean isOnline) {
        onlineView.setVisibility(isOnline ? VISIBLE : GONE);
    }

    public void setAge(int userAge) {
        // The int becomes its decimal string, so 30 is shown as "30".
        setAge(String.valueOf(userAge));
    }

    public void setAge(String age) {
        // A null age becomes empty, so only the name and a trailing space are shown.
        ageString = age == null ? "" : age;
        setSpannableTextName();
    }
}
