/*
 * Declares rotation callbacks: locking, hinting and releasing orientation, feed setup with an
 * adapter, span count and feed events.
 */
package com.solvotec.ui.core.rotation;

import android.support.annotation.NonNull;

public interface RotationSceneHandler {
    void lockOrientation();

    void hintRotation();

    void releaseOrientationLock();

    void setUpSplitFeed(@NonNull RotationSceneAdapter sceneAdapter);

    void setLayoutSpanCount();

    void onRotationInFeed();

    void onStartFeed();
}
