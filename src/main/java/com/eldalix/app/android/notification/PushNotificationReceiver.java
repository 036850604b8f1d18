/*
 * Handles broadcasts from the mobile messaging library and acts on two of its events, ignoring any
 * other action. A registration event makes the PushNotificationManager singleton refresh its
 * configuration. A received message has its custom payload read, and that payload's deepLink value
 * decides which activity class the same manager is given for its notification builder.
 */
package com.eldalix.app.android.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.ui.saving.SavingsActivity;
import com.raizlabs.android.coreutils.logging.Logger;

import org.infobip.mobile.messaging.Event;
import org.infobip.mobile.messaging.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = PushNotificationReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG," intent "+intent);
        String action = intent.getAction();
        if (Event.REGISTRATION_CREATED.getKey().equals(action)) {
            Logger.d(TAG,"registration created");
            PushNotificationManager.getInstance().updateConfiguration();
        } else if (Event.MESSAGE_RECEIVED.getKey().equals(action)) {
            Logger.d(TAG,"message received");
            Message message = Message.createFrom(intent.getExtras());
            // A missing message or a message without a custom payload leaves the builder class
            // untouched.
            if (message != null && message.getCustomPayload() != null){
               JSONObject jsonObject = message.getCustomPayload();

                Logger.d(TAG,"payload "+jsonObject );
                // Set the notification builder class depending upon the deepLink in the custom payload
                try{
                    // JSONObject.get throws JSONException when the payload has no deepLink key, so
                    // the catch below skips the update. Any other value, including a non-string
                    // one, selects MainActivity.
                    if (jsonObject.get("deepLink").equals("Savings")){
                        PushNotificationManager.getInstance().setNotificationBuilder(SavingsActivity.class);
                    }
                    else{
                        PushNotificationManager.getInstance().setNotificationBuilder(MainActivity.class);
                    }
                }
                catch (JSONException e){
                    e.printStackTrace();
                }

            }
        }
    }
}
