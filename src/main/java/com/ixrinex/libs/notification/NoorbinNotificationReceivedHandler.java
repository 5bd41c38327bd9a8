/*
 * Logs the id of each OneSignal notification as it arrives.
 */
package com.ixrinex.libs.notification;

import android.content.Context;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Logs each OneSignal notification that arrives; OneSignal itself shows it.
 */
public class NoorbinNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    public Context context;

    public NoorbinNotificationReceivedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationReceived(OSNotification notification) {
        // A notification without a payload is logged with "null" as its id.
        String id = notification.payload != null ? notification.payload.notificationID : null;
        Log.i("result", "notification received: " + id);
    }
}
