/*
 * Checks whether a whole string matches Android's WEB_URL pattern.
 */
package com.solvotec.logic;

import android.util.Patterns;

import javax.inject.Inject;

public class URLValidator {
    @Inject
    public URLValidator() {
    }

    // validation for URLs
    public boolean isValidUrl(String url) {
        // matches() requires the entire string to fit the pattern, and a null url throws
        // NullPointerException.
        return (Patterns.WEB_URL).matcher(url).matches();
    }
}
