// Stand-in for recyclerview-animators' SlideInUpAnimator (not served for the support library): added items rise from below.
package jp.wasabeef.recyclerview.animators;

import android.view.View;

public class SlideInUpAnimator extends SlideInAnimator {
    @Override
    float startOffset(View view) {
        return view.getHeight();
    }
}
