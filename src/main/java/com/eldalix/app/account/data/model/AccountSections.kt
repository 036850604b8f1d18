/*
 * Serializable model of one account-screen section: display text, navigation targets, flags, a
 * drawable resource id and optional nested items.
 */
package com.eldalix.app.account.data.model

import androidx.annotation.DrawableRes
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization accepts input that omits any field; the
 * nullable fields default to null.
 */
@Serializable
data class AccountSections(
    val title: String = "",
    val subTitle: String = "",
    val targetUrl: String = "",
    val targetTab: String? = null,
    val feature: String = "",
    val active: Boolean = true,
    val useNative: Boolean = false,
    val type: String? = null,
    @get:DrawableRes val imageRes: Int = 0,
    val items: List<AccountItem>? = null,
    val authRequire: Boolean? = null,
)
