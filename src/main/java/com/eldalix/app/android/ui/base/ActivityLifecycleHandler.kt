package com.eldalix.app.android.ui.base

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.auth.session.SyncSession
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.dmc.presentation.util.DmcQrCodeIntervalHandler
import com.eldalix.app.sharednotification.inapp.InAppNotification
import com.eldalix.app.storage.datastore.DataStorePref
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Registered by the application for every activity. It counts started activities, so the app
 * counts as in the foreground from the first start to the last stop: on the way in it sends the
 * lifecycle-start event, starts the token validation and the QR code timer and, on a return from
 * the background, syncs the session; on the way out it sends the lifecycle-pause event, stops both
 * and schedules the in-app reminder when that is enabled. The first activity created in the
 * process reports the application start to the app review.
 */
@Singleton
class ActivityLifecycleHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val activityManager: ActivityManager,
    private val appReviewController: AppReviewController,
    private val analytics: Analytics,
    private val dataStorePref: DataStorePref,
    private val passkey: Passkey,
    private val syncSession: SyncSession,
    private val logger: Logger,
    private val authConfigProvider: AuthConfigProvider,
    private val inAppNotification: InAppNotification,
    private val qrCodeIntervalHandler: DmcQrCodeIntervalHandler,
) : Application.ActivityLifecycleCallbacks {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    var startedActivities = 0
        private set

    private var applicationStartReported = false
    private var wasInBackground = false

    val isInForeground: Boolean
        get() = startedActivities > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!applicationStartReported) {
            applicationStartReported = true
            try {
                appReviewController.onUserActivityStartedAsync(UserActivityType.APPLICATION_START)
            } catch (e: Exception) {
                logger.error(TAG, "App review start not reported", e)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities != 1) return
        logger.debug(TAG, "Foreground: ${activity.javaClass.simpleName}")
        analytics.trackEvent(LifeCycleEventStart(activity.javaClass.simpleName))
        val returning = wasInBackground
        scope.launch {
            try {
                passkey.startTokenValidation(activity)
                qrCodeIntervalHandler.startPeriodicTimer()
                if (returning && syncSession.shouldRefreshOIDCFlow()) {
                    syncSession.syncWithOIDCFlow(activity, authConfigProvider.oidcEnabledForAppLaunch)
                }
            } catch (e: Exception) {
                logger.error(TAG, "Foreground tasks failed", e)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities == 0) return
        startedActivities--
        if (startedActivities != 0) return
        wasInBackground = true
        logger.debug(TAG, "Background: ${activity.javaClass.simpleName}")
        analytics.trackEvent(LifeCycleEventPause(activity.javaClass.simpleName))
        scope.launch {
            try {
                passkey.stopTokenValidation()
                qrCodeIntervalHandler.stopPeriodicTimer()
                if (inAppNotification.isEnabled()) inAppNotification.schedule()
            } catch (e: Exception) {
                logger.error(TAG, "Background tasks failed", e)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private const val TAG = "ActivityLifecycleHandler"
    }
}
