/*
 * Shows a small "tap to enlarge" label that opens the half sheet when the view model's half-sheet
 * flag is on. TapToEnlargeContentRow reads the flag and only then composes TapToEnlargeText. The
 * label's tap handler reads the same flag again, then reports the tap, shows the bottom sheet and
 * reports the sheet's page load, in that order.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Composable
internal fun TapToEnlargeContentRow(viewModel: DmcCardViewModel) {
    // The 16dp minimum height keeps the row's space even when the flag is off and the row stays
    // empty.
    Row(
        modifier = Modifier.heightIn(min = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (viewModel.isDMCHalfSheetEnabled()) {
            TapToEnlargeText(viewModel)
        }
    }
}

@Composable
private fun TapToEnlargeText(model: DmcCardViewModel) {
    // The semantics block hides this label from accessibility services, so it is only reachable by
    // touch.
    Text(
        text = stringResource(R.string.tap_to_enlarge),
        modifier = Modifier
            .padding(bottom = 1.dp)
            .widthIn(min = 100.dp)
            .semantics(mergeDescendants = false) {
                invisibleToUser()
            }
            .clickable(
                // to remove ripple effect
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The flag is read again at tap time, so a tap does nothing if it now returns
                // false.
                if (model.isDMCHalfSheetEnabled()) {
                    model.reportQRCodeTapEvent()
                    // Passing true shows the sheet; the page-load event is reported only after
                    // this call.
                    model.showDMCBottomSheet(true)
                    model.reportDMCHalfSheetPageLoadEvent()
                }
            },
        style = TextStyle(
            fontFamily = LocalCostcoTypography.current.fontFamily,
            color = PalletColor.gray40,
            fontWeight = PalletFontWeight.bold,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
        )
    )
}
