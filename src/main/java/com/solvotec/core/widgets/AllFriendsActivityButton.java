/*
 * A button labelled with the show-more string that, when tapped, opens EventsActivity with a null
 * "events json" extra and plays the enter and exit transition. The one- and two-argument
 * constructors chain to the three-argument one, which sets both the label and the click listener.
 */
package com.solvotec.core.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.solvotec.core.R;

import o.EventsActivity;

public class AllFriendsActivityButton extends Button {

    public AllFriendsActivityButton(Context context) {
        this(context, null);
    }

    public AllFriendsActivityButton(Context context, AttributeSet attributeSet) {

        this(context, attributeSet, android.R.attr.buttonStyle);
    }

    public AllFriendsActivityButton(Context context, AttributeSet attributeSet, int defStyle) {

        super(context, attributeSet, defStyle);
        setText(R.string.show_more);

        final Button button = this;
        setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(button.getContext(), EventsActivity.class);
                        intent.putExtra("events json", (String) null);
                        // The transition is set right after startActivity so it applies to this
                        // launch, and it needs the button's context to be an Activity because of
                        // the cast.
                        button.getContext().startActivity(intent);
                        ((Activity)button.getContext()).overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }
        );
    }
}
