// Stand-in for the Universal Tween Engine's easing equation (not served): maps elapsed time 0..1 to progress.
package aurelienribon.tweenengine;

public interface TweenEquation {
    float compute(float t);
}
