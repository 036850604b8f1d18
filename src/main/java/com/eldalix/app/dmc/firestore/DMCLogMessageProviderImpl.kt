/*
 * Builds DMCLoggingData records for payment responses, ready to be written to Firestore, with one
 * path for error responses and one for success responses. Both paths gather the same app, device,
 * locale and user fields from injected helpers. They differ only in which response type they read
 * and whether additional status messages are carried over. The expiry date is derived from the
 * device's current date, while createdAt is left for the server to fill.
 */
package com.eldalix.app.dmc.firestore

import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.dmc.data.model.AdditionalStatusMessage
import com.eldalix.app.dmc.data.model.PaymentErrorResponse
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.AppVersionProvider
import com.eldalix.app.util.hashid.HashIdUtil
import com.google.firebase.firestore.FieldValue
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DMCLogMessageProviderImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val localeUtil: LocaleUtil,
    private val hashIdUtil: HashIdUtil,
    private val appUtils: AppUtils,
    private val appVersionProvider: AppVersionProvider
) : DMCLogMessageProvider {

    companion object {
        private const val TAG = "DMCLogMessageProviderImpl"
        private const val PLATFORM = "Android"
    }

    /**
     * Hashes the stored user email together with the current region. A missing email is passed as
     * an empty string rather than null, so hashIdUtil always receives a value.
     */
    private suspend fun getCostcoHashId(): String {
        return hashIdUtil.getCostcoHashIdFromUserEmail(
            dataStorePrefManager.getUserEmail().orEmpty(),
            localeUtil.getRegion()
        )
    }

    /**
     * Suspends while the user email is read from the data store. The tierType argument is stored
     * as the record's source.
     */
    override suspend fun getFirestoreErrorLoggingData(
        response: PaymentErrorResponse,
        tierType: String,
        expiry: Int
    ): DMCLoggingData {
        // For example, expiry 30 sets expireAt to 30 days after the device's current date, as
        // computed by appUtils.addDaysToDate.
        val expiryDate = appUtils.addDaysToDate(Date(), expiry)
        val trackingId = response.trackingId
        val statusCode = response.statusCode
        val timestamp = response.timestamp
        val costcoHashId = getCostcoHashId()
        val appVersion = appVersionProvider.appVersion
        val appVersionCode = appVersionProvider.appVersionCode
        val additionalMessageList = response.additionalStatusMessage
        val responseCode = response.responseCode
        val responseMessage = response.responseMessage
        val responseStatus = response.responseStatus
        // Stored as the lowercased enum constant name rather than as the enum itself.
        val action = response.action.name.lowercase()
        val userLanguage = localeUtil.getUserLocale().toString()
        // createdAt is a FieldValue.serverTimestamp() sentinel, so Firestore substitutes the
        // server's time on write. occurredAt and timestamp come from the device and the response
        // instead, and customData is always empty here.
        return DMCLoggingData(
            expireAt = expiryDate,
            trackingId = trackingId,
            statusCode = statusCode,
            hashId = costcoHashId,
            responseCode = responseCode,
            responseStatus = responseStatus,
            responseMessage = responseMessage,
            additionalStatusMessage = additionalMessageList,
            action = action,
            userLocale = userLanguage,
            source = tierType,
            timestamp = timestamp,
            createdAt = FieldValue.serverTimestamp(),
            occurredAt = appUtils.getCurrentPSTTime(),
            appName = appUtils.getAppName(),
            appVersion = appVersion,
            buildNumber = appVersionCode,
            platform = PLATFORM,
            osVersion = appUtils.getOSVersion(),
            deviceModel = appUtils.getDeviceModel(),
            deviceBrand = appUtils.getDeviceBrand(),
            customData = emptyMap()
        )
    }

    /**
     * Mirrors the error builder field for field for a success response, so any field added to one
     * builder needs adding to the other.
     */
    override suspend fun getFirestoreInfoLoggingData(
        response: PaymentSuccessResponse,
        tierType: String,
        expiry: Int
    ): DMCLoggingData {
        val expiryDate = appUtils.addDaysToDate(Date(), expiry)
        val trackingId = response.trackingId
        val statusCode = response.statusCode
        val timestamp = response.timestamp
        val costcoHashId = getCostcoHashId()
        val appVersion = appVersionProvider.appVersion
        val appVersionCode = appVersionProvider.appVersionCode
        // Success responses contribute no additional status messages, so an empty list is sent
        // instead of omitting the field.
        val additionalMessageList = emptyList<AdditionalStatusMessage>()
        val responseCode = response.responseCode
        val responseMessage = response.responseMessage
        val responseStatus = response.responseStatus
        val action = response.action.name.lowercase()
        val userLanguage = localeUtil.getUserLocale().toString()
        return DMCLoggingData(
            expireAt = expiryDate,
            trackingId = trackingId,
            statusCode = statusCode,
            hashId = costcoHashId,
            responseCode = responseCode,
            responseStatus = responseStatus,
            responseMessage = responseMessage,
            additionalStatusMessage = additionalMessageList,
            action = action,
            userLocale = userLanguage,
            source = tierType,
            timestamp = timestamp,
            createdAt = FieldValue.serverTimestamp(),
            occurredAt = appUtils.getCurrentPSTTime(),
            appName = appUtils.getAppName(),
            appVersion = appVersion,
            buildNumber = appVersionCode,
            platform = PLATFORM,
            osVersion = appUtils.getOSVersion(),
            deviceModel = appUtils.getDeviceModel(),
            deviceBrand = appUtils.getDeviceBrand(),
            customData = emptyMap()
        )
    }

}
