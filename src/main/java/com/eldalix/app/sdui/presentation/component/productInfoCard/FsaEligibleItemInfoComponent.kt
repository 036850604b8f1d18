/*
 * Shows an eligibility label with a checkmark icon that, when tapped, publishes OnFSAClickEvent
 * into a shared MutableStateFlow. Something else that holds the same flow reacts to the event. The
 * caller supplies a FocusRequester so the button can take focus programmatically.
 */
package com.eldalix.app.sdui.presentation.component.productInfoCard

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.labelWithIcon.LabelWithIconComponent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnFSAClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Function to set fsa eligible item info text and checkmark icon
 */
@Composable
fun FSAEligibleItemComponent(
    fsaButtonFocusRequester: MutableState<FocusRequester>,
    context: Context,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>
) {
    // The click sets the flow's value rather than emitting a one-shot event, so collectors only
    // see a change if the value held before was a different event.
    LabelWithIconComponent(
        com.eldalix.app.sdui.R.drawable.ic_checkmark,
        label =
        context.getString(R.string.fsa_eligible_item_label),
        fontSize = sp_14,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        fontWeight = PalletFontWeight.regular,
        color = PalletColor.Text.link,
        horizontalArrangement = Arrangement.spacedBy(dp_8),
        onClick = {
            onUiClickEventState.value = OnFSAClickEvent
        },
        fsaButtonFocusRequester = fsaButtonFocusRequester
    )
}

@Preview
@Composable
private fun FSAEligibleItemInfoPreview() {
    // remember keeps one FocusRequester across recompositions of the preview.
    val fsaInfoFocusRequester = remember { mutableStateOf(FocusRequester()) }
    // The flow starts at OnDefaultUiClickEvent, so the first tap is a real change that collectors
    // receive.
    FSAEligibleItemComponent(
        fsaInfoFocusRequester,
        LocalContext.current,
        MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)
    )
}
