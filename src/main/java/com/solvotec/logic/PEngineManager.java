/*
 * Bridges the app to the PEngine library. attach creates the engine once, from the first non-null
 * activity; if the native library fails to load, engine stays null and every wrapper logs a
 * warning instead of forwarding. Values, identities and events go straight to the engine. Tag
 * requests pass this object as the callback, so the replies arrive in onTagRecieved. There they
 * are parsed with Gson by tag name, stored in the player manager, config manager or
 * rvContinueConfig, and the callback is then removed. A "purchaseIAP" custom action starts a store
 * purchase and reports its outcome as toasts, so attach must have supplied an activity and a store
 * flow first.
 */
package com.solvotec.logic;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.nordanix.pengine.OnActionRecieved;
import com.nordanix.pengine.OnTagRecieved;
import com.nordanix.pengine.PEngine;
import com.nordanix.pengine.TagMetaData;
import com.google.gson.Gson;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.pengine.ChargeEnergyConfig;
import com.solvotec.logic.pengine.SpRVContinueConfig;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.R;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.Map;

import app.events.StorePlacement;

import rx.Scheduler;
import rx.Subscriber;

public class PEngineManager implements OnActionRecieved, OnTagRecieved, AdvertisementManager.VgpEventLogger {

    /**
     * Engine key for the friend count, used by setFriendsConnected.
     */
    public static String friendsConnectedKey = "friends_connected";
    public static String usedConsumablesKey = "used_consumables_at_least_once";
    public static String purchasedBoosterKey = "purchased_booster_at_least_once";

    public static boolean consentChecked = false;

    private final SolvotecConfigManager configManager;
    private final Toaster toaster;
    private final Scheduler mainScheduler;
    private TranslationHandler translationHandler;
    private Activity activity;
    private InAppPurchaser storeFlow;
    private PlayerManager playerManager;
    private FeatureAccessHelper shop;
    /**
     * Null until attach builds it, and null again whenever the native library cannot be loaded.
     */
    private PEngine engine = null;
    /**
     * Plain flags set and read through the accessors below; none of the engine calls in this class
     * check them.
     */
    private boolean paused = false;
    private boolean active = true;


    public PEngine getEngine() {
        return engine;
    }

    /**
     * Null until a getRV_SPContinue reply parses, so isRvContinueQualified returns false until
     * then.
     */
    private SpRVContinueConfig rvContinueConfig = null;

    /**
     * Only the long-lived collaborators are taken here; activity, storeFlow and playerManager
     * arrive later through attach, and no engine is created yet.
     */
    public PEngineManager (Application application, FeatureAccessHelper shop, @MainScheduler Scheduler mainScheduler, Toaster toaster, TranslationHandler translationHandler, SolvotecConfigManager solvotecConfigManager) {
        this.shop = shop;
        this.mainScheduler = mainScheduler;
        this.toaster = toaster;
        this.translationHandler = translationHandler;
        configManager = solvotecConfigManager;

    }

    /**
     * Fires the event and then registers this object as the handler for the named action, so later
     * actions come back through onActionRecieved; with no engine both steps are skipped without a
     * log.
     */
    public void triggerEventAndRegister(String event, String action, String params) {
        if(getEngine() != null) {
            getEngine().PEngine_TriggerEvent(event);
            getEngine().PEngine_RegisterCustomActionHandler(action, params, this);
        }
    }

    @Override
    public void onActionRecieved(String s, String s1) {

        // Maps the action name to a phase first. Only "purchaseIAP" maps to 0, so any other name
        // leaves -1 and nothing happens.
        int phase = -1;
        switch (s){
            case "purchaseIAP":
                phase = 0;
                break;
        }

        switch (phase){
            case 0:
                // s1 is passed through unchanged as the purchase's first argument; activity and
                // storeFlow come from the last attach call.
                storeFlow.purchase(s1, activity, StorePlacement.STORE_POPUP);
                // Results are observed on the main scheduler so that the toasts run on the UI
                // thread; each purchaseIAP action adds another subscriber.
                storeFlow.purchaseResults()
                        .observeOn(mainScheduler)
                        .subscribe(new Subscriber<PurchaseResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only PurchaseException carries a result; INVALID_RECEIPT and
                                // SERVER_ERROR each map to their own localized toast, while
                                // SUCCESSFUL arriving as an error is only logged as a warning.
                                if(e instanceof PurchaseException) {
                                    PurchaseException exception = (PurchaseException) e;
                                    switch (exception.getResult()) {
                                        case INVALID_RECEIPT:
                                            Log.e("PENGINE", "Invalid receipt - Purchase failed");
                                            toaster.showToast(activity.getString(R.string.store_validation_error));
                                            break;
                                        case SERVER_ERROR:
                                            Log.e("PENGINE", "Server error - Purchase failed");
                                            toaster.showToast(activity.getString(R.string.store_non_validation_error));
                                            break;
                                        default:
                                            Log.w("PENGINE", "Wrong use on PurchaseException - result: " + exception.getResult());
                                    }
                                } else {
                                    Log.e("PENGINE", "Purchase failed - unknown error", e);
                                }
                            }

                            @Override
                            public void onNext(PurchaseResult result) {
                                // Only SUCCESSFUL shows a toast, the translated claim-gems
                                // headline; failure values arriving through onNext are just
                                // logged.
                                switch (result) {
                                    case SUCCESSFUL:
                                        Log.i("PENGINE", "Purchase Successfull");
                                        toaster.showToast(String.valueOf(translationHandler.translate("[[popup-scene.claim-gems-headline]]")));
                                        break;
                                    default:
                                        Log.w("PENGINE", "Unhandled result case after purchasing");
                                        break;
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void logEvent( String eventTag, String key, String value) { triggerEventAndRegister(eventTag, key, value); }

    public boolean isRvContinueQualified(){
        if(rvContinueConfig != null)
            return rvContinueConfig.isUserQualified;
        return false;
    }

    /**
     * Store items are cleared before the request. Because the reply only sets them when the map is
     * non-empty, an empty or unparsable reply leaves the store empty rather than stale.
     */
    public void requestMysteryBoxes(){
        configManager.clearStoreItems();
        getTag(this, "Get_Mystery_Boxes_Android", "{}" );
    }

    public void requestRvContinue( ){
        getTag(this, "getRV_SPContinue", "{}" );
    }

    /**
     * metaData is parsed first to learn which request the reply belongs to; tags is then parsed
     * into the type for that name. Any exception, such as malformed metadata, is logged at debug
     * level and skips removeTagCallback for that reply.
     */
    @Override
    public void onTagRecieved(String tags, String metaData) {
        try {
            Gson gson = new Gson();
            TagMetaData tagMetaData = gson.fromJson(metaData, TagMetaData.class);
            String name = tagMetaData.getName();

            if ("Energy_System_Applicable".equals(name)) {
                ChargeEnergyConfig result = gson.fromJson(tags, ChargeEnergyConfig.class);
                // playerManager is null before attach; the parsed config is then dropped, but the
                // callback is still removed.
                if ( playerManager != null ) {
                    playerManager.setChargeEnergyConfig(result);
                }
                removeTagCallback("Energy_System_Applicable");
            } else if ("Get_Mystery_Boxes_Android".equals(name)) {
                Map result = null;
                // This inner try keeps a malformed store map from skipping removeTagCallback
                // below.
                try {
                    result = gson.fromJson(tags, Map.class);
                } catch (Exception e) {
                    Log.e("PENGINE", "pengine tag " + e.getMessage());
                }

                if (result != null && result.size() > 0) {
                    configManager.setStoreItems(result);
                }

                removeTagCallback("Get_Mystery_Boxes_Android");
            } else if("getRV_SPContinue".equals(name)){
                SpRVContinueConfig result = gson.fromJson(tags, SpRVContinueConfig.class);
                // A null parse result keeps the previous config instead of clearing it.
                if(result != null)
                    rvContinueConfig = result;
                removeTagCallback("getRV_SPContinue");
            }
        } catch (Exception e) {
            Log.d("PENGINE", e.getMessage());
        }
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setPaused(boolean isPaused) {
        this.paused = isPaused;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The engine is built only while engine is null and activity is non-null, so a call after a
     * failed native load retries creation. On the very first attach this.activity is still null,
     * so SetActivity also runs a second time in the block below.
     */
    public void attach(Activity activity, InAppPurchaser storeFlow, PlayerManager playerManager) {

        if(activity != null && engine == null) {
            try {
                engine = new PEngine();
                engine.SetActivity(activity);
                engine.CreateGCS();
            } catch (UnsatisfiedLinkError e) {
                // Without the engine's native library every call below takes its
                // "not available" path.
                Log.w("PENGINE", "PEngine is not available", e);
                engine = null;
            }
        }
        // When a different activity is attached, the existing engine is repointed to it; a null
        // activity is forwarded too.
        if(this.activity != activity) {
            if(engine != null) {
                Log.w("PENGINE", "update activity");
                engine.SetActivity(activity);
            }
        }
        // All three fields are overwritten on every call, including with null.
        this.activity = activity;
        this.storeFlow = storeFlow;
        this.playerManager = playerManager;
    }

    /**
     * Like every wrapper below, this forwards only when the engine exists; otherwise the value is
     * dropped after a warning, and nothing is queued for a later attach.
     */
    public void addIdentity(String keyName, String value) {
        if(engine != null) {
            engine.PEngine_AddIdentity(keyName, value);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    public void setUserId(String userId) {
        if(engine != null) {
            engine.PEngine_SetUserID(userId);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    public void setStringValue(String key, String value) {
        if(engine != null) {
            engine.PEngine_SetValue(key, value);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    public void setLongValue(String key, long value) {
        if(engine != null) {
            engine.PEngine_SetValue(key, value);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    public void setBooleanValue(String key, boolean value) {
        if(engine != null) {
            engine.PEngine_SetValue(key, value);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    public void incrementValue(String key, long value) {
        if(engine != null) {
            // Adds value to the stored amount instead of replacing it, e.g. two calls with 1 raise
            // the key by 2.
            engine.PEngine_UpdateValueAsIncrement(key, value);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    public void setFloatValue(String key, float value) {
        if(engine != null) {
            engine.PEngine_SetValue(key, value);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    /**
     * This and the next three setters bind fixed engine keys to the typed setters above.
     */
    public void setGameAge(long age) {
        setLongValue("qu_gameAge", age);
    }

    public void setStarterPackId(String id) {
        setStringValue("qu_starterPack_id", id);
    }

    public void setLtv(float value) {
        setFloatValue("qu_ltv", value);
    }

    public void setFriendsConnected(int count) {
        // The int count is widened to long, so it is stored through setLongValue.
        setLongValue(friendsConnectedKey, count);
    }

    /**
     * The reply goes to callback, not necessarily this object; the callers here match replies by
     * the name inside the metadata.
     */
    public void getTag(OnTagRecieved callback, String name, String metaData) {
        if(engine != null) {
            engine.PEngine_GetTag(callback, name, metaData);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    /**
     * Callbacks are removed by tag name, matching the name passed to getTag.
     */
    public void removeTagCallback(String event) {
        if(engine != null) {
            engine.PEngine_RemoveTagRecievedCallback(event);
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    public void showConsentPopup(ConsentPopupType type) {
        if(engine != null) {
            // toString returns the enum's wire value, e.g. DEBUG_ALL is sent as "debugAll".
            engine.PEngine_ShowConsentPopUp(type.toString());
        } else {
            Log.w("PENGINE", "PEngine is not available");
        }
    }

    /**
     * Each constant carries the exact string the engine expects for that popup variant.
     */
    public enum ConsentPopupType {
        LAUNCH("launch"),
        DEBUG_ALL("debugAll"),
        SETTINGS("settings");

        private final String value;

        ConsentPopupType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
