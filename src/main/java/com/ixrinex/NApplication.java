/*
 * Sets up process-wide services when the Application starts: crash reporting, a shared static
 * context, fonts, analytics, vector drawables from resources, and the OneSignal push SDK.
 * attachBaseContext runs before onCreate and installs MultiDex, so classes from secondary dex
 * files can load by the time onCreate runs. applicationContext is assigned before fontUtil and the
 * notification handler receive it. When a push notification is opened, the inner handler reads the
 * payload's additional data and starts MainActivity with extras that name what to show.
 */
package com.ixrinex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrinex.libs.notification.NoorbinNotificationReceivedHandler;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.utility.fontUtil;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

public class NApplication extends Application {
    private static NApplication mInstance;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Null until onCreate assigns it; volatile so any thread that reads it later sees the written
     * value, and static so handlers reach it without an instance.
     */
    public volatile static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        NApplication.applicationContext = getApplicationContext();
        fontUtil.setFont(applicationContext);
        mInstance = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Notifications appear in the system tray even while the app is in the foreground,
        // location is never prompted for, and the device is unsubscribed when the user turns
        // notifications off. The received handler is built with applicationContext, so that field
        // must already be set.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .autoPromptLocation(false)
                .setNotificationReceivedHandler(new NoorbinNotificationReceivedHandler(applicationContext))
                .setNotificationOpenedHandler(new TRNotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Chooses MainActivity's extras from the payload's "activity" field: "itempage" sets opener
     * "items" with itemid, "catpage" sets "cat" with catid, and "url" sets "url" with url. Any
     * other value opens MainActivity with no extras, as does a payload with no additional data.
     * For example, {"activity":"catpage","catid":"7"} starts it with opener=cat and catid=7.
     */
    public class TRNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            Log.e("result", "resive notification");
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;

            Intent intent = new Intent(applicationContext, MainActivity.class);

            if (data != null) {
                // The null fallback keeps a missing key out of the switch, which would throw a
                // NullPointerException on a null string.
                String activity = data.optString("activity", null);
                if (activity != null)
                    switch (activity) {
                        case "itempage":
                            String itemId = data.optString("itemid", null);
                            intent = new Intent(applicationContext, MainActivity.class);
                            intent.putExtra("opener", "items");
                            intent.putExtra("itemid", itemId);
                            // REORDER_TO_FRONT brings an existing MainActivity to the top of its
                            // task instead of stacking another instance.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            // This startActivity belongs to the enclosing Application and is
                            // reachable because the handler is an inner class.
                            startActivity(intent);
                            break;
                        case "catpage":
                            String CatId = data.optString("catid", null);
                            intent = new Intent(applicationContext, MainActivity.class);
                            intent.putExtra("opener", "cat");
                            intent.putExtra("catid", CatId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                            break;
                        case "url":
                            String url = data.optString("url", null);
                            intent = new Intent(applicationContext, MainActivity.class);
                            intent.putExtra("opener", "url");
                            intent.putExtra("url", url);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                            break;
                        default:
                            intent = new Intent(applicationContext, MainActivity.class);
                            // started from the application context, so a new task is required
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                            break;
                    }
            } else {
                intent = new Intent(applicationContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
    }
}
