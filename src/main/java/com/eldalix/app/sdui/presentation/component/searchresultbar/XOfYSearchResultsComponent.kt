/*
 * Shows a one-line gray count of search results in a focusable box whose accessibility description
 * is that same text. The text comes from a format passed by the caller or from a string resource.
 * On first composition, it can scroll to the bar and then focus it: this happens only if TalkBack
 * is active, the pending UI event is OnFocusResults and the header is not the L2 navigation
 * header. In that case it asks the caller to scroll, waits, and then moves focus through the
 * FocusRequester that the Box attaches.
 */
package com.eldalix.app.sdui.presentation.component.searchresultbar

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.OnFocusResults
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.sdui.util.formatReviewRatingCount
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.sp_14

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun XOfYSearchResultsComponent(
    first: Int, total: Int,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent?>,
    headerState: MutableState<ExplorerHeaderState>? = mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER),
    shouldScrollToResultBar: () -> Unit,
    resultBarFocusRequester: FocusRequester,
    resultFormat:String? = null,
) {
    val isTalkBackEnabled = collectIsTalkBackActiveAsState()
    // A custom format needs at least two "%@" placeholders, otherwise the default text is used
    val resultText = if(!resultFormat.isNullOrEmpty() && resultFormat.split("%@").size > 2) String.format(resultFormat.replace("%@","%s"),first,total) else stringResource(R.string.results_display_text, first.toString(),
        formatReviewRatingCount(total))


    // Keyed on Unit, so the check runs once per entry into composition; later changes to TalkBack
    // state or the click event do not rerun it.
    LaunchedEffect(Unit) {
        if (isTalkBackEnabled.value && onUiClickEventState.value == OnFocusResults && headerState?.value != ExplorerHeaderState.L2_NAV_HEADER) {
            shouldScrollToResultBar()
            // The focus request comes 1.5 seconds after the scroll call, so the bar can be on
            // screen before focus moves to it.
            delay(1500)
            resultBarFocusRequester.requestFocus()
        }
    }
    // clearAndSetSemantics drops the Text child's own semantics, so a screen reader announces
    // resultText once as the box's description, and focusRequester sits before focusable so
    // requestFocus lands on this box.
    Box(
        modifier = Modifier
            .padding(horizontal = dp_16, vertical = dp_10)
            .focusRequester(resultBarFocusRequester)
            .focusable()
            .clearAndSetSemantics { contentDescription = resultText },
        contentAlignment = Alignment.TopStart
    ) {
        // maxLines 1 with Ellipsis can cut long text on screen, while the spoken description set
        // on the Box still holds the full string.
        Text(
            text = resultText,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            color = Color.Gray,
            fontSize = sp_14,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            lineHeight = 17.sp
        )
    }
}
