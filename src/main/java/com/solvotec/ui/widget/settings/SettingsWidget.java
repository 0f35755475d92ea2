/*
 * Base settings row: a RelativeLayout that inflates the layout chosen by getLayoutId, then fills
 * its icon, title, subtitle, divider lines, arrow and error text from XML attributes and setters.
 * Every constructor runs init, which inflates, then calls setupView to look up views, then
 * parseAttributes; subclasses override these hooks and must call super so errorMessage and the
 * base attributes are handled. Because the hooks run inside this constructor, subclass fields with
 * explicit initializers are not yet set when they run. The setters look views up by id on each
 * call, so any layout a subclass returns must contain the ids of the setters it uses.
 */
package com.solvotec.ui.widget.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.settings.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class SettingsWidget extends RelativeLayout {
    /**
     * Values accepted by setLineType and by the settings_line_type attribute; BOTH_LINES applies
     * both of the other two.
     */
    public static final int TOP_LINE = 1;
    public static final int BOTTOM_LINE = 2;
    public static final int BOTH_LINES = 3;
    /**
     * Set by setupView; setError and hideErrorIfNeeded depend on it.
     */
    private TextView errorMessage;

    public SettingsWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SettingsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingsWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attached directly to this view, so the inflated layout's children become children of
        // this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        setupView();
        parseAttributes(context, attrs);
    }

    @LayoutRes protected int getLayoutId() {
        return R.layout.widget_settings;
    }

    protected void setupView() {
        errorMessage = (TextView) findViewById(R.id.error_msg);
    }

    protected void parseAttributes(Context context, AttributeSet attrs) {

        if (isInEditMode() || attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.settings_widget);

        // A missing icon attribute reads as 0, which leaves the icon view as the layout defines
        // it.
        int iconRes = a.getResourceId(R.styleable.settings_widget_settings_icon, 0);
        if (iconRes != 0) {
            setIcon(iconRes);
        }
        // The default of 0 matches no case in setLineType, so the lines keep their layout state.
        setLineType(a.getInt(R.styleable.settings_widget_settings_line_type, 0));
        String name = a.getString(R.styleable.settings_widget_settings_title);

        // A title is applied only when the attribute is present; both branches call setTitle with
        // the same value.
        if (name != null) {
            Log.e("name:", name);
            if (name.contains("about")) {
                setTitle(name);
            } else {
                setTitle(name);
            }
        }

        String subTitle = a.getString(R.styleable.settings_widget_settings_subtitle);
        if (subTitle != null) {
            setSubtitle(subTitle);
        }

        if (a.getBoolean(R.styleable.settings_widget_settings_hide_arrow, false)) {
            hideSeeMoreArrow();
        }

        // Returns the styled attribute array to the pool once all reads are done.
        a.recycle();
    }

    /**
     * For example, 3 from the attribute lengthens the top line and reveals the bottom one, while
     * any value other than 1, 2 or 3 does nothing.
     */
    private void setLineType(int longerBottomLine) {
        switch (longerBottomLine) {
            case 3:
                setTopAndBottomLine();
                break;
            case 1:
                setLongTopLine();
                break;
            case 2:
                setLongBottomLine();
                break;

        }
    }

    public void setLongTopLine() {
        View topLine = findViewById(R.id.top_line);
        // The constructor taking ViewGroup.LayoutParams copies only width and height, so the top
        // line's earlier rules and margins are dropped and only ALIGN_PARENT_LEFT is added.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(topLine.getLayoutParams());
        params.addRule(ALIGN_PARENT_LEFT);
        topLine.setLayoutParams(params);
    }

    public void setTopAndBottomLine() {
        setLongTopLine();
        setLongBottomLine();
    }

    public void setLongBottomLine() {
        View bottomLine = findViewById(R.id.bottom_line);
        bottomLine.setVisibility(VISIBLE);
    }

    public void setIcon(int iconRes) {
        ImageView imageView = (ImageView) findViewById(R.id.icon);
        imageView.setImageResource(iconRes);
        imageView.setVisibility(VISIBLE);
    }

    public void hideIcon(){
        // INVISIBLE keeps the icon's space, so neighbouring views keep their positions.
        findViewById(R.id.icon).setVisibility(INVISIBLE);
    }
    public void showIcon(){
        findViewById(R.id.icon).setVisibility(VISIBLE);
    }


    public void setImage(Picasso picasso, String url, Transformation transformation) {
        // The image is resized to a square of the profile dimension and center-cropped before the
        // transformation runs.
        int size = getResources().getDimensionPixelSize(R.dimen.settings_profile_size);
        ImageView imageView = (ImageView) findViewById(R.id.icon);
        imageView.setVisibility(VISIBLE);

        picasso.load(url).resize(size, size).centerCrop().transform(transformation).into(imageView);
    }

    public void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);

    }

    public void setTitleColorAsHintText(){
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setTextColor(Color.GRAY);
    }

    public void setSubtitle(String subtitle) {
        TextView subtitleView = (TextView) findViewById(R.id.subtitle);
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(subtitle);
    }

    public void hideSeeMoreArrow() {
        findViewById(R.id.see_more_icon).setVisibility(GONE);
    }

    public void setError(String error){
        errorMessage.setVisibility(VISIBLE);
        errorMessage.setText(error);
    }

    public void hideErrorIfNeeded(){
        // Acts only while the error is shown; hiding it also clears the old text.
        if(errorMessage.getVisibility() == VISIBLE){
            errorMessage.setVisibility(GONE);
            errorMessage.setText("");
        }
    }
}
