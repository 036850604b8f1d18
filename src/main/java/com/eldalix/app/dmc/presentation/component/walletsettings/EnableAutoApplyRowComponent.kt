package com.eldalix.app.dmc.presentation.component.walletsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics

import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.component.WalletSelectionToggle
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.presentation.component.isCARegionFR
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8

import java.util.Locale

/**
 * Composable row component that displays a feature title with a toggle switch.
 *
 * When a screen reader (e.g., TalkBack) is active, the entire row becomes
 * toggleable, allowing users to toggle the state by interacting with the row.
 * When screen readers are not active, only the [WalletSelectionToggle] button is interactive.
 *
 * The screen reader announces: "<auto apply success message> <Feature Title>" when enabled,
 * or "<Feature Title>" otherwise.
 *
 * Example usage:
 * ```
 * EnableAutoApplyRowComponent(
 *     title = "Auto Apply Coupons",
 *     checked = true,
 *     onCheckedChange = { checked -> /* handle toggle */ },
 *     onLocale = context.locale
 * )
 * ```
 *
 * @param title The feature title text.
 * @param checked The current state of the toggle (true for enabled, false or null for disabled).
 * @param onCheckedChange Callback invoked when the toggle state changes.
 * @param onLocale The locale used for CA-FR layout variations.
 */
@Composable
fun EnableAutoApplyRowComponent(
    title: String,
    checked: Boolean?,
    onCheckedChange: (Boolean) -> Unit,
    onLocale: Locale
) {
    // Only the latest value is needed here. A null state counts as off everywhere below.
    val currentChecked by rememberUpdatedState(checked)
    val textAutoApply = stringResource(R.string.wallet_auto_apply_success_msg) + " " + title
    // The success message is spoken only when the state is exactly true. For false or null, only
    // the title is read.
    val accessibleSuccessMessage = if (currentChecked == true) textAutoApply else title

    // clearAndSetSemantics replaces the semantics of everything inside the row. A screen reader
    // therefore hears only accessibleSuccessMessage for the row, not the icon, title or toggle
    // separately. The toggleable behaviour comes first in the chain, so it sits outside that
    // cleared part.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(PalletColor.green95, RoundedCornerShape(dp_10))
            .padding(dp_16)
            .accessibleToggleableRow(
                value = currentChecked ?: false,
                onCheckedChange = onCheckedChange
            )
            .clearAndSetSemantics { contentDescription = accessibleSuccessMessage },
        horizontalArrangement = Arrangement.spacedBy(dp_8, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier
                .size(dp_24)
                .padding(dp_1)
                // Hiding the icon from accessibility services because it's a decorative part of the Row
                .semantics { invisibleToUser() },
            painter = painterResource(id = R.drawable.cart_sparkles),
            contentDescription = title,
            tint = PalletColor.green40
        )

        // In CA-FR the title takes the remaining width and wraps inside it. Otherwise the Spacer
        // takes that width instead. Only one of the two is ever weighted.
        val isCARFR = isCARegionFR(onLocale)
        FlowRow(
            modifier = if (isCARFR) Modifier.weight(1f) else Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Center
        ) {
            WalletFeatureTitleText(
                title = title,
                modifier = Modifier.padding(top = dp_4)
            )
        }

        // Pushes the toggle to the end of the row when the title isn't weighted
        if (!isCARFR) {
            Spacer(modifier = Modifier.weight(1f))
        }

        // It is given the same description as the row, so focusing the toggle alone reads the same
        // text.
        WalletSelectionToggle(
            showDescription = true,
            contentDescription = accessibleSuccessMessage,
            checked = currentChecked ?: false,
            onCheckedChangeCard = onCheckedChange
        )
    }
}

/**
 * Makes the entire Row toggleable when screen reader is active.
 *
 * @param value The current toggle state.
 * @param onCheckedChange Callback when toggle state changes.
 * @return Modified Modifier with toggleable behavior applied when screen reader is active.
 */
@Composable
fun Modifier.accessibleToggleableRow(
    value: Boolean?,
    onCheckedChange: (Boolean) -> Unit,
): Modifier {
    // The value is read as state. When TalkBack is switched on or off, callers recompose and the
    // toggleable behaviour is added or removed.
    val isScreenReaderActive = collectIsTalkBackActiveAsState().value
    return if (isScreenReaderActive) {
        // Role.Switch makes the whole row announce and act as a switch. A null value is treated as
        // off.
        this.toggleable(
            value = value ?: false,
            role = Role.Switch,
            onValueChange = onCheckedChange
        )
    } else {
        this
    }
}
