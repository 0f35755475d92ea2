/*
 * Declares an empty public class with no members in the tracking package.
 */
package com.solvotec.tracking;

public class EventConstants {
}
