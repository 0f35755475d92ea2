/*
 * Exposes a MapPin's size as one animatable value through ValueAccessor; SIZE is the only handled
 * type.
 */
package com.solvotec.libgdx.core;

import o.ValueAccessor;

public class MapPinAccessor implements ValueAccessor<MapPin> {
	public static final int SIZE = 1;

	/**
	 * Writes size into slot 0 and returns 1, the count of values; any other type trips the assert
	 * and returns -1.
	 */
	@Override public int getValues(MapPin target, int tweenType, float[] returnValues) {
		switch (tweenType) {
			case SIZE: returnValues[0] = target.size; return 1;
			default: assert false; return -1;
		}
	}
	
	@Override public void setValues(MapPin target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case SIZE: target.size = newValues[0]; break;
			default: assert false; break;	
		}
	}

}
