/*
 * Holds a map marker's position, link, label text and file, with a readable debug string.
 */
package com.solvotec.entities.map;

/**
 * Marker on a map
 */
public class MapPoint {
	public float x;
	public float y;
	public String url;
	public String text;
	public String file;

	@Override
	public String toString() {
		// The file field is left out of this string.
		return "MapPoint{" +
				"x=" + x +
				", y=" + y +
				", url='" + url + '\'' +
				", text='" + text + '\'' +
				'}';
	}
}
