/*
 * Picks the text and color for the member card's photo banner. getBannerMessage chooses between a
 * photo message and an expired-membership message, and as a side effect writes renewNow and
 * messageExpiredPriority on the DmcCardViewModel it is given. getBannerColor maps a tier code to a
 * palette color, and toIntOrZero parses an optional string to an int.
 */
package com.eldalix.app.dmc.presentation.component.utils

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor

/*
* Synchronise the member photo and banner info on the digital member card.
*/
object DmcMemberPhotoBannerUtils {

    @VisibleForTesting
    fun getBannerColor(tierName: String?): Color {
        // A null or unknown tier falls through to yellow85.
        return when (tierName) {
            "MHSE" -> PalletColor.costcoBlue
            "ABUS" -> PalletColor.red40
            "EXECUTIVE" -> PalletColor.black
            "TBAS" -> PalletColor.red40
            else -> PalletColor.yellow85
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun getBannerMessage(
        photoMsg: String,
        expiredMessage: String,
        tierPriority: Int,
        dmcCardViewModel: DmcCardViewModel
    ): String {
        var message = ""
        // Priority 1 puts the expired message ahead of the photo message, and any other value
        // reverses the order; for example, with both messages set and priority 2, the result is
        // photoMsg and renewNow is cleared.
        when (tierPriority) {
            1 -> {
                message = if (expiredMessage.isNotEmpty()) {
                    dmcCardViewModel.renewNow = "renew"
                    getExpiredMessage(expiredMessage)
                } else {
                    if (photoMsg.isNotEmpty()) {
                        dmcCardViewModel.renewNow = ""
                        photoMsg
                    } else {
                        // Only the priority-1 branch resets messageExpiredPriority when both
                        // messages are empty.
                        dmcCardViewModel.messageExpiredPriority?.value = 0
                        ""
                    }
                }
            }
            else -> {
                message = if (photoMsg.isNotEmpty()) {
                    dmcCardViewModel.renewNow = ""
                    photoMsg
                } else {
                    if (expiredMessage.isNotEmpty()) {
                        dmcCardViewModel.renewNow = "renew"
                        getExpiredMessage(expiredMessage)
                    } else {
                        ""
                    }
                }
            }
        }
        return message
    }

    private fun getExpiredMessage(expiredMessage: String): String {
        return buildAnnotatedString {
            // A trailing space is appended, and no styling is kept because only the plain string
            // is returned.
            append("$expiredMessage ")
        }.toString()
    }

    fun String?.toIntOrZero(): Int {
        // Null or non-numeric input, such as "12a", gives 0.
        return this?.toIntOrNull() ?: 0
    }
}
