// Stand-in for the Universal Tween Engine's tween (not served): moves a target's values to the given ones over a duration in seconds.
package aurelienribon.tweenengine;

import java.util.HashMap;
import java.util.Map;

/**
 * The default ease here is linear, unlike the engine's Tween, whose default ease is Quad.INOUT.
 */
public final class Tween extends BaseTween<Tween> {
    private static final int MAX_VALUES = 8;
    private static final Map<Class<?>, TweenAccessor<?>> accessors = new HashMap<>();

    private final Object target;
    private final int type;
    private final float duration;
    private final TweenAccessor<Object> accessor;
    private final float[] startValues = new float[MAX_VALUES];
    private final float[] targetValues = new float[MAX_VALUES];
    private final float[] buffer = new float[MAX_VALUES];
    private TweenEquation equation = new TweenEquation() {
        @Override
        public float compute(float t) {
            return t;
        }
    };
    private int count = -1;
    private float elapsed;

    public static void registerAccessor(Class<?> someClass, TweenAccessor<?> defaultAccessor) {
        accessors.put(someClass, defaultAccessor);
    }

    public static Tween to(Object target, int tweenType, float duration) {
        return new Tween(target, tweenType, duration);
    }

    @SuppressWarnings("unchecked")
    private Tween(Object target, int type, float duration) {
        this.target = target;
        this.type = type;
        this.duration = duration;
        TweenAccessor<?> found = null;
        for (Class<?> c = target.getClass(); c != null && found == null; c = c.getSuperclass()) {
            found = accessors.get(c);
        }
        if (found == null) throw new IllegalArgumentException("No TweenAccessor was found for the target");
        accessor = (TweenAccessor<Object>) found;
    }

    public Tween target(float... values) {
        System.arraycopy(values, 0, targetValues, 0, Math.min(values.length, MAX_VALUES));
        return this;
    }

    public Tween ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    @Override
    protected boolean step(float delta) {
        if (count < 0) count = Math.min(Math.max(accessor.getValues(target, type, startValues), 0), MAX_VALUES);
        elapsed += delta;
        float t = duration <= 0 ? 1 : Math.min(elapsed / duration, 1);
        float progress = t >= 1 ? 1 : equation.compute(t);
        for (int i = 0; i < count; i++) {
            buffer[i] = startValues[i] + (targetValues[i] - startValues[i]) * progress;
        }
        accessor.setValues(target, type, buffer);
        return t >= 1;
    }
}
