/*
 * Empty marker interface that declares no members for implementers.
 */
package com.solvotec.schemas;

public interface GluEvent {
}
