/*
 * Immutable configuration record for an e-commerce URL endpoint, with the value equality, copy and
 * destructuring that a data class provides.
 */
package com.eldalix.app.android.data.appconfig.model

/**
 * Every property except clientId is nullable, so readers must handle absent values, while clientId
 * must always be given as non-null.
 */
data class ConfigEcommUrlDto(
    val password: String?,
    val username: String?,
    val useNativeImplementation: Boolean?,
    val active: Boolean?,
    val authorization: String?,
    val rowsPerGroup: Int?,
    val url: String?,
    val navigationURL: String?,
    val whiteList: String?,
    val placeholder: String?,
    val id: String?,
    val key: String?,
    val idKey: String?,
    val start: Int?,
    val rows: Int?,
    val chdheader: Boolean?,
    val expand: Boolean?,
    val fq: String?,
    val clientIdKey: String?,
    val clientId: String
)
