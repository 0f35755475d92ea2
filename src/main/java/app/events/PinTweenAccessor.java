/*
 * Connects the tween engine to a pin's scale. Tween type 1 maps to the single value MapPin.scale,
 * which MapScene's pop tween drives from its current value toward 1.
 */
package app.events;

import aurelienribon.tweenengine.TweenAccessor;

public class PinTweenAccessor implements TweenAccessor {

	@Override
	public int getValues(Object target, int tweenType, float[] returnValues) {
		return getScale((MapPin) target, tweenType, returnValues);
	}

	@Override
	public void setValues(Object target, int tweenType, float[] newValues) {
		setScale((MapPin) target, tweenType, newValues);
	}

	/**
	 * Returns how many values were written: 1 for type 1. Any other type fails the assertion when
	 * assertions are enabled and otherwise returns -1.
	 */
	public int getScale(MapPin target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case 1:
			returnValues[0] = target.scale;
			return 1;
		}
		assert false;
		return -1;
	}

	public void setScale(MapPin target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case 1:
			target.scale = newValues[0];
			break;
		default:
			assert false;
			break;
		}
	}

}
