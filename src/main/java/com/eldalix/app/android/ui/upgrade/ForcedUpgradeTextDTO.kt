/*
 * Holds the three optional forced-upgrade texts; each stays null when absent.
 */
package com.eldalix.app.android.ui.upgrade

data class ForcedUpgradeTextDTO(
    val message: String? = null,
    val title: String? = null,
    val button: String? = null
)
