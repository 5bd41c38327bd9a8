/*
 * Responds to a tapped OneSignal notification by reading its action type, extra data and launch
 * URL, then bringing MainActivity forward in a new task. The context given to the constructor
 * launches the activity.
 */
package com.ixrinex.libs.notification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixrinex.ui.MainActivity;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NoorbinNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Must still be able to start activities whenever a notification is opened.
     */
    public Context context ;

    public NoorbinNotificationOpenedHandler(Context context)
    {
        this.context = context ;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        Log.e("result", "kar mikone ?");
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        String customKey;
        String openURL = result.notification.payload.launchURL;


        Intent intent = new Intent(context , MainActivity.class);



        if(data != null) {
            // Passing null as the fallback makes a missing "opener" key yield null, which the next
            // check relies on.
            customKey = data.optString("opener", null);
            if(customKey != null )
            {
                if("feed".equals(customKey))
                {
                    String feedmode = data.optString("feedmode", null) ;
                    if(feedmode != null)
                    {

                    }
                }
            }

        }

        // Started from a non-activity context, so a new task is required
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // No extras are added to the intent, so MainActivity opens the same way whatever the
        // payload holds.
        context.startActivity(intent);
    }
}
