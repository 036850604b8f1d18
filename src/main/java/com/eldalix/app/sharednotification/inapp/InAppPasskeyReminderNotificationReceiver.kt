/*
 * A broadcast receiver that decides, on each broadcast, whether to post a high-priority passkey
 * reminder notification. It gets its collaborators from the Hilt singleton component through an
 * entry point rather than by constructor injection, then moves the work onto an IO coroutine.
 * There it reads the login, passkey and trigger flags from the preference store. If they allow it
 * and the app is in the background with a network connection, it decodes the stored JSON feature
 * config and posts the notification when the passkey reminder entry is enabled. If the app is in
 * the foreground or offline, it asks the in-app notification to schedule again.
 */
package com.eldalix.app.sharednotification.inapp

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.sharednotification.R
import com.eldalix.app.sharednotification.config.InAppNotificationFeatureFlag
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.NetworkUtil

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class InAppPasskeyReminderNotificationReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "PasskeyProcess-ReminderReceiver"
        const val PENDING_INTENT_CLASS_NAME = "com.eldalix.app.android.ui.main.MainActivity"
    }

    /**
     * Exposes singleton-scoped bindings; it must stay installed in SingletonComponent because it
     * is looked up from the application-level component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface InAppDependencies {
        fun inAppNotification(): InAppNotification
        fun logger(): Logger
        fun notificationManager(): NotificationManager
        fun dataStorePrefManager(): DataStorePrefManager
        fun networkUtils(): NetworkUtil
        fun activityManager(): ActivityManager
    }

    /**
     * Uses the application context so the lookup always goes through the application's singleton
     * graph, whatever context the broadcast delivered.
     */
    private fun getHiltEntryPoint(context: Context): InAppDependencies {
        val appContext = context.applicationContext
        return EntryPointAccessors.fromApplication(appContext, InAppDependencies::class.java)
    }

    // check foreground app
    @Suppress("DEPRECATION")
    private fun isAppInForeground(context: Context, activityManager: ActivityManager): Boolean {
        // A null process list counts as background, which sends onReceive down the posting branch
        // rather than the rescheduling one.
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false
        val packageName = context.packageName
        // Only a process whose name equals the package name counts, so a secondary process with a
        // suffixed name never marks the app as foreground.
        return runningAppProcesses.any {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    it.processName == packageName
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // 1. Acquire Dependencies
        val hiltEntry = getHiltEntryPoint(context)

        // This try covers only the synchronous setup before the launch; exceptions thrown inside
        // the coroutine are handled by the inner catch.
        try {
            val logger = hiltEntry.logger()
            logger.debug(TAG, "In App notification onReceive ******* ")

            // 2. Start Background Work
            CoroutineScope(Dispatchers.IO).launch {

                val dataStore = hiltEntry.dataStorePrefManager()

                val isLoggedIn = dataStore.getLoggedIn()
                val isPasskeyExisted = dataStore.isPasskeyExisted()
                val shouldTrigger = dataStore.shouldTriggerPasskeyInAppNotification()

                try {
                    // Not logged in, passkey already present, or trigger flag off all end here,
                    // with nothing posted and nothing rescheduled.
                    if (!isLoggedIn || isPasskeyExisted || !shouldTrigger) {
                        return@launch
                    }

                    val activityManager = hiltEntry.activityManager()

                    // For example, an app in the foreground while online fails the first test and
                    // goes to schedule(), while an app in the background while offline also goes
                    // to schedule().
                    if (!isAppInForeground(context, activityManager) && hiltEntry.networkUtils().isNetworkConnected()) {
                        val inAPpNotificationContent =
                            dataStore.getInAppNotificationContent()
                        // Malformed JSON throws here, and the inner catch logs it; in that case no
                        // notification is posted and nothing is rescheduled.
                        val config: InAppNotificationFeatureFlag =
                            Json.decodeFromString<InAppNotificationFeatureFlag>(inAPpNotificationContent)

                        logger.debug(TAG, "JSON: $inAPpNotificationContent")
                        // A null config list or no matching feature name leaves this null, so the
                        // enabled check below fails and the method does nothing more.
                        val passkeyNotificationContent = config.localNotificationConfig?.find { it.featureName == InAppNotificationFeature.PASS_KEY_REMINDER.featureName }

                        if(passkeyNotificationContent?.enabled == true){
                            val notificationManager = hiltEntry.notificationManager()
                            val name = "Passkey In App Notification"
                            val channelId = "passkey_notification_channel"

                            val notificationChannel = NotificationChannel(
                                channelId,
                                name,
                                NotificationManager.IMPORTANCE_HIGH,
                            )
                            notificationChannel.apply {
                                description = "Channel for In app notification"
                            }
                            // Re-creating a channel with an existing id keeps the user's
                            // importance setting and only updates its name and description, so
                            // calling this on every post is harmless.
                            notificationManager.createNotificationChannel(notificationChannel)
                            val intent = Intent()
                            intent.setClassName(context.packageName, PENDING_INTENT_CLASS_NAME)
                            intent.apply {
                                // Together these bring an existing instance of the activity to the
                                // top and deliver the intent to it, instead of stacking a new
                                // instance.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                putExtra("IN_APP_NOTIFICATION_SOURCE_KEY", "PASS_KEY_REMINDER")
                            }
                            // With request code 0 and FLAG_UPDATE_CURRENT, a matching pending
                            // intent that already exists has its extras replaced instead of a
                            // second one being created.
                            val pendingIntent = PendingIntent.getActivity(
                                context,
                                0,
                                intent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            val passkeyNotification = NotificationCompat.Builder(context, channelId)
                                .setSmallIcon(R.drawable.ic_in_app_notification_costco_c_filled)
                                .setContentTitle(passkeyNotificationContent.title)
                                .setContentText(passkeyNotificationContent.body)
                                .setContentIntent(pendingIntent)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setAutoCancel(true)
                                .build()
                            // The fixed id 1001 makes a later reminder replace an earlier one
                            // rather than add a second notification.
                            notificationManager.notify(1001, passkeyNotification)
                        }
                    } else {
                        val inAppNotification = hiltEntry.inAppNotification()
                        inAppNotification.schedule()
                    }
                } catch (e: Exception) {
                    hiltEntry.logger().error(TAG, "Error showing in-app passkey reminder notification", e)
                }
            }
        } catch (e: Exception) {
            hiltEntry.logger().error(TAG, "Error in InAppPasskeyReminderNotificationReceiver", e)
        }
    }

}
