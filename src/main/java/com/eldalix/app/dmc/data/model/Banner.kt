package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

/**
 * The banner of a wallet settings item from the remote config; the settings screen shows its
 * title on the auto-apply card.
 */
@Serializable
data class Banner(
    var title: String? = null
)
