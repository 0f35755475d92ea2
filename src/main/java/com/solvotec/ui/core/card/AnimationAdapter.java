/*
 * Declares two card view transitions, one fading in and one fading out.
 */
package com.solvotec.ui.core.card;

public interface AnimationAdapter {

    void fadeIn();

    void fadeOut();
}
