package com.eldalix.app.dmc.firestore

import com.eldalix.app.dmc.data.model.AdditionalStatusMessage
import java.util.Date

/**
 * Firestore document structure for DMC API logging
 */
data class DMCLoggingData(
    /** Expiration time of the document */
    val expireAt: Date,
    
    /** Tracking ID */
    val trackingId: String,
    
    /** HTTP status code */
    val statusCode: Int,
    
    /** Hashed user identifier */
    val hashId: String,
    
    /** DMC API response code */
    val responseCode: Int,
    
    /** Customer state/status */
    val responseStatus: String,
    
    /** DMC API response message */
    val responseMessage: String,
    
    /** Additional status messages from the DMC API */
    val additionalStatusMessage: List<AdditionalStatusMessage>,
    
    /** Action performed */
    val action: String,
    
    /** User locale information */
    val userLocale: String,
    
    /** Source application or module */
    val source: String,
    
    /** Timestamp of the operation */
    val timestamp: String,
    
    /** Creation time */
    val createdAt: Any?,
    
    /** Timestamp when the event occurred */
    val occurredAt: String,
    
    /** App name */
    val appName: String,
    
    /** App version */
    val appVersion: String,
    
    /** Build number */
    val buildNumber: Int,
    
    /** Platform identifier */
    val platform: String,
    
    /** OS version */
    val osVersion: String,
    
    /** Device model */
    val deviceModel: String,
    
    /** Device brand */
    val deviceBrand: String,
    
    /** Additional custom data */
    val customData: Map<String, Any> = emptyMap()
)
