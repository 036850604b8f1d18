/*
 * Hands out Firebase SDK services by returning each library's default instance on every call, with
 * nothing cached in this class. It implements FirebaseEnvironmentController, and as a Singleton
 * one instance is shared within its injection scope. initIfNeeded does no work, so the getters
 * need no call before them.
 */
package com.eldalix.app.common.configuration

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseEnvironmentControllerImpl @Inject constructor() : FirebaseEnvironmentController {
    /**
     * The environment names are not uniform in case: PROD is mixed case, while the others are
     * upper case.
     */
    companion object {
        const val STAGE = "STAGING"
        const val QA = "QA"
        const val PROD = "Prod"
        const val ENVIRONMENT_KEY = "environmentKey"
    }

    override fun getDynamicLinks(): FirebaseDynamicLinks {
        return FirebaseDynamicLinks.getInstance()
    }

    override fun getFirebaseAnalytics(): FirebaseAnalytics {
        return Firebase.analytics
    }

    override fun getFirebaseCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }

    override fun getFirebaseMessaging(): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }

    override fun getFirebasePerformance(): FirebasePerformance {
        return FirebasePerformance.getInstance()
    }

    override fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return Firebase.remoteConfig
    }

    /**
     * Calling it any number of times has no effect.
     */
    override fun initIfNeeded() {
        //nothing to re-init yet
    }
}
