/*
 * Draws a full-width, tappable header row with a label and an expand or collapse icon. The caller
 * owns the expanded state: a tap only calls onHeaderClicked, and the row redraws when the caller
 * passes a new expanded value. Screen readers hear one combined description of the label and the
 * current state.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_24

@Composable
fun FaucetHeaderComponent(
    text: String,
    expanded: Boolean,
    onHeaderClicked: () -> Unit,
) {
    // The spoken state is read from resources on every recomposition, so it always matches the
    // expanded flag passed in.
    val talkBackStateText = if (expanded) {
        stringResource(R.string.talkback_expanded)
    } else {
        stringResource(R.string.talkback_collapsed)
    }

    // For text "Brand" while collapsed, screen readers hear "Brand", a space, then the collapsed
    // string.
    val contentDescription = "$text $talkBackStateText"

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onHeaderClicked() }
            .padding(
                vertical = dp_16,
                horizontal = dp_16,
            )
            .clearAndSetSemantics {
                // Clearing the child semantics stops the Text and Image from being announced
                // separately, so the row reads as a single button with this combined description.
                this.contentDescription = contentDescription
                role = Role.Button
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the label all the width the icon leaves, so long labels wrap instead of
        // pushing the icon out of the row.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f),
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = sp_16,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_24,
            ),
        )

        // Shows the collapse icon while expanded and the expand icon otherwise. It has no
        // description because the row already announces the state.
        Image(
            painter = androidx.compose.ui.res.painterResource(
                if (expanded) {
                    R.drawable.ic_filter_collapse
                } else {
                    R.drawable.ic_filter_expand
                },
            ),
            contentDescription = null,
            modifier = Modifier.padding(start = dp_16),
            contentScale = ContentScale.None,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFaucetHeaderComponent() {
    // Renders the expanded state with a click handler that does nothing, for the design preview.
    FaucetHeaderComponent(
        text = "Faucet Header Component",
        expanded = true,
        onHeaderClicked = {},
    )
}
