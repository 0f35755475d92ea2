/*
 * A FrameLayout base that inflates the given layout into itself, then lets the subclass finish
 * building itself in setup. Once a handler is set, the widget hands itself to that handler as its
 * adapter, so the handler can push commands back to the view that reports actions to it.
 */
package com.solvotec.ui.widget.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * The base class for UI widgets.
 * A Widget passes itself as adapter to its {@link BaseWidgetHandler} in order to get commands to update itself.
 *
 */

abstract public class Widget<T extends BaseWidgetHandler, K extends BaseWidgetAdapter> extends FrameLayout {

    /**
     * Null until setHandler is called.
     */
    protected T handler;

    /**
     * Inflating with attachToRoot true makes the layout's views children of this FrameLayout, so
     * setup can find them.
     */
    public Widget(Context context, @LayoutRes int layoutId) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(layoutId, this, true);
        setup(context);
    }

    /**
     * Delegates with a defStyleAttr of 0.
     */
    public Widget(Context context, AttributeSet attrs, @LayoutRes int layoutId) {
        this(context, attrs, 0, layoutId);
    }

    public Widget(Context context, AttributeSet attrs, int defStyleAttr, @LayoutRes int layoutId) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this, true);

        setup(context);
    }

    /**
     * Runs inside the constructors, before subclass field initializers have run, so fields
     * assigned in their declarations are not yet set here.
     */
    protected abstract void setup(Context context);

    /**
     * The unchecked cast to K is checked at run time against BaseWidgetAdapter, the bound of K, so
     * a subclass that doesn't implement it fails here with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public void setHandler(T handler) {
        this.handler = handler;
        this.handler.setWidgetAdapter((K) this);
    }
}
