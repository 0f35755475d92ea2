// Stand-in for recyclerview-animators' SlideInDownAnimator (not served for the support library): added items drop from above.
package jp.wasabeef.recyclerview.animators;

import android.view.View;

public class SlideInDownAnimator extends SlideInAnimator {
    @Override
    float startOffset(View view) {
        return -view.getHeight();
    }
}
