/*
 * Draws a full-width header bar with a centered bold white title, a close button at the right edge
 * and, optionally, a back button at the left edge. The title row and the button rows are separate
 * children of one Box, each aligned on its own, so the buttons overlay the title row instead of
 * taking width from it. When showFocus is true, a remembered FocusRequester moves focus onto the
 * title, which is marked as a heading. The caller owns both click callbacks, and the component
 * keeps no other state.
 */
package com.eldalix.app.sdui.presentation.component.header

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_18

@Composable
fun ProductHeaderComponent(
    title: String,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    onCancelClick: () -> Unit,
    showFocus: Boolean
) {
    // Remembered so the same requester is kept across recompositions; it is attached to the title
    // below before the effect calls requestFocus, because effects run after composition.
    val focusRequester = remember { FocusRequester() }
    Box(
        Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.CostcoBlue)),
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on showFocus, so the request runs again only when the flag changes; a switch from
        // false to true refocuses the title, while recomposing with true already set does not.
        LaunchedEffect(showFocus) {
            if (showFocus) focusRequester.requestFocus()
        }
        Row(
            Modifier
                .align(Alignment.Center)
                .padding(dp_8),
            Arrangement.Start, Alignment.CenterVertically
        ) {
            // weight(1F) stretches the text across the row so TextAlign.Center centers it over the
            // whole bar; focusable(true) is what lets requestFocus land on this text.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1F)
                    .focusRequester(focusRequester)
                    .focusable(true)
                    .semantics {
                        heading()
                    },
                color = Color.White,
                fontSize = sp_18,
                fontWeight = PalletFontWeight.bold,
                textAlign = TextAlign.Center,
            )
        }

        // Placed after the title row in the Box, so it is drawn on top and receives touches over
        // its area at the right edge.
        Row(
            Modifier
                .semantics(mergeDescendants = false) {
                    role = Role.Button
                }
                .align(Alignment.CenterEnd),
            Arrangement.Start,
            Alignment.CenterVertically

        ) {
            IconButton(
                onClick = onCancelClick,
            ) {
                Icon(
                    rememberVectorPainter(Icons.Filled.Close),
                    contentDescription = stringResource(id = R.string.close_screen),
                    Modifier.size(dimensionResource(id = R.dimen.dp_32)),
                    tint = Color.White
                )
            }
        }
        // The back button exists only when showBackButton is true; with false, nothing occupies
        // the left edge.
        if (showBackButton) {
            Row(
                Modifier
                    .semantics(mergeDescendants = false) {
                        role = Role.Button
                    }
                    .align(Alignment.CenterStart),
                Arrangement.Start, Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onBackClick,
                ) {
                    Icon(
                        rememberVectorPainter(Icons.Filled.ArrowBack),
                        contentDescription = stringResource(id = R.string.go_back),
                        Modifier.size(dimensionResource(id = R.dimen.dp_32)),
                        tint = Color.White
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun ProductHeaderComponentPreview() {
    // Preview with no-op callbacks, the back button shown and focus requested.
    ProductHeaderComponent("", true, {}, {}, true)
}
