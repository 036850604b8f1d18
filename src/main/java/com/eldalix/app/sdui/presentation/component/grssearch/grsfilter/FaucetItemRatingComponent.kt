/*
 * Draws one selectable rating row in a filter list: a checkbox, a star bar sized from the model's
 * low value, the label, and the result count in parentheses. The checked state is kept in saveable
 * local state keyed by filterItemKey, or by label when that key is null. Clicking the row or the
 * checkbox updates that state first and then passes the new value to the caller. Screen readers
 * hear one combined description instead of each child. A preview renders a sample "4 & up" item.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.filter.RatingBarForFilterComponent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.util.toFormattedString
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_24

/**
 * The caller's isSelected only seeds the state when the key first appears or changes; later
 * isSelected changes for the same key do not reach the checkbox.
 */
@Composable
fun FaucetItemRatingComponent(
    modifier: Modifier,
    filterItemComponentModel: FilterItemComponentModel,
    onCheckedChangeListener: (isChecked: Boolean) -> Unit,
) {
    /**
     * rememberSaveable saves the state and is retained across config change
     */
    val checkedState =
        rememberSaveable(filterItemComponentModel.filterItemKey ?: filterItemComponentModel.label) {
            mutableStateOf(filterItemComponentModel.isSelected)
        }

    /**
     * remember only to remember it throughout the composition
     */
    val rating = remember(filterItemComponentModel.filterItemKey ?: filterItemComponentModel.label) {
        // low is parsed as a Double and then truncated, so "4.0" gives 4 and "3.7" gives 3; a null
        // or unparsable low gives 0 stars.
        filterItemComponentModel.low?.toDoubleOrNull()?.toInt() ?: 0
    }

    // Adds the result count to the spoken description, e.g. count 200 becomes "200 " plus the
    // results string; with no count nothing is added.
    val hintCount = if (filterItemComponentModel.count != null) {
        toFormattedString(filterItemComponentModel.count) + " " + stringResource(
            R.string.talkback_results,
        )
    } else {
        ""
    }

    // Spoken state follows the current checkedState, so the description is rebuilt on each toggle.
    val talkBackTextClose =
        if (checkedState.value) stringResource(R.string.talkback_checked) else stringResource(R.string.talkback_unchecked)
    val talkBackText =
        String.format(stringResource(R.string.talkback_rated_text), rating) + " "

    Row(
        modifier = modifier
            .clickable(onClick = {
                checkedState.value = !checkedState.value
                onCheckedChangeListener(checkedState.value)
            })
            .padding(horizontal = dp_16)
            .clearAndSetSemantics {
                contentDescription = "$talkBackText $talkBackTextClose $hintCount"
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox has its own toggle path; it sets the same state and calls the same
        // listener, keeping both paths in sync.
        Checkbox(
            checked = checkedState.value,
            onCheckedChange = {
                checkedState.value = it
                onCheckedChangeListener(it)
            },
            colors = CheckboxDefaults.colors(checkedColor = PalletColor.blue40)
        )
        // weight(1f) fills the remaining width, which pushes the count text to the end of the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(dp_4),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.padding(vertical = dp_3), contentAlignment = Alignment.TopStart) {
                RatingBarForFilterComponent(
                    rating = rating
                )
            }
            Text(
                text = filterItemComponentModel.label.toString(),
                style = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = sp_16,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_24
                )
            )
        }
        Text(
            text = "(${toFormattedString(filterItemComponentModel.count)})",
            modifier = Modifier.padding(end = dp_12),
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = sp_16,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = sp_24
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFaucetItemRatingComponent() {
    // The sample model has no low value, so the preview shows a rating of 0.
    FaucetItemRatingComponent(
        modifier = Modifier.fillMaxWidth(),
        filterItemComponentModel = FilterItemComponentModel(
            label = "4 & up",
            count = 200,
            isSelected = false,
            labelColorCode = "#333333",
            labelFontWeight = 700
        ),
        onCheckedChangeListener = {}
    )
}
