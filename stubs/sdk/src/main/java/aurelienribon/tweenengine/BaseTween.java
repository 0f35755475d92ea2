// Stand-in for the Universal Tween Engine's tween base (not served): user data, a completion callback and a manager that runs it.
package aurelienribon.tweenengine;

public abstract class BaseTween<T> {
    private Object userData;
    private TweenCallback callback;
    private boolean finished;

    @SuppressWarnings("unchecked")
    public T setUserData(Object data) {
        userData = data;
        return (T) this;
    }

    public Object getUserData() {
        return userData;
    }

    @SuppressWarnings("unchecked")
    public T setCallback(TweenCallback callback) {
        this.callback = callback;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T start(TweenManager manager) {
        manager.add(this);
        return (T) this;
    }

    boolean isFinished() {
        return finished;
    }

    void update(float delta) {
        if (finished) return;
        if (step(delta)) {
            finished = true;
            if (callback != null) callback.onEvent(TweenCallback.COMPLETE, this);
        }
    }

    // Advances by delta seconds; true once the tween has reached its end.
    protected abstract boolean step(float delta);
}
