/*
 * Draws one filter option as a radio row with a label and an optional count, and draws its
 * sub-options beneath it, one level deeper, while the row counts as expanded. The caller owns a
 * map from item key to expanded flag that every nested row shares. A click first flips
 * model.isSelected and reports the new value. It then uses collapseOtherRadioButtons to make this
 * row's key the only true entry, and then calls onFilterExpanded. The preview builds a single
 * option with local state.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.toFormattedString
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_24

import java.util.Locale

/**
 * The composable reads expandedStateMap while composing, so clicks only redraw the tree if the map
 * is snapshot state, such as the mutableStateMapOf the preview uses.
 */
@Composable
fun ExpandableRadioItemComponent(
    model: FilterItemComponentModel?,
    itemKey: String,
    expandedStateMap: MutableMap<String, Boolean>,
    selectedKey: String?,
    onFilterExpanded: (String) -> Unit,
    onSelectionChanged: (FilterItemComponentModel?, Boolean) -> Unit,
    isEnabled: Boolean,
    locale: Locale
) {
    // A null model draws nothing and never calls either callback.
    if (model == null) return

    val requester = remember { FocusRequester() }

    // The value is computed once and then saved, so later changes to model.isSelected or
    // selectedKey do not update it. Only handleClickEvent receives it.
    val isChecked = rememberSaveable {
        mutableStateOf(model.isSelected || model.label == selectedKey)
    }
    // A count of 15 yields "15 " followed by the results string. With no count the suffix is
    // empty, so the description ends with a space.
    val resultText = model.count?.let {
        "$it ${stringResource(R.string.talkback_results)}"
    } ?: ""

    // The flag is true only when the locale equals Locale.CANADA_FRENCH (fr_CA) or Locale.CANADA
    // (en_CA). Locale equality also compares script and variant, so an fr_CA locale with a variant
    // gives false.
    val checkBoxLabelText =
        getCheckBoxLabelText(locale == Locale.CANADA_FRENCH || locale == Locale.CANADA, model)

    val fullContentDescription = "$checkBoxLabelText $resultText"

    // Keyed on the model values, so color and weight follow later model edits.
    val labelColor = remember(model.labelColorCode) { model.labelColorCode?.let { hexToColor(it) } }
    val labelFontWeight = remember(model.labelFontWeight) { model.labelFontWeight }

    // A row shows as selected when its label matches selectedKey or when the model is already
    // marked selected. The radio and the accessibility state both use this.
    val isRadioSelected: Boolean = model.label == selectedKey || model.isSelected

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // clearAndSetSemantics drops the meaning of the radio and texts inside the row.
        // Accessibility services see one button node with the values set below.
        Row(
            modifier = Modifier
                .padding(horizontal = dp_16, vertical = dp_8)
                .focusRequester(requester)
                .focusable()
                .clickable {
                    // The toggle comes before the callback, so onSelectionChanged gets the new
                    // state. The map is updated before onFilterExpanded, so the callback sees this
                    // key already true. For a nested row, onFilterExpanded is its parent's lambda.
                    model.isSelected = !model.isSelected
                    onSelectionChanged(model, model.isSelected)

                    collapseOtherRadioButtons(expandedStateMap, itemKey)
                    onFilterExpanded(itemKey)

                    handleClickEvent(
                        isChecked,
                        true,
                        null,
                        onCheckedChangeListener = {},
                        onCategoryItemClicked = {}
                    )
                }
                .clearAndSetSemantics {
                    contentDescription = fullContentDescription
                    // Polite announces description changes, such as a new count, after current
                    // speech ends.
                    liveRegion = LiveRegionMode.Polite
                    role = Role.Button
                    selected = isRadioSelected // ✅ Accessibility state
                    testTag = "expandable_radio_row"
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null onClick the radio only shows state, and taps reach the row's clickable.
            // Its selected value follows isRadioSelected, not model.isSelected alone.
            RadioButton(
                selected = isRadioSelected,
                onClick = null,
                modifier = Modifier.padding(start = dp_12, end = dp_8),
                colors = RadioButtonDefaults.colors(
                    selectedColor = PalletColor.costcoBlue,
                )
            )

            val fontFamily = LocalCostcoTypography.current.fontFamily

            Text(
                checkBoxLabelText,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    fontFamily = fontFamily,
                    fontSize = sp_16,
                    fontWeight = if (labelFontWeight != null) {
                        // A value such as 600 (from the preview) becomes FontWeight(600).
                        // FontWeight accepts only 1 to 1000 and throws outside that range.
                        FontWeight(labelFontWeight)
                    } else {
                        PalletFontWeight.regular
                    },
                    color = labelColor ?: PalletColor.gray20,
                    textDecoration = TextDecoration.None,
                    lineHeight = sp_24
                )
            )

            // A count of 15 shows as "(15)", with the number formatted by toFormattedString after
            // it is widened to Long.
            model.count?.let {
                Text(
                    text = "(${toFormattedString(it.toLong())})",
                    modifier = Modifier.padding(end = dp_12),
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontFamily = fontFamily,
                        fontSize = sp_16,
                        fontWeight = PalletFontWeight.regular,
                        textAlign = TextAlign.Right,
                        lineHeight = sp_24,
                    )
                )
            }
        }

        val subCategoryList = model.subCategoryList
        // Expand if selected or marked as expanded
        val isExpanded = model.isSelected ||
                expandedStateMap[itemKey] == true ||
                model.isExpanded == true

        // Expansion draws nothing when subCategoryList is null or empty. A key missing from the
        // map counts as not expanded.
        if (isExpanded && subCategoryList?.isNotEmpty() == true) {
            // Each level adds 24.dp of start padding, so a grandchild sits 48.dp in from the top
            // row.
            Column(
                modifier = Modifier.padding(start = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Children share the map and selectedKey. Their expand callback collapses other
                // entries, keeps this row expanded and never reaches the parent's
                // onFilterExpanded. A null filterItemKey becomes "null", so such children share
                // one map entry.
                subCategoryList.forEach { subModel ->
                    ExpandableRadioItemComponent(
                        model = subModel,
                        itemKey = subModel.filterItemKey.toString(),
                        expandedStateMap = expandedStateMap,
                        selectedKey = selectedKey,
                        onFilterExpanded = {
                            collapseOtherRadioButtons(expandedStateMap, it)
                            expandedStateMap[itemKey] = true
                        },
                        onSelectionChanged = onSelectionChanged,
                        isEnabled = isEnabled,
                        locale = locale
                    )
                }
            }
        }
    }
}

/**
 * Marks itemKey as the only expanded entry. For example, {a: true, b: false} with itemKey "b"
 * becomes {a: false, b: true}. A new key "c" gives {a: false, b: false, c: true}. Only existing
 * keys are changed while iterating. Writing itemKey after the loop keeps any new key from being
 * added during iteration.
 */
fun collapseOtherRadioButtons(
    expandedStateMap: MutableMap<String, Boolean>,
    itemKey: String
) {
    expandedStateMap.keys.forEach { key ->
        if (key != itemKey && expandedStateMap[key] == true) {
            expandedStateMap[key] = false // collapse other
        }
    }
    // This runs even if itemKey was absent, so every click leaves its own key in the map as true.
    expandedStateMap[itemKey] = true  // expand this
}

@Composable
@Preview(showBackground = true)
fun PreviewExpandableRadioItemComponent() {
    // Only filterItemKey, colour and weight go through the constructor. Label and count are set
    // afterwards as mutable properties.
    val model=FilterItemComponentModel(
        filterItemKey = "next_day_delivery",
        labelColorCode = "#007AFF", // optional
        labelFontWeight = 600 // optional
    )
    model.label = "Next-Day Delivery"
    model.count = 15L
    // Both holders are snapshot state, so clicks in the interactive preview recompose the row.
    val expandedStateMap = remember { mutableStateMapOf<String, Boolean>() }
    val selectedKey = remember { mutableStateOf<String?>(null) }
    ExpandableRadioItemComponent(
        model = model,
        itemKey = model.filterItemKey ?: "default_key",
        expandedStateMap = expandedStateMap,
        selectedKey = selectedKey.value,
        onFilterExpanded = {
            val isExpanded=expandedStateMap[it] ?: false
            expandedStateMap[it] = !isExpanded
                           },
        onSelectionChanged = { selectedModel, checked ->
            selectedKey.value = if (checked && selectedModel != null) selectedModel.filterItemKey else null },
        isEnabled = false,
        locale = Locale.US // Default locale
    )
}
