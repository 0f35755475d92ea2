package com.solvotec.ui.core.misc;

import android.location.Location;

import javax.inject.Inject;

/**
 * Holds a single Location. Each set replaces the previous one.
 */
public class LocationStore {
	/**
	 * Construct the LocationStore
	 */
	@Inject
	public LocationStore() {
	}
	
	private Location location;
	
	/**
	 * Get the location
	 * @return The location
	 */
	public Location getLocation() {
		// Returns null until setLocation has been called.
		return location;
	}
	
    /**
     * Set the location
     *
     * @param location The location
     */
    public void setLocation(Location location) {
        this.location = location;
    }
}
