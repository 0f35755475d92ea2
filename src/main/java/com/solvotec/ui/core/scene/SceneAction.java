/*
 * Marks a Bundle with a scene action under the SCENE_ACTION key and reads that action back from an
 * Intent. The builders either make a new Bundle or tag a caller's extras and return that same
 * object, so the caller can chain the result. Reading falls back to NONE when the key is absent,
 * so callers always get a non-null Action.
 */
package com.solvotec.ui.core.scene;

import android.content.Intent;
import android.os.Bundle;

public class SceneAction {

    public static final String SCENE_ACTION = "SCENE_ACTION";

    public static Bundle forceClose() {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(SCENE_ACTION, Action.FORCE_CLOSE);
        return bundle;
    }

    /**
     * The extras must be non-null; this bundle is changed in place and returned, not copied.
     */
    public static Bundle forceClose(Bundle extras) {
        extras.putSerializable(SCENE_ACTION, Action.FORCE_CLOSE);
        return extras;
    }

    public static Bundle unAuthorized() {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(SCENE_ACTION, Action.UNAUTHORIZED);
        return bundle;
    }

    public static Bundle unAuthorized(Bundle extras) {
        extras.putSerializable(SCENE_ACTION, Action.UNAUTHORIZED);
        return extras;
    }

    public static Action getSceneAction(Intent intent) {
        // Without this check a missing extra would give null. The check makes it come back as
        // Action.NONE instead.
        if (intent.hasExtra(SCENE_ACTION)) {
            return (Action) intent.getSerializableExtra(SCENE_ACTION);
        } else {
            return Action.NONE;
        }
    }

    public enum Action {
        FORCE_CLOSE,
        UNAUTHORIZED,
        NONE
    }
}
