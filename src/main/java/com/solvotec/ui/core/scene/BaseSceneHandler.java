package com.solvotec.ui.core.scene;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Scene lifecycle callbacks. The adapter (the scene, of the handler's adapter type T) is never
 * null, but savedInstanceState may be.
 */
public interface BaseSceneHandler<T> {

    void onCreateScene(@NonNull Object adapter, @Nullable Bundle savedInstanceState);

    void onStartScene();

    void onStopScene();

    void onDestroyScene();

    void onSetTopBar();
}
