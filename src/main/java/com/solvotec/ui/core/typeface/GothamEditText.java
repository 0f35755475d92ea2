/*
 * Edit field that takes its font from the gotham_typeface_type XML attribute. It picks one of four
 * Gotham weights through FontManager.
 */
package com.solvotec.ui.core.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.solvotec.ui.core.R;

public class GothamEditText extends EditText {
    public GothamEditText(Context context) {
        // Instances created in code skip attribute parsing and keep the default font unless
        // selectTypeFace is called.
        super(context);
    }

    public GothamEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public GothamEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // In the layout editor's edit mode nothing is read, and the view keeps its default font.
        if (!isInEditMode()) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.gotham_typeface_type);
            // When the attribute is absent, the value 3 applies, which selectTypeFace maps to
            // Gotham Medium.
            int typeFaceType =  typedArray.getInt(R.styleable.gotham_typeface_type_gotham_typeface_type, 3);
            selectTypeFace(typeFaceType);
            typedArray.recycle();
        }
    }

    public void selectTypeFace(int typeface) {
        // Only 0 to 3 are mapped here, fewer than in GothamTextView. Any other value leaves the
        // current typeface unchanged.
        switch (typeface) {
            case 0:
                setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOLD));
                break;
            case 1:
                setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOOK));
                break;
            case 2:
                setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_LIGHT));
                break;
            case 3:
                setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_MEDIUM));
                break;
        }
    }
}
