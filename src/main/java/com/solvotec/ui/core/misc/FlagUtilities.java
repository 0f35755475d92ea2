/*
 * Maps a country code to a drawable named "flag_" plus the lowercased code. It falls back to a
 * default flag when there is no such drawable or the lookup throws.
 */
package com.solvotec.ui.core.misc;

import android.content.Context;

import com.solvotec.ui.core.R;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FlagUtilities {

    private final Context context;

    @Inject
    public FlagUtilities(final Context context) {

        this.context = context;
    }

    public int getFlagAssetIdForCountryCode(String countryCode) {

        try {
            // With Locale.US, "DE" always becomes "flag_de", whatever the device locale's casing
            // rules.
            String flagName = "flag_" + countryCode.toLowerCase(Locale.US);
            int flagId = context.getResources()
                    .getIdentifier(flagName, "drawable", context.getPackageName());

            // getIdentifier returns 0 when no drawable has that name.
            if (flagId == 0) {
                return R.drawable.flag_solvotec;
            } else {
                return flagId;
            }
        } catch (Exception e) {
            // This also covers a null countryCode, which throws in toLowerCase.
            return R.drawable.flag_solvotec;
        }
    }
}
