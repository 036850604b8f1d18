/*
 * Shows a clickable checkmark label for FSA-eligible items and reports clicks by writing
 * OnFSAClickEvent into a caller-owned MutableStateFlow, so whatever collects that flow handles the
 * action. A preview renders it with a fresh focus requester and a flow seeded with
 * OnDefaultUiClickEvent.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnFSAClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.TextLinkColor
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The label text is read from resources through the passed context, and the focus requester is
 * handed on so the caller can move focus to this label.
 */
@Composable
fun FSAEligibleItemComponent(
    fsaButtonFocusRequester: MutableState<FocusRequester>,
    context: Context,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>
) {
    LabelWithIconComponent(
        drawResId = R.drawable.ic_checkmark,
        label = context.getString(R.string.fsa_eligible_item_label),
        fontSize = sp_14,
        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
        fontWeight = FontWeight(400),
        labelColor = TextLinkColor,
        arrangement = Arrangement.spacedBy(dp_8),
        onClick = { onUiClickEventState.value = OnFSAClickEvent },
        fsaButtonFocusRequester = fsaButtonFocusRequester
    )
}

@Preview
@Composable
private fun FSAEligibleItemInfoPreview() {
    // The arguments after the named first one are positional, matching context and then the event
    // flow in declaration order.
    FSAEligibleItemComponent(
        fsaButtonFocusRequester = remember {
            mutableStateOf(FocusRequester())
        },
        LocalContext.current,
        MutableStateFlow(OnDefaultUiClickEvent),
    )
}
