/*
 * A contract for initializing, reading and storing a device Location. DEFAULT does nothing: its
 * getLocation always returns null, and setLocation discards the value.
 */
package com.solvotec.logic.location;

import android.content.Context;
import android.location.Location;

public interface LocationHelper {
  static LocationHelper DEFAULT = new LocationHelper() {

    public void initialize(Context context) {
    }

    public Location getLocation() {
      return null;
    }

    public void setLocation(Location location) {

    }
  };

  void initialize(Context context);

  Location getLocation();

  void setLocation(Location location);
}
