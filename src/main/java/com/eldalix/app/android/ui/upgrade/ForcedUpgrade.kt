/*
 * Parcelable holder for a forced-upgrade prompt's message, title, button text and upgrade URL.
 */
package com.eldalix.app.android.ui.upgrade

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForcedUpgrade(
    val message: String,
    val title: String,
    val button: String,
    val upgradeURL: String
) : Parcelable
