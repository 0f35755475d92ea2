package com.solvotec.ui.router;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @see Router
 *
 * Annotation that defines the type of the scene.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SceneInfo {

    /**
     * Required, with no default. RUNTIME retention lets the scene type be read by reflection.
     */
    NavigationInfo.SceneType value();

}
