/*
 * Carries a distribution center key; url and client id fields are optional.
 */
package com.eldalix.app.sdui.bff.model

data class DistributionCenterDto (
    val key: String,
    val url: String = "",
    val clientIdKey: String = "",
    val clientIdValue: String = ""
)
