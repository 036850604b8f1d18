/*
 * Serializable record of a settings entry's title, URL and optional feature key.
 */
package com.eldalix.app.account.data

import kotlinx.serialization.Serializable

@Serializable
data class AppSettingSectionData(
    val title: String,
    val url: String,
    val feature: String = ""
)
