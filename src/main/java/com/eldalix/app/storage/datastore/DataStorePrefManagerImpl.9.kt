package com.eldalix.app.storage.datastore

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Suspending getters that read stored preferences from DataStorePref, cache the values in fields,
 * and return them.
 */
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val stringMap: MutableMap<String, String>
) : DataStorePrefManager {

    private var passKeyFirstReminderDate: String? = null

    private var passkeyDetails: String? = null
    private var nonPasskeyRefreshToken: String? = null
    private var isNotificationPermission: Boolean? = null
    private var isOnboardingCompleted: Boolean? = null
    private var isNotificationPermissionPromptStatus: Boolean? = null
    private var onboardingLastVersion: Int? = null
    private var onboardingFeatureHighlightProgress: Boolean? = null

    override suspend fun getNonPasskeyRefreshToken(): String? {
        // An empty string is the default when nothing is stored, so empty counts as uncached and
        // the store is read again on every call until a value exists.
        if (nonPasskeyRefreshToken.isNullOrEmpty()) {
            nonPasskeyRefreshToken =
                dataStorePref.getValue("NonPasskeyRefreshToken", "").first()
        }
        // Callers get null rather than the empty default.
        return if (nonPasskeyRefreshToken.isNullOrEmpty()) null else nonPasskeyRefreshToken
    }

    override suspend fun getNotificationPermissionGranted(): Boolean {
        // Read once, then served from the field; nothing in this class resets it, so later changes
        // to the stored value are not seen here.
        if (isNotificationPermission == null) {
            isNotificationPermission =
                dataStorePref.getValue("SystemNotification", false).first()
        }
        return isNotificationPermission!!
    }

    override suspend fun getNotificationPermissionPrompted(): Boolean {
        if (isNotificationPermissionPromptStatus == null) {
            isNotificationPermissionPromptStatus =
                dataStorePref.getValue("AppNotification", false).first()
        }
        return isNotificationPermissionPromptStatus!!
    }

    override suspend fun getOldVersionName(): String {
        // Cached in the injected shared map rather than a field; an empty stored value is cached
        // too, since only a missing key triggers a read.
        val cachedVersionName = stringMap["app_version_name"]
        if (cachedVersionName != null) {
            return cachedVersionName
        }
        val versionNameFlow = dataStorePref.getValue("app_version_name", "")
        val versionName = versionNameFlow.first()
        stringMap["app_version_name"] = versionName
        return versionName
    }

    override suspend fun getOnboardingCompleted(): Boolean {
        if (isOnboardingCompleted == null) {
            val flow = dataStorePref.getValue("OnboardingCompleted", false)
            isOnboardingCompleted = flow.first()
        }
        return isOnboardingCompleted!!
    }

    override suspend fun getOnboardingFeatureHighlightProgress(): Boolean {
        if (onboardingFeatureHighlightProgress == null) {
            onboardingFeatureHighlightProgress =
                dataStorePref.getValue("onboarding_feature_highlight_progress", false).first()
        }
        return onboardingFeatureHighlightProgress!!
    }

    override suspend fun getOnboardingLastVersion(): Int {
        if (onboardingLastVersion == null) {
            // -1 is returned when no onboarding version has been stored.
            onboardingLastVersion =
                dataStorePref.getValue("ON_BOARDING_LATEST_VERSION", -1).first()
        }
        return onboardingLastVersion!!
    }

    override suspend fun getOutsideUnreadInboxCount(): Int {
        // Not cached: every call reads the store again and returns 0 when nothing is stored.
        return dataStorePref.getValue("outside_unread_inbox_count", 0).first()
    }

    override suspend fun getPassKeyFirstReminderDate(): String? {
        // Same rule as the refresh token: empty means unread and is returned as null.
        if (passKeyFirstReminderDate.isNullOrEmpty()) {
            passKeyFirstReminderDate =
                dataStorePref.getValue("KEY_FIRST_REMINDER_DATE", "").first()
        }
        return if (passKeyFirstReminderDate.isNullOrEmpty()) null else passKeyFirstReminderDate
    }

    override suspend fun getPasskeyDetails(): String? {
        if (passkeyDetails.isNullOrEmpty()) {
            passkeyDetails =
                dataStorePref.getValue("PasskeyDetails", "").first()
        }
        return if (passkeyDetails.isNullOrEmpty()) null else passkeyDetails
    }
}
