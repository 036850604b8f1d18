/*
 * Shows a members-only label row on a product info card, with an optional info icon that reports
 * taps through a caller-supplied event flow. If showMemberOnlyLabel is false, nothing is drawn.
 * Otherwise the label component gets the caller's click callback and focus requester, and the info
 * icon, when allowed, turns each tap into an event that carries infoMessage and is written into
 * eventFlow for whatever observes it.
 */
package com.eldalix.app.sdui.presentation.component.productInfoCard

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.labelWithIcon.LabelWithIconComponent
import com.eldalix.app.sdui.presentation.model.OnMemberOnlyInfoIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.ui.theme.dp_18
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun MemberOnlyItemInfo(
    context: Context,
    showMemberOnlyLabel: Boolean,
    isLargeText: Boolean = false,
    infoMessage: String? = null,
    eventFlow: MutableStateFlow<OnUiClickEvent>? = null,
    fsaButtonFocusRequester: MutableState<FocusRequester>,
    showInfoIcon: Boolean = false,
    onLabelClick: () -> Unit = {},
    hideInfoIcon: Boolean = false
) {
    if (showMemberOnlyLabel) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The label text is 14sp when isLargeText is set and 12sp otherwise. Label taps go to
            // onLabelClick, which does nothing by default.
            LabelWithIconComponent(
                icon = R.drawable.ic_costco_logo,
                label = context.getString(R.string.memebers_only_label),
                fontSize = if (isLargeText) sp_14 else sp_12,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.regular,
                horizontalArrangement = Arrangement.spacedBy(dp_4),
                onClick = onLabelClick,
                fsaButtonFocusRequester = fsaButtonFocusRequester,
            )

            // hideInfoIcon overrides showInfoIcon: true/false shows the icon, true/true hides it,
            // and the default false/false never shows it.
            if (showInfoIcon && !hideInfoIcon) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_new),
                    contentDescription = "Info Warehouse Details",
                    modifier = Modifier
                        .clearAndSetSemantics {
                            // clearAndSetSemantics replaces the icon's own semantics, so
                            // accessibility services announce one button with this description
                            // instead of an image.
                            role = Role.Button
                            contentDescription = "Info Warehouse Details"
                        }
                        .padding(start = dp_4)
                        .size(dp_18)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // With a null eventFlow the tap does nothing. A StateFlow drops a
                            // value equal to its current one, so whether a repeated tap with the
                            // same message reaches collectors depends on how the event type
                            // defines equality.
                            eventFlow?.value = (
                                OnMemberOnlyInfoIconClickEvent(
                                    infoMessage
                                )
                            )
                        },
                    tint = PalletColor.gray20
                )
            }
        }
    }
}

@Preview
@Composable
private fun MemberOnlyItemInfoPreview() {
    // Only the required arguments are passed, so the preview shows the label alone, with no info
    // icon and no event flow.
    MemberOnlyItemInfo(
        context = LocalContext.current,
        showMemberOnlyLabel = true,
        fsaButtonFocusRequester = remember { mutableStateOf(FocusRequester()) }
    )
}
