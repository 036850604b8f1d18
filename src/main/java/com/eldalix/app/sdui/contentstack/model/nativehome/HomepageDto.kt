/*
 * Decodes the required entries array into pageEntries; with no default, a missing key makes
 * decoding fail.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.home.PageEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomepageDto(
    @SerialName("entries") val pageEntries: List<PageEntry>
)
