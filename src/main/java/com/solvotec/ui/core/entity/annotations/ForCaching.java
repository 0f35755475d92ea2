package com.solvotec.ui.core.entity.annotations;

/**
 * Marker annotation for types that are to be cached.
 */
public @interface ForCaching {
}
