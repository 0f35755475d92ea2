/*
 * A player card variant that inflates the opponent layout in place of the player one, keeping the
 * base class's typefaces and setters.
 */
package com.solvotec.lib.widgets.vsWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.solvotec.core.R;

public class VsOpponentCard extends VsPlayerCard
{
    private Context context;

    public VsOpponentCard(Context context)
    {
        super(context);
        init(context);
    }

    public VsOpponentCard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public VsOpponentCard(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected final void init(Context context)
    {
        // The super constructor already calls this override, so the second call from this class's
        // constructor finds context set and returns instead of inflating twice. The field has no
        // initialiser, so the value set during the super call survives.
        if (this.context != null)
        {
            return;
        }
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_vs_opponent_card, this, true);

        applyTypefaces();
    }
}
