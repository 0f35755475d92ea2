// Stand-in for the Universal Tween Engine's callback (not served): told when a tween completes.
package aurelienribon.tweenengine;

public interface TweenCallback {
    int COMPLETE = 0x08;

    void onEvent(int type, BaseTween<?> source);
}
