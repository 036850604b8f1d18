/*
 * Holds one account section read through kotlinx.serialization, with nested items and licence
 * details.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to it; nullable properties stay null to
 * mark the key as absent.
 */
@Serializable
data class AccountSectionDto(
    val title: String = "",
    val subTitle: String = "",
    val targetUrl: String = "",
    val targetTab: String? = null,
    val feature: String = "",
    val active: Boolean = true,
    val useNative: Boolean = false,
    val type: String? = null,
    val clientSortEnabled: Boolean? = null,
    val items: List<AccountItemDto>? = null,
    val authRequire: Boolean? = null,
    val licenceDetail: List<LicenceDetail>? = null
)
