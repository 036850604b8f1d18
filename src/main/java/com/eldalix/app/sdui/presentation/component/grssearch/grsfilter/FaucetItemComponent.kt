/*
 * Draws one row of a filter group, either as a checkbox toggle or as an underlined label that
 * opens a category page, followed by an optional count in parentheses. Selection comes from the
 * shared stateMap keyed by (groupIndex, itemIndex), falling back to the model's isSelected. The
 * row click and the checkbox callback both write that map before calling onCheckedChangeListener.
 * Without a checkbox, a click goes through handleFaucetItemClick, which reports the label and
 * publishes a page-load event into onUiClickEventState. The whole row is collapsed into a single
 * accessibility node whose description is built here.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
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
import com.eldalix.app.sdui.data.model.PartialText
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnLoadCategoryItemWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.removeCriteoFilterSpecialCharacters
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.toFormattedString
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_24
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun FaucetItemComponent(
    modifier: Modifier,
    showCheckbox: Boolean? = true,
    groupIndex: Int,
    itemIndex: Int,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    filterItemComponentModel: FilterItemComponentModel,
    onCheckedChangeListener: (Boolean) -> Unit,
    onCategoryItemClicked: (String, Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    locale: Locale,
    groups: List<FilterGroupComponentModel>? = null,
    ) {
    // Used as the weight for both halves of the mixed-colour label, so the two parts always render
    // equally bold.
    val boldWeight = 700
    // A stored entry overrides the model: with isSelected false but stateMap[(1, 2)] = true, the
    // row shows as checked.
    val isChecked = stateMap[Pair(groupIndex, itemIndex)] ?: filterItemComponentModel.isSelected

    val resultLabel = stringResource(R.string.talkback_results)
    // For count 42 this reads the formatted number plus the results string. A null count yields an
    // empty string, so TalkBack hears only the label and state.
    val countDescription =
        filterItemComponentModel.count?.let {
            "${toFormattedString(it)} $resultLabel"
        } ?: ""

    // This is exact Locale equality against fr_CA and en_CA, so a bare "fr" or "en_US" locale
    // takes the plain label path.
    val isFrenchOrEnglishCanadian = locale == Locale.CANADA_FRENCH || locale == Locale.CANADA
    val labelText = getCheckBoxLabelText(isFrenchOrEnglishCanadian, filterItemComponentModel)


    // Both parts are joined with no separator for the spoken text, and drawn separately in
    // different colours below.
    val label = stringResource(R.string.two_day_delivery_part1)
    val labelFrench = stringResource(R.string.two_day_delivery_part2)

    // The substitution only applies when the label equals "2-Day Delivery" character for
    // character, so the preview's "Two-Day Delivery" still uses labelText.
    val twoDayDeliveryText =
        if (filterItemComponentModel.label == "2-Day Delivery" && isFrenchOrEnglishCanadian)
            label + labelFrench
        else labelText


    // Spoken order is label, then checked or unchecked only when a checkbox is shown, then the
    // count description.
    val accessibilityLabel = "$twoDayDeliveryText ${
        if (showCheckbox == true) {
            if (isChecked) stringResource(R.string.talkback_checked)
            else stringResource(R.string.talkback_unchecked)
        } else ""
    } $countDescription"

    // The hex code is parsed only when present. A null labelColorCode falls back to gray20.
    val labelColor = filterItemComponentModel.labelColorCode
        ?.let { hexToColor(it) } ?: PalletColor.gray20
    val labelFontWeight = filterItemComponentModel.labelFontWeight
    Row(
        modifier = modifier
            .clickable(
                onClick = {
                    handleFaucetItemClick(
                        isChecked,
                        showCheckbox,
                        groupIndex,
                        itemIndex,
                        stateMap,
                        filterItemComponentModel,
                        onCheckedChangeListener,
                        onCategoryItemClicked,
                        onUiClickEventState,
                        groups
                    )
                }
            )
            .padding(horizontal = dp_16, vertical = 0.dp)
            .clearAndSetSemantics { contentDescription = accessibilityLabel },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showCheckbox == true) {
            Checkbox(
                checked = isChecked,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    invisibleToUser() // Makes this component invisible to TalkBack
                },
                onCheckedChange = { newValue ->
                    stateMap[Pair(groupIndex, itemIndex)] = newValue
                    onCheckedChangeListener(newValue)
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = PalletColor.blue40
                )
            )
        }
        // The label and the count Text below both carry this weight(1f), so they split the
        // remaining width equally, and the count right-aligns within its half.
        var labelModifier =
            Modifier.weight(1f)
        // Without a checkbox, the label gets its own horizontal and vertical padding instead.
        if (showCheckbox != true) {
            labelModifier = labelModifier.padding(horizontal = dp_12, vertical = dp_8)
        }
        // This branch passes no modifier, so the weight and padding in labelModifier do not reach
        // MixFontTextComponent. Colours swap by locale: fr_CA draws part one blue and part two
        // red, and en_CA draws the reverse.
        if (filterItemComponentModel.label == "2-Day Delivery" && isFrenchOrEnglishCanadian) {
            MixFontTextComponent(
                part1 = PartialText(
                    text = label,
                    color = if (locale == Locale.CANADA_FRENCH) colorResource(id = R.color.filter_blue) else colorResource(
                        id = R.color.filter_red
                    ),
                    fontWeight = boldWeight
                ),
                part2 = PartialText(
                    text = labelFrench,
                    color = if (locale == Locale.CANADA_FRENCH) colorResource(id = R.color.filter_red) else colorResource(
                        id = R.color.filter_blue
                    ),
                    fontWeight = boldWeight
                )
            )
        } else {
            Text(
                text = labelText,
                modifier = labelModifier,
                style = TextStyle(
                    color = labelColor,
                    fontSize = sp_16,
                    fontWeight = labelFontWeight?.let { FontWeight(it) }
                        ?: PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textDecoration = if (showCheckbox == true) {
                        TextDecoration.None
                    } else {
                        TextDecoration.Underline
                    },
                    lineHeight = sp_24
                )
            )
        }
        // A null count hides this Text completely. Otherwise the formatted number is wrapped in
        // parentheses, e.g. "(42)" style, with end padding.
        filterItemComponentModel.count?.let { count ->
            Text(
                text = "(${toFormattedString(count.toLong())})",
                modifier = labelModifier.padding(end = dp_12),
                style = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = sp_16,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_24,
                    textAlign = TextAlign.Right
                )
            )
        }
    }
}

/**
 * With Locale.US and an empty stateMap, the preview renders an unchecked plain-label row showing
 * the count.
 */
@Composable
@Preview(showBackground = true)
fun PreviewFaucetItemComponent() {
    FaucetItemComponent(
        modifier = Modifier.fillMaxWidth(),
        showCheckbox = true,
        groupIndex = 1,
        itemIndex = 2,
        stateMap = mutableMapOf(),
        filterItemComponentModel = FilterItemComponentModel(
            label = "Two-Day Delivery",
            count = 42L,
            isSelected = false,
            labelColorCode = "#333333",
            labelFontWeight = 700
        ),
        onCheckedChangeListener = { },
        onCategoryItemClicked = { _, _ -> },
        MutableStateFlow(OnDefaultUiClickEvent),
        locale = Locale.US,
        groups = null
    )
}

// Toggles the stored checkbox state, or opens the category page when no checkbox is shown
fun handleFaucetItemClick(
    isChecked: Boolean,
    showCheckbox: Boolean?,
    groupIndex: Int,
    itemIndex: Int,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    filterItemComponentModel: FilterItemComponentModel,
    onCheckedChangeListener: (Boolean) -> Unit,
    onCategoryItemClicked: (String, Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    groups: List<FilterGroupComponentModel>? = null
) {
    // The return keeps a checkbox row from also triggering the navigation path below.
    if (showCheckbox == true) {
        val itemKey = Pair(groupIndex, itemIndex)
        // The stored value wins over the isChecked captured at composition. For example, with the
        // map empty and isChecked true, it stores false and calls the listener with false.
        val currentState = stateMap[itemKey] ?: isChecked
        stateMap[itemKey] = !currentState
        onCheckedChangeListener(!currentState)
        return
    }
    // When meta is null the click does nothing. Otherwise onCategoryItemClicked runs first, with a
    // null label passed as an empty string.
    filterItemComponentModel.meta?.let { meta ->
        onCategoryItemClicked(
            filterItemComponentModel.label.orEmpty(),
            filterItemComponentModel.leadsToFSAChdi
        )
        // Setting the StateFlow value emits to collectors only when the new event is not equal to
        // the current one.
        onUiClickEventState.value = OnLoadCategoryItemWebPageEvent(
            meta,
            filterItemComponentModel.label.removeCriteoFilterSpecialCharacters(),
            groups
        )
    }
}
