/*
 * Renders the action bar title as centered white bold text at 18 sp, taken from a shared mutable
 * string state. The text takes focus through the given requester and is focusable, yet it is
 * removed from the accessibility tree.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.focusable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory

@Suppress("FunctionName")
@Composable
internal fun ActionBarTitleContent(
    requester: FocusRequester,
    fonts: FeatureFlagFontsFactory,
    actionBarTitleState: MutableState<String>,
) {
    // Reading the state value during composition subscribes this composable, so assigning a new
    // string elsewhere recomposes the title.
    val title = actionBarTitleState.value
    Text(
        title,
        modifier = Modifier
            .focusRequester(requester)
            .focusable()
            .semantics { hideFromAccessibility() },
        color = Color.White,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center,
        fontFamily = fonts.helvetica.bold,
        fontSize = 18.sp,
    )
}
