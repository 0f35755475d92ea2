/*
 * Keeps notification strings as one JSON list under key notification in the private preferences
 * file gpns-notification. getInstance returns one static instance and rebinds the static
 * preferences to the given context on every call. Until it has run, both methods skip storage.
 * getNotifications reads the stored list and then clears the stored copy. The in-memory list is
 * kept afterwards, so a later addNotification appends to it and writes it all back.
 */
package app.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NotificationStore {

    private static SharedPreferences mPref;
    private static NotificationStore mInstance;
    private NotificationList mNotifications;

        public static NotificationStore getInstance(Context context)
        {
            if (null == mInstance)
                mInstance = new NotificationStore();

            mPref = context.getSharedPreferences("gpns-notification", Context.MODE_PRIVATE);

            return mInstance;
        }


        public void addNotification(String notification) {
            if (mPref != null) {
                try {

                    // Loaded from preferences only when no list is in memory yet. Unreadable
                    // stored JSON is ignored and replaced by an empty list.
                    if (mNotifications == null) {
                        try {
                            mNotifications = new Gson().fromJson(mPref.getString("notification", null), NotificationList.class);
                        } catch (Exception ignored) {
                        }
                        if (mNotifications == null) {
                            mNotifications = new NotificationList();
                        }
                    }

                    mNotifications.items.add(notification);
                    SharedPreferences.Editor _editor = mPref.edit();
                    Gson _gson = new Gson();
                    final String gsonNotifications = _gson.toJson(mNotifications);
                    _editor.putString("notification", gsonNotifications);
                    // commit writes synchronously, so the list is on disk when this returns.
                    _editor.commit();
                }
                catch (Exception ex)
                {
                    Log.e("NP", "Exception in saving notificationList::: "+ ex.getMessage());
                }
            }
        }

        public ArrayList<String> getNotifications() {
            if (mPref != null) {
                try {

                    final String gsonNotifications = mPref.getString("notification", null);
                    Log.d("Notification", "gsonNotifications   " + gsonNotifications);
                    Gson _gson = new Gson();
                    // Nothing stored gives a null string, which Gson maps to null; that case is
                    // handled after the try.
                    mNotifications = _gson.fromJson(gsonNotifications, NotificationList.class);


                    SharedPreferences.Editor _editor = mPref.edit();
                    // Storing null clears the saved list, so the next read finds nothing unless a
                    // notification was added since.
                    _editor.putString("notification", null);
                    _editor.commit();
                }

                catch (Exception ex)
                {
                    Log.e("NP", "Exception in getting notificationList::: "+ ex.getMessage());
                }
            }

            // Also covers a missing preferences binding or a failed read that left no list, so
            // callers always get a non-null list.
            if (mNotifications == null) {
                mNotifications = new NotificationList();
            }

            for (String p: mNotifications.items
                 ) {
                Log.d("Notification", "Get notification " + p);

            }

            return mNotifications.items;
        }



}
