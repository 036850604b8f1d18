/*
 * Shows a centered, focusable circular progress spinner with an optional accessibility
 * description. The caller's FocusRequester can move focus onto the spinner so assistive tools
 * reach its description.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_36

@Composable
fun CircleProgress(focusRequester: FocusRequester,
                   circleProgressContentDescription: String? = "") {
    // Fills all available space so the spinner sits in the middle of the parent both vertically
    // and horizontally.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // focusRequester must come before focusable in the chain so that requestFocus has a focus
        // target to move to. The size of 36dp is applied last.
        CircularProgressIndicator(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // A null description becomes an empty string, so callers may pass null safely.
                    contentDescription = circleProgressContentDescription.orEmpty()
                }
                .focusRequester(focusRequester)
                .focusable(enabled = true)
                .size(dp_36),
            color = PalletColor.costcoBlue,
        )
    }
}
