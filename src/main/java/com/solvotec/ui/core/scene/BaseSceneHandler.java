package com.solvotec.ui.core.scene;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Scene lifecycle callbacks. The adapter is never null, but savedInstanceState may be.
 */
public interface BaseSceneHandler<T> {

    void onCreateScene(@NonNull T adapter, @Nullable Bundle savedInstanceState);

    void onStartScene();

    void onStopScene();

    void onDestroyScene();

    void onSetTopBar();
}
