/*
 * Marker annotation with no members and default CLASS retention, so reflection cannot see it.
 */
package com.solvotec.ui.annotations;

public @interface VisibleForTesting {
}
