/*
 * Describes a device by id, type, info, model, OS and manufacturer, each defaulting to empty.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class Device(
    val id: String = "",
    val deviceType: String = "",
    val info: String = "",
    val model: String = "",
    val os: String = "",
    val manufacturer: String = ""
)
