/*
 * Upgrade URL and minimum build number, both optional strings defaulting to null.
 */
package com.eldalix.app.android.ui.upgrade

data class ForcedUpgradeDTO(
    val upgradeURL: String? = null,
    val minimum_build_number: String? = null,
)
