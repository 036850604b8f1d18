/*
 * Builds the text of one log entry about the signed-in user, the device and an event.
 * getLogMessage takes the email from AuthPreferences, falling back to DataStorePrefManager. It
 * encrypts the email and derives a hash id from it and the region. It then reads the device id,
 * profile id, token subject value and UTC time, fills a LoggingData and returns its toString().
 * getProfileId picks the profile id source from a remote-config flag: shared membership data when
 * the flag is on, otherwise the first value of a stored preference.
 */
package com.eldalix.app.auth.report

import android.util.Log

import com.eldalix.app.auth.report.model.LoggingData
import com.eldalix.app.auth.util.AuthPreferences
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.common.util.BuildConfigProvider
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.date.DateTimeUtil
import com.eldalix.app.util.hashid.HashIdUtil

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first

@Singleton
class LogMessageProviderImpl @Inject constructor(
    private val hashIdUtil: HashIdUtil,
    private val tokenUtil: TokenUtil,
    private val authPreferences: AuthPreferences,
    private val dataStorePrefManager: DataStorePrefManager,
    private val appUtils: AppUtils,
    private val dateTimeUtil: DateTimeUtil,
    private val buildConfigProvider: BuildConfigProvider,
    private val datastorePref: DataStorePref,
    private val encryptionUtil: EncryptionUtil,
    private val localeUtil: LocaleUtil,
    private val dmcModernizationRemoteConfig: DMCModernizationRemoteConfig,
    private val sharedMembershipService: SharedMembershipService
): LogMessageProvider {

    /**
     * Yields an empty string when the membership profileId is null or the stored key is absent;
     * first() suspends until the preference flow emits once.
     */
    private suspend fun getProfileId(): String {
        if (dmcModernizationRemoteConfig.isSharedMembershipDataEnabled()) {
            Log.i("DMCLogger", "[SharedMembershipDataEnabled] Account Optimization Shared Membership Data Enabled - Fetching profileId from MembershipData for logging")
            return sharedMembershipService.membershipData.value.profileId ?: ""
        } else {
            return datastorePref.getValue(PROFILE_ID_KEY, "").first()
        }
    }

    override suspend fun getLogMessage(adId: String?, type: String?, data: String?): String {
        // When neither store has an email, the empty string is still encrypted and hashed.
        val email = (authPreferences.getUserEmail() ?: dataStorePrefManager.getUserEmail()).orEmpty()
        val version = buildConfigProvider.getVersionName()
        val encyrptedEmail = encryptionUtil.encryptEmail(email)
        val hashId = hashIdUtil.getCostcoHashIdFromUserEmail(email, localeUtil.getRegion())
        // currentLatitude holds the device id, which is sent in the deviceId field.
        val currentLatitude = appUtils.getDeviceId()
        val profileId = getProfileId()
        // If getSubValue returns null, toString() below yields the text "null", unlike the empty
        // strings used for a null adId, type or data.
        val subValue = tokenUtil.getSubValue()
        val localDateTimeUTC = dateTimeUtil.getCurrentTimeInUTC()
        // The same hashId fills both costcoHashId and hashedUserId. A null adId, type or data is sent as an
        // empty string.
        val loggingData = LoggingData(
            buildVersion = version,
            costcoHashId = hashId,
            deviceId = currentLatitude,
            email = encyrptedEmail,
            errorCode = data ?: "",
            event = type ?: "",
            hashedUserId = hashId,
            platform = PLATFROM,
            profileID = profileId,
            screenName = adId ?: "",
            subID = subValue.toString(),
            timestamp = localDateTimeUTC
        )
        // The wire format of the message is whatever LoggingData.toString() produces.
        return loggingData.toString()
    }

    companion object {
        private const val PROFILE_ID_KEY = "membership_data_profile_id"
        private const val PLATFROM = "Android"
    }
}
