/*
 * Fluent builder for an ad tracking event of type T. Each with call sets one attribute and returns
 * the builder for chaining, and build produces the finished event. Device tells a phone from a
 * tablet.
 */
package com.solvotec.logic.ads.tracker;

import com.solvotec.logic.ads.entities.AdContextPlacement;
import com.solvotec.logic.ads.entities.AdUnitSDK;
import com.solvotec.logic.ads.entities.AdUnitType;
import com.solvotec.schemas.Event;

public interface AdEventWrapper<T extends Event> {

    enum Device {
        PHONE(), TABLET()
    }

    AdEventWrapper<T> withPlacement(AdContextPlacement placement);

    AdEventWrapper<T> withName(String tag);

    AdEventWrapper<T> withUnitType(AdUnitType unitType);

    AdEventWrapper<T> withSdk(AdUnitSDK sdk);

    AdEventWrapper<T> withDevice(Device device);

    AdEventWrapper<T> withTag(String tag);

    AdEventWrapper<T> withSource(String source);

    AdEventWrapper<T> withOption(String option, boolean present);

    T build();
}
