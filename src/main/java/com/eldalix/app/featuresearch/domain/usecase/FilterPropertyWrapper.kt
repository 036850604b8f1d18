/*
 * Serializable holder for two maps of ItemDto keyed by nullable strings; the JSON key "standard"
 * fills standardItem, and a missing map stays null.
 */
package com.eldalix.app.featuresearch.domain.usecase

import android.annotation.SuppressLint
import com.eldalix.app.sdui.contentstack.model.modulesettings.ItemDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SuppressLint("UnsafeOptInUsageError")
@Serializable
data class FilterPropertyWrapper(
    @SerialName("standard") val standardItem: Map<String?, ItemDto?>? = null,
    val attributes: Map<String?, ItemDto?>? = null
)
