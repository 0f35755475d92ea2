// Stand-in for the Universal Tween Engine's elastic easing (not served): overshoots and settles on the end value.
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.TweenEquation;

public abstract class Elastic implements TweenEquation {

    public static final Elastic OUT = new Elastic() {
        @Override
        public float compute(float t) {
            if (t <= 0) return 0;
            if (t >= 1) return 1;
            double period = 0.3;
            return (float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * (2 * Math.PI) / period) + 1);
        }
    };
}
