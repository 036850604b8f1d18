/*
 * Wraps a list of domain strings from the app configuration.
 */
package com.eldalix.app.android.data.appconfig.model

data class AdobeMCParamDto(
    val domains: List<String>,
)
