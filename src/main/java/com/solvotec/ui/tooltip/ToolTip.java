package com.solvotec.ui.tooltip;

/**
 * A tooltip that a scene can show over its views; MainActivityModule binds it to ShowcaseToolTip.
 */
public interface ToolTip {
}
