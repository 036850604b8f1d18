/*
 * Serializable data holder for one item; every property has a default, so input that leaves out a
 * field still decodes.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

/**
 * With a null default, an absent authRequire decodes to null, which stays distinct from an
 * explicit false.
 */
@Serializable
data class AccountItemDto(
    val title: String = "",
    val targetUrl: String = "",
    val feature: String = "",
    val targetTab: String? = null,
    val active: Boolean = true,
    val useNative: Boolean = false,
    val authRequire: Boolean? = null,
    val reward: Rewards? = null,
    val digitalCard: DigitalCard? = null,
)
