/*
 * Handler for the password scene, bound to an EditPasswordAdapter; it adds no methods of its own.
 */
package com.solvotec.ui.settings.password;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface EditPasswordSceneHandler extends BaseSceneHandler<EditPasswordAdapter> {
}
