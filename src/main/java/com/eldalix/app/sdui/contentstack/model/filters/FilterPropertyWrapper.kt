/*
 * Wraps two optional ItemDto maps, the first read from JSON key "standard"; both maps may hold
 * null keys and values.
 */
package com.eldalix.app.sdui.contentstack.model.filters

import android.annotation.SuppressLint

import com.eldalix.app.sdui.contentstack.model.modulesettings.ItemDto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class FilterPropertyWrapper(
    @SerialName("standard") val standardItem: Map<String?, ItemDto?>? = null,
    val attributes: Map<String?, ItemDto?>? = null,
)
