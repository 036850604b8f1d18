/*
 * Lays out a card body as a padded column with the text labels on top and the buttons below, all
 * centered or all start-aligned. The outer column forms one accessibility traversal group, with
 * the text block ordered before the buttons. When clearSemantics is true, the children's own
 * semantics are dropped and only the group flag remains. Button taps go back to the caller through
 * onButtonClick.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.generalvariant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.CardTextContent
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonConfigComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24

@Composable
fun GeneralVariantCardContent(
    modifier: Modifier = Modifier,
    textContent: List<LabelComponentModel>,
    buttons: List<ButtonConfigComponentModel>,
    clearSemantics: Boolean,
    alignment: String?,
    onButtonClick: (ButtonConfigComponentModel) -> Unit,
) {
    // Only the exact lowercase string "center" centers the content; null or any other value, such
    // as "Center", falls back to start alignment.
    val isCenter = alignment == "center"
    val horizontalAlignment = if (isCenter) Alignment.CenterHorizontally else Alignment.Start

    // The whole card is one traversal group; optionally its children's semantics are replaced.
    val semanticsModifier = if (clearSemantics) {
        modifier.padding(dp_24).clearAndSetSemantics { isTraversalGroup = true }
    } else {
        modifier.padding(dp_24).semantics { isTraversalGroup = true }
    }

    Column(
        modifier = semanticsModifier,
        verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top),
        horizontalAlignment = horizontalAlignment,
    ) {
        // traversalIndex 0 here and 1 on the button Box make screen readers visit the text before
        // the buttons within the group.
        Column(
            modifier = Modifier.semantics { traversalIndex = 0f },
            verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top),
            horizontalAlignment = horizontalAlignment,
        ) {
            CardTextContent(
                textContent = textContent,
                selectable = true,
            )
        }

        // The outer spacedBy also adds dp_16 on each side of this Spacer, so the gap between text
        // and buttons is three times dp_16.
        Spacer(modifier = Modifier.height(dp_16))

        // This Box only aligns at TopStart; centering of the buttons comes from the
        // horizontalAlignment passed to ButtonsLayout.
        Box(
            modifier = Modifier.semantics { traversalIndex = 1f },
            contentAlignment = Alignment.TopStart,
        ) {
            ButtonsLayout(
                buttons = buttons,
                horizontalAlignment = horizontalAlignment,
                onButtonClick = onButtonClick,
            )
        }
    }
}
