/*
 * Shows a practice reminder notification whenever the broadcast arrives; tapping the notification
 * opens Main2Activity and dismisses it.
 */
package com.obnevio.csgoconfigdemo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class Receiver extends BroadcastReceiver {

    /**
     * Fixed id, so each new reminder replaces the one already shown instead of stacking.
     */
    int notificationID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {

        showNotification(context);


    }

    public void showNotification(Context context) {


        Intent intentMain = new Intent(context, Main2Activity.class);

        // Wraps the Main2Activity intent, with request code 1 and no flags, so the notification
        // can start it later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intentMain, 0);

        // The builder's build() needs API 16, so on older devices the broadcast is received but
        // nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {


            Notification notification = new Notification.Builder(context).setContentTitle("Getting rusty ?").setContentText("Add your practice schedule").setSmallIcon(R.drawable.stopwatch).setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND).build();

            // Assignment replaces any flags the builder set with auto-cancel alone, so a tap
            // removes the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(notificationID, notification);
        }


    }
}
