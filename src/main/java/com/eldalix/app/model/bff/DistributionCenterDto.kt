/*
 * Only key must be supplied; the URL and the client id key and value fall back to empty defaults.
 */
package com.eldalix.app.model.bff

data class DistributionCenterDto(
    val key: String,
    val url: String = "",
    val clientIdKey: String = "",
    val clientIdValue: String = ""
)
