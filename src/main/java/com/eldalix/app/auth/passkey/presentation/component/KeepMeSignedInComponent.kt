/*
 * Renders a centered "keep me signed in" checkbox row with an info icon that toggles a tooltip
 * showing the model's content text. The checked and tooltip-visible flags are local remembered
 * state. The checked flag is seeded once from the model, and each toggle is reported through
 * onCheckedChange. The row, the icon and the tooltip text carry traversal indexes 1, 3 and 2, so a
 * screen reader reads the row, then the open tooltip, then the icon. An effect keyed on tooltip
 * visibility moves focus into the tooltip when it opens.
 */
package com.eldalix.app.auth.passkey.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.eldalix.app.auth.R
import com.eldalix.app.auth.passkey.presentation.model.KMSIContentModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import kotlinx.coroutines.delay

@Composable
fun KeepMeSignedInOption(
    kmsiContentModel: KMSIContentModel,
    onCheckedChange: (Boolean) -> Unit
) {
    // The initial value is read only on first composition, so a later change to
    // kmsiCheckboxDefaultState in a new model does not reset the box.
    val isChecked = remember { mutableStateOf(kmsiContentModel.kmsiCheckboxDefaultState) }
    val isTooltipVisible = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    // This derived state mirrors isTooltipVisible and serves as the restart key for the
    // LaunchedEffect at the end.
    val isTooltipVisibleState = remember { derivedStateOf { isTooltipVisible.value } }

    // These strings are resolved here because stringResource is composable and cannot be called
    // inside the semantics lambda below.
    val checkedDescription = stringResource(R.string.checked)
    val notCheckedDescription = stringResource(R.string.not_checked)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { isTraversalGroup = true },
        contentAlignment = Alignment.Center
    ) {
        // Merging descendants makes the whole row a single checkbox node for accessibility, with
        // the label as its description and checked or not checked as its state.
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    role = Role.Checkbox
                    contentDescription = kmsiContentModel.keepMeSignedIn
                    stateDescription = if (!isChecked.value) notCheckedDescription else checkedDescription
                    traversalIndex = 1f
                }
                .clickable {
                    // The state flips before the callback, so the caller receives the new value.
                    // For example, unchecked becomes true, and onCheckedChange(true) is called.
                    isChecked.value = !isChecked.value
                    onCheckedChange(isChecked.value)
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // A direct tap on the box takes the same path as a row click. Its own semantics are
            // cleared so the merged row node is the only checkbox a screen reader announces.
            Checkbox(
                checked = isChecked.value,
                onCheckedChange = { isChecked.value = it; onCheckedChange(it) },
                modifier = Modifier.clearAndSetSemantics {
                    invisibleToUser()
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = PalletColor.blue40,
                    uncheckedColor = PalletColor.gray50,
                    checkmarkColor = Color.White
                )
            )
            Spacer(modifier = Modifier.width(1.dp))
            // The label's semantics are emptied because the row already exposes the same text as
            // its content description, which prevents it being read twice.
            Text(
                text = kmsiContentModel.keepMeSignedIn,
                modifier = Modifier.clearAndSetSemantics{},
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.width(1.dp))

            val imageVector = ImageVector.vectorResource(kmsiContentModel.imageVector)
            // The icon keeps separate, unmerged semantics, so it is its own focus stop. It
            // announces expanded or collapsed and toggles the tooltip on click.
            Icon(
                imageVector = imageVector,
                contentDescription = kmsiContentModel.keepMeSignedIn + ", " + kmsiContentModel.info,
                modifier = Modifier
                    .size(24.dp)
                    .semantics(mergeDescendants = false) {
                        stateDescription = if (isTooltipVisible.value) kmsiContentModel.accessibilityExpanded else kmsiContentModel.accessibilityCollapsed
                        traversalIndex = 3f
                    }
                    .clickable {
                        isTooltipVisible.value = !isTooltipVisible.value
                    }
            )
        }

        if (isTooltipVisible.value) {
            // The tooltip is drawn 50 dp above the top of the outer box and raised with zIndex so
            // it paints over neighbouring content. It exists only while the flag is true.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-50).dp)
                    .background(Color.White, shape = RoundedCornerShape(8.dp))
                    .border(1.dp, Color.LightGray, shape = RoundedCornerShape(8.dp))
                    .padding(12.dp)
                    .widthIn(max = 280.dp)
                    .zIndex(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = kmsiContentModel.content,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .semantics {
                            // Index 2 places the tooltip between the row (1) and the icon (3) in
                            // traversal order.
                            traversalIndex = 2f
                        }
                        .focusable(true),
                    color = Color.Black,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }

    // The effect restarts whenever visibility changes, which cancels any pending focus request.
    // When the tooltip opens, it waits 100 ms and then focuses the tooltip text through the
    // requester attached to it. When the tooltip closes, it does nothing.
    LaunchedEffect(isTooltipVisibleState.value) {
        if (isTooltipVisibleState.value) {
            delay(100)
            focusRequester.requestFocus()
        }
    }
}
