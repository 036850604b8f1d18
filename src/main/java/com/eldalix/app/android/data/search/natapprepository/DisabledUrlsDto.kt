/*
 * Holds URL regexes, decoded from JSON, for which the search tracking parameter is disabled.
 */
package com.eldalix.app.android.data.search.natapprepository

import kotlinx.serialization.Serializable

@Serializable
data class DisabledUrlsDto(
    val disabledUrlsRegex: List<String> = emptyList()
)
