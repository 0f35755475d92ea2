package com.solvotec.logic.notifications;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.solvotec.core.R;
import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.ui.client.application.MainApplication;

public class AlarmReceiver extends BroadcastReceiver {

    LifecycleMonitor lifecycleMonitor;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AlarmReceiver", "QQQ onReceive: CHARGED");
        if(context != null){
            lifecycleMonitor = MainApplication.get().getLifecycleMonitor();

            // The test reduces to "no monitor, or app not in foreground". When the app is in the
            // foreground nothing is posted, and the alarm and stored offset are left untouched.
            if(lifecycleMonitor == null || (lifecycleMonitor != null && !lifecycleMonitor.isAppInForeground())){

                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
                wl.acquire();
                Uri targetUrl = Uri.parse("solvotec://");
                PendingIntent pending = PendingIntent.getActivity(context, 55555, new Intent(Intent.ACTION_VIEW, targetUrl), 0);


                String mText = context.getResources().getString(R.string.localnotification_charge_text);
                String mTitle = context.getResources().getString(R.string.localnotification_charge_title);
                String mChannel = "charge_complete";
                // setContentTitle and setDefaults are each called twice, and each later call
                // replaces the earlier value. So the shown title is the charge title, and the
                // defaults end up as sound only.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, mChannel)
                        .setSmallIcon(com.solvotec.ui.R.drawable.solvotec_notification_icon)
                        .setColor(context.getResources().getColor(R.color.red_primary))
                        .setContentTitle(context.getString(csdk.gluads.R.string.app_name))
                        .setLights(0xffff2222, 300, 1000)
                        .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                        .setContentText(mText)
                        .setContentTitle(mTitle)
                        .setAutoCancel(true)
                        .setContentIntent(pending)
                        .setChannelId(mChannel)
                        .setDefaults(NotificationCompat.DEFAULT_SOUND);


                NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Builds the notification and issues it.



                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // From Android O a notification must name an existing channel. The channel is
                    // created with the same id the builder uses. Creating a channel whose id
                    // already exists does not reset settings the user changed.
                    NotificationChannel channel = new NotificationChannel(mChannel, "Default", NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.setLightColor(context.getResources().getColor(com.solvotec.ui.R.color.red_tertiary_prize));
                    channel.enableVibration(true);
                    channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    mBuilder.setChannelId(mChannel);
                    mNotifyMgr.createNotificationChannel(channel);
                }

                // A fixed id means a later alarm replaces the previous notification instead of
                // adding a second one.
                mNotifyMgr.notify(55555, mBuilder.build());


                wl.release();
                // Clearing after posting makes each stored offset produce at most one
                // notification.
                cancelAlarm(context);
            }
        }
    }

    public void scheduleAlarm(Context context) {

        long triggerTime = 0;

        SharedPreferences sharedPreferences = context.getSharedPreferences("solvotec-2.0", Context.MODE_PRIVATE);
        if(sharedPreferences != null) {
            triggerTime = sharedPreferences.getLong("local_notification_trigger_time", 0);
        }

        // Zero (the default when the key is missing) and the -1 written by clearTriggerTime both
        // fail this check, so no alarm is set.
        if(triggerTime > 0) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 33333, new Intent(context, AlarmReceiver.class), 0);
            if (alarmManager != null && pendingIntent != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // The stored value is an offset, not a clock time: 3600000 fires one hour
                    // after this call. From Android M the exact, allow-while-idle variant fires
                    // even in Doze.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + triggerTime, pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + triggerTime, pendingIntent);
                }
            }
        }
    }

    public void cancelAlarm(Context context) {
        // Request code 33333 and an equal Intent must match the ones used in scheduleAlarm for the
        // PendingIntent to be found. With FLAG_NO_CREATE the result is null when none exists, so
        // only the cancel is skipped and the offset is still cleared.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 33333, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        clearTriggerTime(context);
    }

    private void clearTriggerTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("solvotec-2.0", Context.MODE_PRIVATE);
        if(sharedPreferences != null) {
            sharedPreferences.edit().putLong("local_notification_trigger_time", -1).apply();
        }
    }
}
