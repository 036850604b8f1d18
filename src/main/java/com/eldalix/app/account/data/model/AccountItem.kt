/*
 * Holds one serializable account entry; every property except useNative has a default value.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails when input omits useNative, because it is the only property without a default.
 */
@Serializable
data class AccountItem(
    val title: String = "",
    val targetUrl: String = "",
    val feature: String = "",
    val targetTab: String? = null,
    val active: Boolean = true,
    val useNative: Boolean,
    val authRequire: Boolean?=null
)
