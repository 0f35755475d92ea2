/*
 * Empty interface with no methods, so implementing it only tags a type.
 */
package com.solvotec.logic;

public interface Marker {
}
