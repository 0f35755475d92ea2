/*
 * Forwards identity, user id, numeric values, tag requests and consent prompts to a native PEngine
 * instance. attachActivity creates the engine lazily and must run with a non-null activity before
 * any other call has effect. Until then, or when the native library cannot be loaded, each
 * forwarding method only logs a warning. The paused, active and ready flags are plain state held
 * for callers and are not read by the forwarding methods.
 */
package com.solvotec.logic;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.nordanix.pengine.PEngine;

public class GCSManager {
    public static boolean enabled;

    private Activity activity;
    /**
     * Stays null until attachActivity builds it, and is reset to null if loading the native
     * library fails; every null check below relies on that.
     */
    private PEngine engine = null;
    private GCSListener listener;
    private boolean paused = false;
    private boolean active = true;
    private boolean ready = true;

    public PEngine getEngine() {
        return engine;
    }

    public GCSManager(Application app, GCSListener listener) {
        this.listener = listener;
    }

    public boolean getPaused() {
        return paused;
    }

    public boolean getActive() {
        return active;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Builds the engine only on the first call with a non-null activity, then keeps it bound to
     * whichever activity was passed last; once an engine exists, a later null activity is also
     * passed to SetActivity.
     */
    public void attachActivity(Activity acti) {
        if (acti != null && engine == null) {
            try {
                engine = new PEngine();
                engine.SetActivity(acti);
                engine.CreateGCS();
            } catch (UnsatisfiedLinkError e) {
                Log.w("PENGINE", "PEngine is not available", e);
                engine = null;
            }
        }

        if (activity != acti && engine != null) {
            Log.w("PENGINE", "update activity");
            engine.SetActivity(acti);
        }

        activity = acti;
    }

    /**
     * The label, not the constant name, is what showConsentPopUp sends to the engine, e.g.
     * DEBUG_ALL goes out as debugAll.
     */
    public static enum ConsentType {
        LAUNCH("launch"),
        DEBUG_ALL("debugAll"),
        SETTINGS("settings");

        private final String label;

        ConsentType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }


    public void addIdentity(String ifa, String device_id) {
        if (engine != null) {
            engine.PEngine_AddIdentity(ifa, device_id);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    public void setUserId(String userId) {
        if (engine != null) {
            engine.PEngine_SetUserID(userId);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    public void setLongValue(String astrId, long Value) {
        if (engine != null) {
            engine.PEngine_SetValue(astrId, Value);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    public void setFloatValue(String astrId, float Value) {
        if (engine != null) {
            engine.PEngine_SetValue(astrId, Value);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    public void setGameAge(long ageOfPlayerInDays) {
        setLongValue("qu_gameAge", ageOfPlayerInDays);
    }

    public void setLtv(float amount) {
        setFloatValue("qu_ltv", amount);
    }

    public void fetchTag(String astrId, String defaultResult) {
        if (engine != null) {
            engine.PEngine_GetTag(astrId, defaultResult);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    /**
     * A null consentType throws only once an engine exists, because label is read inside the null
     * check.
     */
    public void showConsentPopUp(GCSManager.ConsentType consentType) {
        if (engine != null) {
            engine.PEngine_ShowConsentPopUp(consentType.label);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }
}
