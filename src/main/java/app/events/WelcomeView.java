/*
 * Welcome widget that inflates widget_welcome into itself and exposes its background image and
 * title text.
 */
package app.events;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.login.R;
import com.solvotec.ui.core.fittextview.TextViewFitter;

public class WelcomeView extends FrameLayout {
    public ImageView background;
    public TextView title;
    private TextViewFitter fitter;

    public WelcomeView(Context context) {
        this(context, null);
    }

    public WelcomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor chains here, so the layout is inflated exactly once whichever constructor
     * the framework uses.
     */
    public WelcomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes this FrameLayout the parent, so findViewById below searches the
        // inflated children.
        inflater.inflate(R.layout.widget_welcome, this, true);
        background = (ImageView) findViewById(R.id.background);
        title = (TextView) findViewById(R.id.title);
        // The fitter is built around the title with the onboarding_welcome_promotext_size_max
        // dimension in pixels.
        fitter = new TextViewFitter(title, getResources().getDimension(R.dimen.onboarding_welcome_promotext_size_max));
    }

    /**
     * Takes a drawable resource id and sets it on the inner ImageView. It is a separate overload
     * from View's setBackground(Drawable).
     */
    public void setBackground(@DrawableRes int i) {
        background.setImageResource(i);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
