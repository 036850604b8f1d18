/*
 * Holds the email, hashed id, device name, date, time, time zone, action and locale, all required
 * strings, as one BaseRequest payload.
 */
package com.eldalix.app.core.model.network

data class TriggerEmailRequest(
    val email: String,
    val costcoHashedId: String,
    val dateChanged: String,
    val deviceName: String,
    val timeChanged: String,
    val timeZone: String,
    val action: String,
    val locale: String
) : BaseRequest()
