/*
 * Declares a stateless class with an empty injectable constructor.
 */
package com.solvotec.logic.playalong;

import javax.inject.Inject;

public class PlayAlongShowEventFactory {

    @Inject
    public PlayAlongShowEventFactory() {

    }
}
