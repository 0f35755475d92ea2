// Stand-in for the Helpshift SDK's support screens (support SDK, not served at this API): no FAQ server is reached, so no screen opens and no message is waiting.
package com.helpshift.support;

import android.app.Activity;
import android.util.Log;

import com.helpshift.HelpshiftUser;
import com.helpshift.delegate.AuthenticationFailureReason;

import java.io.File;
import java.util.Map;

/**
 * The delegate is stored but never called, getNotificationCount is always 0, and the show methods
 * only log instead of opening Helpshift screens.
 */
public class Support {
    private static final String TAG = "Helpshift";
    private static Delegate delegate;
    private static String userIdentifier;

    public enum EnableContactUs {
        ALWAYS
    }

    public interface Delegate {
        void sessionBegan();

        void sessionEnded();

        void newConversationStarted(String newConversationMessage);

        void conversationEnded();

        void userRepliedToConversation(String newMessage);

        void userCompletedCustomerSatisfactionSurvey(int rating, String feedback);

        void displayAttachmentFile(File attachmentFile);

        void didReceiveNotification(int newCount);

        void authenticationFailed(HelpshiftUser user, AuthenticationFailureReason reason);
    }

    public static void setDelegate(Delegate supportDelegate) {
        delegate = supportDelegate;
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static Integer getNotificationCount() {
        return 0;
    }

    public static void showFAQs(Activity activity, Map<String, Object> config) {
        Log.d(TAG, "FAQs for " + userIdentifier + " " + config);
    }

    public static void showFAQSection(Activity activity, String sectionPublishId, Map<String, Object> config) {
        Log.d(TAG, "FAQ section " + sectionPublishId + " for " + userIdentifier);
    }

    public static void showSingleFAQ(Activity activity, String publishId, Map<String, Object> config) {
        Log.d(TAG, "FAQ " + publishId + " for " + userIdentifier);
    }
}
