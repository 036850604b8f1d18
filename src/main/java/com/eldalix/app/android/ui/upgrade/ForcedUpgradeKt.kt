@file:JvmName("ForcedUpgradeKt")

package com.eldalix.app.android.ui.upgrade

import com.eldalix.app.android.util.AppVersionUtil

/**
 * orEmpty() maps null to "", so this rejects both null and empty fields; a minimum build number
 * that is not a whole number, such as "1.2.3", is rejected too.
 */
fun ForcedUpgradeDTO.isValid() = minimum_build_number.orEmpty().toIntOrNull() != null &&
    !upgradeURL.orEmpty().isNullOrEmpty()

fun ForcedUpgradeTextDTO.isValid() = !title.orEmpty().isNullOrEmpty() &&
    !message.orEmpty().isNullOrEmpty() &&
    !button.orEmpty().isNullOrEmpty()

/**
 * toInt() throws NumberFormatException on a non-numeric value. For example, versionCode 100 with
 * minimum "120" gives true, and "100" gives false.
 */
fun ForcedUpgradeDTO.shouldBeUpgraded(
    appVersionUtil: AppVersionUtil
) = minimum_build_number != null &&
    appVersionUtil.versionCode < minimum_build_number.toInt()

fun ForcedUpgradeTextDTO.toForceUpgrade(
    upgradeURL: String
) = ForcedUpgrade(
    message = message.orEmpty(),
    title = title.orEmpty(),
    button = button.orEmpty(),
    upgradeURL = upgradeURL
)
