/*
 * Offers an in-app survey driven by engine tags. requestSurvey asks PEngineManager for the
 * SurveyMonkeyHash tag, and onTagRecieved keeps a reply only when it has a non-empty survey id,
 * then shows a popup card. Accepting the card launches the survey activity with requestCode.
 * handleSurveyResult, fed from the activity result, shows an end card when a respondent payload
 * comes back and records the survey time and count in the engine. start must run first, because
 * the card and the survey launch use the layer, handler and activity it stores.
 */
package com.solvotec.logic;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.nordanix.pengine.OnTagRecieved;
import com.nordanix.pengine.TagMetaData;
import com.google.gson.Gson;
import com.solvotec.logic.pengine.SurveyMonkeyConfig;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.SurveyMonkeyPopupNotification;
import com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey;

import org.json.JSONObject;

public class SurveyMonkeyController implements OnTagRecieved {

    /**
     * Log tag, taken from the class's canonical name.
     */
    private final String tag = SurveyMonkeyController.class.getCanonicalName();
    /**
     * The same code launches the survey and identifies its result in handleSurveyResult.
     */
    private final int requestCode = 49000;
    private final String surveyId = "SURVEY_ID_PLACEHOLDER";
    private final String appName = "Solvotec_android";
    private final SurveyMonkey surveyMonkey;
    private final PEngineManager pengineManager;
    private final ServerTimeManager serverTime;
    private Activity activity;
    private PopupNotificationsLayer notificationLayer;
    private PopupNotificationsListHandler notificationListHandler;
    private SurveyMonkeyConfig config;

    public SurveyMonkeyController( SurveyMonkey surveyMonkey, PEngineManager pengineManager, ServerTimeManager serverTime){
        this.surveyMonkey = surveyMonkey;
        this.pengineManager = pengineManager;
        this.serverTime = serverTime;
    }

    /**
     * Hands the activity, app name and request code to the survey SDK, with an empty string as the
     * last argument, then keeps the activity and notification targets for later cards.
     */
    public void start(Activity activity, PopupNotificationsLayer layer, PopupNotificationsListHandler handler){
        surveyMonkey.onStart(activity, appName, requestCode, "");
        notificationLayer = layer;
        this.notificationListHandler= handler;
        this.activity = activity;
    }

    // Handles the activity result of a survey started with requestCode
    public void handleSurveyResult(int requestCode, int resultCode, Intent data) {
        String jsonString = null;
        // Results for other request codes are ignored. For a matching code, data may be null.
        if( requestCode == this.requestCode) {
            // The payload is parsed only to confirm it is valid JSON; a parse failure skips the
            // end card but still falls through to the bookkeeping below.
            if (data != null && (jsonString = data.getStringExtra("smRespondent")) != null) {
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(jsonString);
                    showEndCard();
                    Log.d(tag, "onActivityResult: " + jsonObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Recorded for every matching request code, even when data is null or has no
            // respondent extra.
            pengineManager.setFloatValue("qu_last_survey_epoch", serverTime.getCurrentTime());
            pengineManager.incrementValue("qu_surveys_taken", 1);
        }
    }


    /**
     * Sends out a pengine tag request for survey params
     */

    public void requestSurvey(){
        pengineManager.getTag(this, "SurveyMonkeyHash", "{}");
    }

    @Override
    public void onTagRecieved(String tags, String metaData) {

        // Any parse exception is logged at debug level and skips removeTagCallback.
        try {
            Gson gson = new Gson();
            TagMetaData tagMetaData = gson.fromJson(metaData, TagMetaData.class);
            String name = tagMetaData.getName();

            if ("SurveyMonkeyHash".equals(name)) {
                SurveyMonkeyConfig result = gson.fromJson(tags, SurveyMonkeyConfig.class);
                // A reply with a null or empty surveyID shows no card and keeps the previous
                // config.
                if ( result != null && result.surveyID != null && !result.surveyID.isEmpty() ) {
                    config = result;
                    showSurveyCard();
                }
            }
            // Runs for any reply that parsed, whatever its name.
            pengineManager.removeTagCallback("SurveyMonkeyHash");
        } catch (Exception e){
            Log.d(tag, e.getMessage());
        }

    }



    /**
     * The accept listener reads config when it is clicked, so a later reply's survey id replaces
     * the one shown here; closing the card increments the dismissal counter.
     */
    private void showSurveyCard()   {
        if( config == null ) return;
        notificationLayer.showNotificationCard(new SurveyMonkeyPopupNotification(notificationListHandler,
                config.popupBodyText,
                config.popupTitleText,
                config.popupButtonText,
                new SurveyMonkeyPopupNotification.ButtonListener() {
                    @Override
                    public void onAcceptBtnClicked() {
                        surveyMonkey.startSMFeedbackActivityForResult(activity, requestCode, config.surveyID);
                    }
                    @Override
                    public void onClosed() {
                        pengineManager.incrementValue("qu_survey_popup_dismissed_count", 1);
                    }
                },
                SurveyMonkeyPopupNotification.SurveyPopUpType.SHOW_SURVEY));
    }

    private void showEndCard()   {
        // Also reached when a result arrives before any config was stored; the card is then
        // silently skipped, and it has no button listener.
        if( config == null ) return;
        notificationLayer.showNotificationCard(new SurveyMonkeyPopupNotification(notificationListHandler,
                config.endPopupBodyText,
                config.endPopupTitleText,
                config.endPopupButtonText,
                null,
                SurveyMonkeyPopupNotification.SurveyPopUpType.AFTER_SURVEY));
    }


}
