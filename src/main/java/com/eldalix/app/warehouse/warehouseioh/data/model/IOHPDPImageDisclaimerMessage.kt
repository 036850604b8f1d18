/*
 * Serializable model pairing an optional default disclaimer text with optional per-department
 * messages.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields become null when absent from the input, and the key "departmentMessage" fills
 * departmentMessages.
 */
@Serializable
data class IOHPDPImageDisclaimerMessage(
    val defaultMessage: String? = null,
    @SerialName("departmentMessage") val departmentMessages: List<DepartmentMessage>? = null
)
