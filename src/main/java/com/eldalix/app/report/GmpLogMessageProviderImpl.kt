/*
 * Builds a diagnostic log string for a migration error by collecting user, device, build and time
 * details into GmpLoggingData and returning its toString(). The stored email is read once and then
 * passed to encryption and to a region-based hash, so none of the fields handed to GmpLoggingData
 * holds the plain email. getLogMessage suspends, because it reads the email and the profile id
 * from storage, so it must run in a coroutine.
 */
package com.eldalix.app.report

import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.common.util.BuildConfigProvider
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.report.model.GmpLoggingData
import com.eldalix.app.report.model.GmpMigrationError
import com.eldalix.app.storage.EncryptDecryptUtils
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.date.DateTimeUtil
import com.eldalix.app.util.hashid.HashIdUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * There is one shared instance, and it keeps no mutable state of its own between calls.
 */
@Singleton
class GmpLogMessageProviderImpl @Inject constructor(
    private val hashIdUtil: HashIdUtil,
    private val dataStorePrefManager: DataStorePrefManager,
    private val appUtils: AppUtils,
    private val dateTimeUtil: DateTimeUtil,
    private val buildConfigProvider: BuildConfigProvider,
    private val datastorePref: DataStorePref,
    private val encryptDecryptUtils: EncryptDecryptUtils,
    private val localeUtil: LocaleUtil
) : GmpLogMessageProvider {

    companion object {
        /**
         * This is the key read from datastorePref for the profile id, with "" given as the
         * default.
         */
        private const val PROFILE_ID_KEY = "membership_data_profile_id"
        private const val PLATFORM = "Android"
    }

    override suspend fun getLogMessage(
        migrationError: GmpMigrationError,
        source: String,
        extras: Map<String, Any>
    ): String {
        // When no email is stored, "" is still encrypted and hashed, so the log always gets both
        // redacted fields.
        val email = dataStorePrefManager.getUserEmail() ?: ""
        val versionName = buildConfigProvider.getVersionName()
        val resultEmail = encryptDecryptUtils.encrypt(email)
        val logMessage = hashIdUtil.getCostcoHashIdFromUserEmail(email, localeUtil.getRegion())
        val deviceId = appUtils.getDeviceId()
        // first() suspends until the flow emits once and then stops collecting, so the call waits
        // for a single stored value.
        val profileId = datastorePref.getValue(PROFILE_ID_KEY, "").first()
        val timestamp = dateTimeUtil.currentTimeInUTC
        // errorMessage repeats migrationError.errorMessage as its own field, and extras are passed
        // through as the extra map.
        return GmpLoggingData(
            gmpMigrationError = migrationError,
            errorMessage = migrationError.errorMessage,
            source = source,
            deviceId = deviceId,
            releaseBuildVersion = versionName,
            redactedMembershipId = resultEmail,
            redactedHashId = logMessage,
            platform = PLATFORM,
            profileId = profileId,
            timestamp = timestamp,
            extra = extras
        ).toString()
    }
}
