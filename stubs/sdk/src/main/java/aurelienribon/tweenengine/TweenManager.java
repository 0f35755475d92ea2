// Stand-in for the Universal Tween Engine's manager (not served): advances its running tweens.
package aurelienribon.tweenengine;

import java.util.ArrayList;
import java.util.List;

public class TweenManager {
    private final List<BaseTween<?>> tweens = new ArrayList<>();

    void add(BaseTween<?> tween) {
        if (!tweens.contains(tween)) tweens.add(tween);
    }

    public void update(float delta) {
        for (BaseTween<?> tween : new ArrayList<>(tweens)) {
            tween.update(delta);
            if (tween.isFinished()) tweens.remove(tween);
        }
    }
}
