/*
 * Renders a filter and sort sheet with Compose: an optional radio group of sort options, followed
 * by one lazy list entry per filter group. Each entry can be expanded, and it shows its items as
 * checkbox rows, rating rows or single-select link rows. Selections are recorded in a caller-owned
 * stateMap keyed by (groupIndex, itemIndex), and that map takes precedence over each model's
 * isSelected flag. Checkbox toggles go through lookUpForResultsWithCurrentSelectedFilters and
 * mapSelectedFilters, which rebuild a reduced group list and publish it on the network-event
 * StateFlow. Single-select taps and the location headers' change buttons publish on the UI-event
 * StateFlow instead.
 */
package com.eldalix.app.sdui.presentation.component.filter

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnLoadCategoryItemWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUpdatedFiltersNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnWarehouseChangeButtonClickEvent
import com.eldalix.app.sdui.presentation.model.OnZipcodeChangeButtonClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.isWarehouseOrDeliveryLocation
import com.eldalix.app.sdui.presentation.model.filterComponent.removeCriteoFilterSpecialCharacters
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.toFormattedString
import com.eldalix.app.ui.theme.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Number of items a filter group shows before its "show more options" row is tapped. ShowItems
 * takes this many items, and faucetListItem only offers the row when a group has more than this.
 */
const val DEFAULT_NO_OF_ITEMS_TO_DISPLAY = 5

/**
 * Draws one line made of two spans. The first argument is drawn in regular weight and, when it is
 * non-empty, is followed by a space and the colon-separator string. The second argument is drawn
 * in bold.
 */
@Composable
fun MixFontTextComponent(boldText: String?, regularText: String?) {
    val text = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = PalletFontWeight.regular)) {
            append(boldText)
            if (!boldText.isNullOrEmpty()) {
                append(" ")
                append(stringResource(R.string.colon_separator))
            }
        }

        withStyle(SpanStyle(fontWeight = PalletFontWeight.bold)) {
            append(regularText)
        }
    }

    // The spoken text is built separately from the drawn spans. It joins both parts with a space
    // and ends with the heading-level-3 phrase, with no colon separator. When the second part is
    // all digits after trimming, the interpolated value is the list returned by split("") rather
    // than the plain string.
    val semanticsString = if (regularText != null && TextUtils.isDigitsOnly(regularText.trim())) {
        "$boldText ${regularText.split("")}, ${stringResource(id = R.string.talkback_heading_level3)}"
    } else {
        "$boldText $regularText, ${stringResource(id = R.string.talkback_heading_level3)}"
    }

    // Sets semanticsString as this text's content description, so screen readers announce it
    // instead of the drawn annotated text.
    val semanticsModifier = Modifier.semantics(mergeDescendants = false) {
        contentDescription = semanticsString
    }

    BasicText(
        modifier = semanticsModifier,
        text = text,

        style = TextStyle(
            color = PalletColor.gray20,
            fontSize = sp_18,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_24
        )
    )
}

/**
 * Two-span variant where each PartialText supplies its own text, optional color and optional
 * numeric font weight. FaucetItem uses it for the two-part delivery label.
 */
@Composable
fun MixFontTextComponent(
    part1: PartialText,
    part2: PartialText,
    modifier: Modifier
) {
    // A PartialText without a color falls back to the color that hexToColor parses from this fixed
    // hex string.
    val color1 = part1.color ?: "#00000000".hexToColor()
    val color2 = part2.color ?: "#00000000".hexToColor()
    val text = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = color1,
                fontWeight = part1.fontWeight?.let { FontWeight(it) } ?: PalletFontWeight.regular
            )
        ) {
            append(part1.text)
        }

        withStyle(
            SpanStyle(
                color = color2,
                fontWeight = part2.fontWeight?.let { FontWeight(it) } ?: PalletFontWeight.regular
            )
        ) {
            append(part2.text)
        }
    }
    // Announced as the two raw texts separated by a space, followed by the heading-level-3 phrase.
    val semanticsString =
        "${part1.text} ${part2.text}, ${stringResource(id = R.string.talkback_heading_level3)}"
    // Builds on the caller's modifier, so a weight or padding passed in by FaucetItem still
    // applies to the text.
    val semanticsModifier =
        modifier.semantics(mergeDescendants = false) { contentDescription = semanticsString }

    BasicText(
        modifier = semanticsModifier,
        text = text,
        style = TextStyle(
            fontSize = sp_18,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_24
        )
    )
}

/**
 * Top-level sheet content. It owns the expanded flag of each group and the scroll state. Clear-all
 * requests arrive through isClearAll, sort taps are reported by index, and everything else is
 * handed to faucetListItem together with the shared stateMap and event flows.
 */
@Composable
fun ExpandableFilterListComponent(
    modifier: Modifier,
    filterGroupComponentModels: List<FilterGroupComponentModel>? = null,
    filterComponentModel: FilterComponentModel? = null,
    sortComponentModel: SortComponentModel? = null,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    isClearAll: MutableState<Boolean>,
    onCategoryItemClicked: (String, String, Boolean) -> Unit,
    onSortItemClicked: (Int) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onCancel: () -> Unit,
    locale: Locale,
    sortIndex: Int
) {
    // This list state is handed to expandableFilterListScroll after each header toggle.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Maps each group index to its model's isExpanded value, so groups [true, false] start as
    // {0=true, 1=false}. The map is rebuilt only when a different list instance is passed in.
    // Because it is a snapshot state map, every write recomposes the list.
    val expandedStates = remember(filterGroupComponentModels) {
        filterGroupComponentModels.orEmpty()
            .mapIndexed { index, filterGroupComponentModel ->
                index to filterGroupComponentModel.isExpanded
            }.toMutableStateMap()
    }
    // Clear all collapses and deselects every group except the location headers
    if (isClearAll.value) {
        // This block runs during composition while isClearAll is true. The flag is reset inside
        // the loop, so the next recomposition skips the block. When there are no groups the loop
        // body never runs and the flag stays true.
        for (index in expandedStates.keys) {
            // Groups with a non-null label that mentions neither location prefix are collapsed,
            // and each of their items has isSelected cleared on the model itself. FaucetItem reads
            // that flag whenever stateMap has no entry for the item. Location groups keep their
            // state.
            if (filterGroupComponentModels != null && !filterGroupComponentModels[index].groupLabel.toString()
                    .contains("Delivery Location:") && !filterGroupComponentModels[index].groupLabel.toString()
                    .contains("My Warehouse:") && filterGroupComponentModels[index].groupLabel != null
            ) {
                expandedStates[index] = false
                filterGroupComponentModels[index].filterItemComponentModel?.forEach { it.isSelected = false }
            }

            isClearAll.value = false
        }
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(bottom = dp_20)
    ) {
        // The sort block, a spacer followed by one radio column, is emitted only when a sort list
        // exists and has entries.
        sortComponentModel?.sortList?.let {
            if (it.isNotEmpty()) {
                item {
                    Spacer(modifier = Modifier.height(dp_16))
                }
                item {
                    Column(
                        modifier = Modifier
                            .selectableGroup()
                            .padding(horizontal = dp_12),
                        verticalArrangement = Arrangement.spacedBy(dp_16)

                    ) {
                        // Exactly the row whose index equals sortIndex is shown as selected. A tap
                        // only reports the index, so the highlight moves only when the caller
                        // passes a new sortIndex.
                        it.forEachIndexed { index, item ->
                            val selected = (index == sortIndex)

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .selectable(
                                        selected = selected,
                                        onClick = { onSortItemClicked(index) },
                                        role = Role.RadioButton
                                    ),
                                verticalAlignment = Alignment.Top
                            ) {
                                // onClick is null so that the enclosing selectable Row handles the
                                // tap and carries the RadioButton role. This avoids two click
                                // targets for one option.
                                RadioButton(
                                    selected = selected,
                                    onClick = null,
                                    modifier = Modifier.padding(dp_2),
                                    colors = RadioButtonDefaults.colors()
                                        .copy(selectedColor = PalletColor.costcoBlue)
                                )
                                Spacer(Modifier.width(dp_4))
                                Text(
                                    text = item.sortItemResId,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(vertical = dp_3),
                                    fontSize = sp_14,
                                    fontFamily = LocalCostcoTypography.current.fontFamily
                                )
                            }
                        }
                    }
                }
            }
        }

        item {
            Spacer(modifier = Modifier.height(dp_8))
        }

        // Each group becomes a lazy item through faucetListItem. A group index that is missing
        // from expandedStates is treated as collapsed.
        filterGroupComponentModels?.forEachIndexed { index, eachFilterItem ->
            val isExpanded = expandedStates[index] ?: false
            faucetListItem(
                groupIndex = index,
                filterComponentModel = filterComponentModel,
                filterGroupComponentModel = eachFilterItem,
                stateMap = stateMap,
                isExpanded = isExpanded,
                state = isClearAll,
                onHeaderClick = {
                    val expanded = !(expandedStates[index] ?: false)
                    expandedStates[index] = expanded
                    eachFilterItem.isExpanded = expanded
                    coroutineScope.launch {
                        // The header toggle flips the map entry and mirrors it into the model's
                        // isExpanded, so a rebuilt map starts from the same value. The scroll call
                        // is launched in the remembered coroutine scope because the click handler
                        // runs outside composition.
                        expandableFilterListScroll(
                            expanded,
                            listState
                        )
                    }
                },
                onCategoryItemClicked = onCategoryItemClicked,
                onUiClickEventState = onUiClickEventState,
                onNetWorkEventState = onNetWorkEventState,
                onCancel = onCancel,
                locale = locale,
                list = filterGroupComponentModels
            )
        }
    }
}

/**
 * Clickable header for an ordinary filter group, showing its label with an expand or collapse
 * icon. The expanded state is owned by the caller.
 */
@Composable
fun FaucetHeader(text: String, expanded: Boolean, onHeaderClicked: () -> Unit) {
    // The spoken label is the header text followed by the expanded or collapsed phrase, for
    // example the label, a space, then the talkback_expanded string.
    val talkbackText = text + " " + stringResource(
        id = if (expanded) R.string
            .talkback_expanded else R.string.talkback_collapsed
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                onClick = { onHeaderClicked() }
            )
            .padding(dp_16)
            .clearAndSetSemantics {
                contentDescription = talkbackText
                role = Role.Button
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = sp_16,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_24
            )
        )
        // The icon follows the expanded state and is decorative (null content description), since
        // the state is already spoken.
        Image(
            painter = painterResource(
                id = if (expanded) R.drawable
                    .ic_filter_collapse else R.drawable.ic_filter_expand
            ),
            contentDescription = null,
            modifier = Modifier.padding(start = dp_16),
            contentScale = ContentScale.None
        )
    }
}

/**
 * Header for a location group: an icon, a title with the current value, and a "change" button that
 * dismisses the sheet and reports which kind of location should be changed.
 */
@Composable
fun FaucetHeaderWarehouse(
    locale: Locale,
    text: String,
    onChangeClicked: (Boolean) -> Unit,
    onCancel: () -> Unit
) {
    // Case-insensitive check. Any label without the delivery prefix is treated as a warehouse
    // label, and this decides the icon, the change strings and the flag passed to onChangeClicked.
    val isDeliveryLoc = text.contains("Delivery Location:", ignoreCase = true)
    // Compares for equality with the two predefined Canadian locales only (English Canada and
    // French Canada). Other locales never use the localized titles.
    val isCanadaLoc = locale == Locale.CANADA_FRENCH || locale == Locale.CANADA
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = dp_16, vertical = dp_8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                id = if (isDeliveryLoc)
                    R.drawable.ic_warehouse_2
                else R.drawable.ic_location_2
            ),
            modifier = Modifier.size(dp_24),
            contentDescription = null,
            contentScale = ContentScale.None
        )


        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = dp_6),
            contentAlignment = Alignment.TopStart
        ) {

            // The label is split on colons: "My Warehouse: X" gives title "My Warehouse" and value
            // " X", including the leading space. Anything after a second colon is dropped, and a
            // label with no colon gives an empty value.
            val textSegments = text.split(":")
            val boldText = if (textSegments.isNotEmpty()) textSegments[0] else ""
            val regularText = if (textSegments.isNotEmpty() && 1 < textSegments.size) {
                textSegments[1]
            } else {
                ""
            }
            // The title plus a colon must exactly match one of the two English titles to be
            // replaced by a string resource in Canadian locales. Every other title, and every
            // title outside Canada, is shown as it is.
            val boldParsed = if (isCanadaLoc) {
                when ("$boldText:") {
                    "Delivery Location:" -> {
                        stringResource(R.string.delivery_location_title)
                    }

                    "My Warehouse:" -> {
                        stringResource(R.string.my_warehouse_title)
                    }

                    else -> boldText
                }
            } else {
                boldText
            }

            // The first text-variant overload draws the title in regular weight with the
            // separator, and the value in bold.
            MixFontTextComponent(boldText = boldParsed, regularText = regularText)

        }


        // The click calls onCancel first and then onChangeClicked, passing whether the label was a
        // delivery location.
        Box(
            modifier = Modifier
                .clickable(onClick = {
                    onCancel()
                    onChangeClicked(isDeliveryLoc)
                })
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The spoken description names the specific change action, which is independent of the
            // shorter visible text below.
            val talkbackTextForChange = stringResource(
                id = if (isDeliveryLoc) R.string.talkback_change_delivery_location
                else R.string.talkback_change_my_warehouse
            )
            val textSegments = text.split(":")
            val boldText = if (textSegments.isNotEmpty()) {
                textSegments[0]
            } else {
                ""
            }
            // In Canadian locales an exact title chooses a location-specific change string, and
            // any other title chooses the generic one. Outside Canada the generic string is always
            // used.
            val underlinedText = if (isCanadaLoc) {
                when ("$boldText:") {
                    "Delivery Location:" -> {
                        stringResource(R.string.change_location_delivery)
                    }

                    "My Warehouse:" -> {
                        stringResource(R.string.change_location_warehouse)
                    }

                    else -> stringResource(R.string.change)
                }
            } else {
                stringResource(R.string.change)
            }
            // The width is capped at DP_85, so longer localized change strings wrap onto centered
            // lines instead of squeezing the title.
            Text(
                modifier = Modifier.widthIn(max = DP_85)
                    .semantics(mergeDescendants = false) {
                        contentDescription = talkbackTextForChange
                    },
                text = underlinedText,
                style = TextStyle(
                    color = PalletColor.costcoBlue,
                    fontSize = sp_12,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * One filter item row. In a multi-select group it is a checkbox whose state lives in stateMap;
 * otherwise it is an underlined label whose tap is handled in handleFaucetItemClick. A trailing
 * count is shown when the item has one.
 */
@Composable
fun FaucetItem(
    modifier: Modifier,
    isMultiSelect: Boolean? = true,
    filterItemComponentModel: FilterItemComponentModel,
    groupIndex: Int,
    itemIndex: Int,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    onCheckedChangeListener: (Boolean) -> Unit,
    onCategoryItemClicked: (String, String, Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    locale: Locale,
    list: List<FilterGroupComponentModel>? = null
) {
    // A stateMap entry for (groupIndex, itemIndex) wins over the model. For example, a model with
    // isSelected true but a stored false is drawn unchecked.
    val defaultValue = filterItemComponentModel.isSelected
    val isItemChecked = stateMap[groupIndex to itemIndex] ?: defaultValue

    // The spoken count is the formatted count, a space and the results phrase. It is empty when
    // the item has no count.
    val formatted = if (filterItemComponentModel.count != null) {
        "${toFormattedString(filterItemComponentModel.count)} " +
                stringResource(R.string.talkback_results)
    } else {
        ""
    }

    val isCanadaLoc = locale == Locale.CANADA_FRENCH || locale == Locale.CANADA
    val label = getCheckBoxLabelText(isCanadaLoc, filterItemComponentModel)
    val firstPart = stringResource(id = R.string.two_day_delivery_part1)
    val secondPart = stringResource(id = R.string.two_day_delivery_part2)
    // For the Canadian "2-Day Delivery" label, the spoken text is the two resource parts joined
    // with no space. Every other label is spoken as produced by getCheckBoxLabelText.
    val stringText =
        if (filterItemComponentModel.label == "2-Day Delivery" && isCanadaLoc) {
            "$firstPart$secondPart"
        } else {
            label
        }

    // With a count, the result is the label, a period and a space, then the spoken count; without
    // one, it is the label alone. Both cases are trimmed.
    val talkbackText = (if (formatted.isBlank()) stringText else "$stringText. $formatted").trim()
    // Only a value of exactly true gets a checked or unchecked state description. False and null
    // give an empty string, although the parameter defaults to true.
    val selectedUnSelectString = when (isMultiSelect) {
        true -> {
            if (isItemChecked) {
                stringResource(R.string.talkback_checked)
            } else {
                stringResource(R.string.talkback_unchecked)
            }
        }

        else -> ""
    }

    val contentDescription = selectedUnSelectString

    // Row taps go through handleFaucetItemClick with the isItemChecked value computed in this
    // composition, which is used when stateMap has no entry yet.
    Row(
        modifier = modifier
            .clickable(
                onClick = {
                    handleFaucetItemClick(
                        isMultiSelect,
                        groupIndex,
                        itemIndex,
                        stateMap,
                        filterItemComponentModel,
                        onCheckedChangeListener,
                        onCategoryItemClicked,
                        onUiClickEventState,
                        list, isItemChecked
                    )
                }
            )
            .padding(horizontal = dp_16)
            .semantics(mergeDescendants = false) {
                // The row carries a Checkbox role with the label as description and the checked
                // phrase as state, while its children are marked invisible below.
                this.contentDescription = talkbackText
                this.role = Role.Checkbox
                this.stateDescription = contentDescription
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isMultiSelect == true) {
            // The checkbox is drawn only for multi-select and is hidden from accessibility. Its
            // own change handler writes stateMap and calls the listener directly, without going
            // through handleFaucetItemClick.
            Checkbox(
                checked = isItemChecked,
                onCheckedChange = { isChecked ->
                    stateMap[groupIndex to itemIndex] = isChecked
                    onCheckedChangeListener(isChecked)
                },
                modifier = Modifier.semantics(mergeDescendants = false) {
                    invisibleToUser()
                },
                colors = CheckboxDefaults.colors(checkedColor = PalletColor.blue40)
            )
        }

        // These remember calls have no key, so they are computed at the first composition of this
        // slot and reused afterwards.
        val color = remember { filterItemComponentModel.labelColorCode?.hexToColor() }
        val fontWeight = remember { filterItemComponentModel.labelFontWeight }

        // weight(1f) lets the label fill the space between the checkbox and the count.
        // Single-select rows, which have no checkbox, get extra padding instead.
        var modifier1 = Modifier.weight(1f)
        if (isMultiSelect != true) {
            modifier1 = modifier1.padding(
                horizontal = dp_12,
                vertical = dp_8
            )
        }
        // The Canadian two-part label is drawn as two bold spans whose colors swap by language:
        // French Canada uses blue then red, and English Canada uses red then blue.
        if (filterItemComponentModel.label == "2-Day Delivery" && isCanadaLoc) {
            val textColor1 =
                if (locale == Locale.CANADA_FRENCH)
                    colorResource(id = R.color.filter_blue)
                else colorResource(id = R.color.filter_red)
            val text1 = PartialText(
                text = firstPart,
                color = textColor1,
                fontWeight = 700
            )
            val textColor2 =
                if (locale == Locale.CANADA_FRENCH)
                    colorResource(id = R.color.filter_red)
                else colorResource(id = R.color.filter_blue)
            val text2 = PartialText(
                text = secondPart,
                color = textColor2,
                fontWeight = 700
            )

            MixFontTextComponent(
                text1,
                text2,
                modifier1
            )
        } else {
            // All other labels use the model color, or gray20 when there is none, and the model
            // weight. They are underlined whenever the group is not explicitly multi-select.
            Text(
                modifier = modifier1
                    .semantics(
                        mergeDescendants = false
                    ) {
                        invisibleToUser()
                    },
                text = label,
                style = TextStyle(
                    color = color ?: PalletColor.gray20,
                    fontSize = sp_16,
                    fontWeight = fontWeight?.let { FontWeight(it) } ?: PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_24,
                    textDecoration = when (isMultiSelect) {
                        true -> TextDecoration.None
                        else -> TextDecoration.Underline
                    }
                )
            )
        }
        // The count is shown in parentheses at the end of the row and hidden from accessibility
        // because the row description already includes it. Nothing is drawn when the count is
        // null.
        filterItemComponentModel.count?.let {
            Text(
                modifier = Modifier
                    .padding(
                        end = dp_12
                    )
                    .semantics(
                        mergeDescendants = false
                    ) {
                        invisibleToUser()
                    },
                text = "(${toFormattedString(it)})",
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
 * Chooses the visible label text for a filter item from the locale flag and the item's label.
 */
@Composable
private fun getCheckBoxLabelText(isCanadaLoc: Boolean, it: FilterItemComponentModel): String {
    return if (isCanadaLoc) {
        // Only these exact English labels are swapped for string resources, and only in Canadian
        // locales. The explicit pass-through case and all unlisted labels come back unchanged. In
        // every branch that returns the label itself, toString turns a null label into the text
        // "null".
        when (it.label.toString()) {
            "Delivery" -> {
                stringResource(id = R.string.delivery_label)
            }

            "Pick-Up" -> {
                stringResource(id = R.string.pick_up_info_label)
            }

            "Show Out of Stock Items" -> {
                stringResource(id = R.string.show_out_of_stock_items_label)
            }

            "Buy in Warehouse" -> {
                stringResource(id = R.string.buy_in_warehouse_label)
            }
            "Pick-Up at Costco Distribution Center" -> {
                // Shown as received, without translation
                it.label.toString()
            }
            else -> {
                it.label.toString()
            }
        }
    } else {
        it.label.toString()
    }
}

/**
 * Checkbox row for a rating facet, drawing stars for the number parsed from the label. Unlike
 * FaucetItem, it keeps its own saved checked state and does not read stateMap.
 */
@Composable
fun FaucetItemRatingComponent(
    modifier: Modifier,
    filterItemComponentModel: FilterItemComponentModel,
    onCheckedChangeListener: (Boolean) -> Unit
) {
    // The state is keyed by filterItemKey, or the label when there is no key, so it survives
    // configuration changes and restarts from the model when the key changes.
    val key = filterItemComponentModel.filterItemKey ?: filterItemComponentModel.label
    var isItemChecked by rememberSaveable(key) { mutableStateOf(filterItemComponentModel.isSelected) }

    // The rating is the leading number of the label
    val ratingValue = remember(key) {
        filterItemComponentModel.label.let {
            // Example: "4 & up" gives "4" and therefore 4. A label starting with a word, or a null
            // label, gives 0.
            it?.substringBefore(" ")?.toIntOrNull() ?: 0
        }
    }

    val formatted =
        if (filterItemComponentModel.count != null) {
            "${
                toFormattedString(filterItemComponentModel.count)
            } ${
                stringResource(R.string.talkback_results)
            }"
        } else {
            ""
        }

    val selectedUnselectedString =
        if (isItemChecked) {
            stringResource(R.string.talkback_checked)
        } else {
            stringResource(R.string.talkback_unchecked)
        }
    val contentDescription = selectedUnselectedString
    // Fills the rated-text resource with the parsed number using String.format in the default
    // locale.
    val ratingValuesTalkback = String.format(
        stringResource(R.string.talkback_rated_text),
        ratingValue
    )
    val ratingTextWithSpace = "$ratingValuesTalkback "

    // A tap flips the local state first and then reports the new value, so the listener always
    // receives the value just displayed.
    Row(
        modifier = modifier
            .clickable(
                onClick = {
                    isItemChecked = !isItemChecked
                    onCheckedChangeListener(isItemChecked)
                }
            )
            .padding(horizontal = dp_16)
            .clearAndSetSemantics {
                // The whole row is announced as the rating phrase followed by the spoken count.
                // The children's semantics are cleared so nothing is read twice.
                this.contentDescription = "$ratingTextWithSpace $formatted"
                this.role = Role.Checkbox
                this.stateDescription = contentDescription
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox's semantics are replaced with an empty description, leaving the row as the
        // only announced element.
        Checkbox(
            checked = isItemChecked,
            onCheckedChange = {
                isItemChecked = it
                onCheckedChangeListener(it)
            },
            modifier = Modifier.clearAndSetSemantics { this.contentDescription = "" },
            colors = CheckboxDefaults.colors(checkedColor = PalletColor.blue40)
        )

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(dp_4),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.padding(vertical = dp_3)) {
                // The star bar receives the same parsed number used in the spoken text.
                RatingBarForFilterComponent(ratingValue)
            }
            Text(
                modifier = Modifier.clearAndSetSemantics { this.contentDescription = "" },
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
        // This count text is always drawn, including when the count is null, whereas FaucetItem
        // skips it in that case.
        Text(
            modifier = Modifier
                .padding(end = dp_12)
                .clearAndSetSemantics { this.contentDescription = "" },
            text = "(${toFormattedString(filterItemComponentModel.count)})",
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

/**
 * Lays out a group's items: only the first DEFAULT_NO_OF_ITEMS_TO_DISPLAY until showAllItems is
 * true. It picks a rating row or a FaucetItem per item and connects each toggle to the results
 * lookup.
 */
@Composable
fun ShowItems(
    locale: Locale,
    groupIndex: Int,
    showAllItems: Boolean,
    filterComponentModel: FilterComponentModel? = null,
    list: List<FilterItemComponentModel>?,
    filterGroupComponentModel: FilterGroupComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    onCategoryItemClicked: (String, String, Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>,
    list1: List<FilterGroupComponentModel>? = null
) {
    (if (!showAllItems) list?.take(DEFAULT_NO_OF_ITEMS_TO_DISPLAY) else list)?.forEachIndexed { index, item ->
        val focusRequester = remember { FocusRequester() }
        // Fixed at the first composition of the slot, so it is true only for the item at index 0.
        val isFirstItem = remember { mutableStateOf(index == 0) }
        // Example: the first item of a group that is multi-select or unspecified, whose label
        // mentions neither location prefix, gives true. A null group label gives false.
        val shouldFocus = isFirstItem.value && (filterGroupComponentModel?.allowMultiSelect ?: true) &&
                filterGroupComponentModel?.groupLabel?.run {
                    !contains("Delivery Location:") &&
                            !contains("My Warehouse:")
                } ?: false

        // Moves focus to the first item of a multi-select group once the sheet has settled
        LaunchedEffect(shouldFocus) {
            // The effect does nothing while FilterConfig.isNewlyOpened is true. Otherwise it waits
            // 1500 ms, since delay takes milliseconds, and then requests focus. It relaunches only
            // when shouldFocus changes.
            if (shouldFocus && !FilterConfig.isNewlyOpened) {
                delay(1500)
                focusRequester.requestFocus()
            }
        }
        // A group is treated as a ratings group when its label contains the reviews string,
        // ignoring case. A null label is interpolated as "null" and does not match.
        if ("${filterGroupComponentModel?.groupLabel}".contains(stringResource(id = R.string.reviews), ignoreCase = true)) {
            // Rating rows keep their own state, so this listener writes the stateMap entry itself
            // before running the lookup.
            FaucetItemRatingComponent(
                Modifier
                    .focusRequester(focusRequester)
                    .focusable(enabled = shouldFocus),

                item
                ,
                onCheckedChangeListener = { checked ->
                    stateMap[groupIndex to index] = checked
                    lookUpForResultsWithCurrentSelectedFilters(
                        filterComponentModel,
                        groupIndex,
                        index,
                        checked,
                        onNetWorkEventState
                    )
                }
            )
        } else {
            // After each toggle, FilterConfig.isNewlyOpened is cleared, so focus effects launched
            // afterwards are no longer suppressed.
            FaucetItem(
                Modifier
                    .focusRequester(focusRequester)
                    .focusable(enabled = shouldFocus),
                isMultiSelect = filterGroupComponentModel?.allowMultiSelect ?: true,
                filterItemComponentModel = item,
                groupIndex = groupIndex,
                itemIndex = index,
                stateMap = stateMap,
                onCheckedChangeListener = {
                    lookUpForResultsWithCurrentSelectedFilters(
                        filterComponentModel,
                        groupIndex,
                        index,
                        it,
                        onNetWorkEventState
                    )
                    FilterConfig.isNewlyOpened = false
                },
                onCategoryItemClicked = onCategoryItemClicked,
                onUiClickEventState = onUiClickEventState,
                locale = locale,
                list = list1
            )
        }
    }
}

/**
 * Adds exactly one lazy item for a group: an optional divider, the appropriate header, the visible
 * items and the "show more" row.
 */
fun LazyListScope.faucetListItem(
    groupIndex: Int,
    filterComponentModel: FilterComponentModel? = null,
    filterGroupComponentModel: FilterGroupComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    isExpanded: Boolean,
    state: MutableState<Boolean>? = null,
    onHeaderClick: () -> Unit,
    onCategoryItemClicked: (String, String, Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onCancel: () -> Unit,
    locale: Locale,
    list: List<FilterGroupComponentModel>? = null
) {
    item {

        // Example: 7 items give hasItems true and hasMoreItems true, while 5 items give
        // hasMoreItems false because the check is strictly greater than.
        val hasItems =
            filterGroupComponentModel?.filterItemComponentModel?.isNotEmpty() == true
        val listSize = filterGroupComponentModel?.filterItemComponentModel?.size ?: 0
        val hasMoreItems = listSize > DEFAULT_NO_OF_ITEMS_TO_DISPLAY
        // The flag is keyed by the group model, so it returns to false whenever a new model
        // instance is passed for this slot.
        val seeMoreExpanded = remember(filterGroupComponentModel) {
            mutableStateOf(
                (false)
            )
        }

        // A divider is drawn above every group except the first.
        if (groupIndex != 0) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_1)
                    .padding(horizontal = dp_16),
                color = PalletColor.gray80
            )
        }
        // Headers appear only for non-empty labels. Location groups always get the warehouse
        // header, and other groups get an expandable header only when they have items.
        if (!filterGroupComponentModel?.groupLabel.isNullOrEmpty()) {
            if (isWarehouseOrDeliveryLocation(filterGroupComponentModel)) {
                // onChangeClicked first sets OnDefaultUiClickEvent and then the change event.
                // Because a StateFlow ignores assignments equal to its current value, this makes a
                // repeated tap on the same button change the value again.
                FaucetHeaderWarehouse(
                    locale,
                    filterGroupComponentModel?.groupLabel.toString(), onChangeClicked = { isDeliveryLoc ->
                        onUiClickEventState.value = OnDefaultUiClickEvent
                        onUiClickEventState.value =
                            if (!isDeliveryLoc) OnWarehouseChangeButtonClickEvent
                            else OnZipcodeChangeButtonClickEvent
                    },
                    onCancel = onCancel
                )
            } else {
                if (hasItems) {
                    FaucetHeader(
                        filterGroupComponentModel?.groupLabel.toString(),
                        expanded = isExpanded,
                        onHeaderClicked = onHeaderClick
                    )
                }
            }
        }

        // Items are shown only when the group is expanded and has at least one item.
        if (isExpanded && hasItems) {
            Spacer(Modifier.padding(top = dp_8))

            // The local "see more" flag is passed as showAllItems, so it decides between the first
            // five items and the full list.
            ShowItems(
                locale,
                groupIndex, seeMoreExpanded.value, filterComponentModel,
                filterGroupComponentModel?.filterItemComponentModel, filterGroupComponentModel,
                stateMap, onCategoryItemClicked, onUiClickEventState,
                onNetWorkEventState, list
            )


            // The row shows only while the list is truncated. Tapping it sets the flag to true,
            // which removes the row, so there is no collapse back.
            if (hasMoreItems && !seeMoreExpanded.value) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = dp_20, vertical = dp_8)
                        .clickable(onClick = { seeMoreExpanded.value = !seeMoreExpanded.value })
                        .semantics(mergeDescendants = true) {
                            role = Role.Button
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.show_more_options),
                        style = TextStyle(
                            color = PalletColor.Text.link,
                            fontSize = sp_16,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = sp_24
                        )
                    )
                }
            }
        }
    }
}

/**
 * Handles a tap on a FaucetItem row. Multi-select rows toggle their stateMap entry and report the
 * new value; single-select rows send a category click and a web-page event.
 */
fun handleFaucetItemClick(
    isMultiSelect: Boolean?,
    groupIndex: Int,
    itemIndex: Int,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    filterItemComponentModel: FilterItemComponentModel,
    onCheckedChangeListener: (Boolean) -> Unit,
    onCategoryItemClicked: (String, String, Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    list: List<FilterGroupComponentModel>? = null,
    isItemChecked: Boolean
) {
    if (isMultiSelect == true) {
        val key = groupIndex to itemIndex
        // Example: with no stored entry and isItemChecked false, the stored value becomes true and
        // the listener receives true.
        val currentValue = stateMap[key] ?: isItemChecked
        stateMap[key] = !currentValue
        onCheckedChangeListener(!currentValue)
    } else {
        // Runs only when meta is non-null, so a single-select item without meta does nothing. The
        // callback receives meta, the label (or an empty string) and leadsToFSAChdi. The UI event
        // then carries meta, the cleaned label and the full group list.
        filterItemComponentModel.meta?.run {
            onCategoryItemClicked(
                this,
                filterItemComponentModel.label ?: "",
                filterItemComponentModel.leadsToFSAChdi
            )
            onUiClickEventState.value = OnLoadCategoryItemWebPageEvent(
                this,
                filterItemComponentModel.label.removeCriteoFilterSpecialCharacters(),
                list
            )
        }
    }
}

/**
 * Turns one toggle into a network event holding the groups that would be selected after it. The
 * source is the model's temporary group list, not the displayed one.
 */
fun lookUpForResultsWithCurrentSelectedFilters(
    filterComponentModel: FilterComponentModel?,
    groupIndex: Int,
    itemIndex: Int,
    status: Boolean,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>
) {
    val newFacetGroups = ArrayList<FilterGroupComponentModel>()
    filterComponentModel?.apply {
        // Nothing is emitted when the model or its temporary list is null. groupIndex is used
        // directly as a position in the temporary list, so both lists must keep the same order.
        tempFilterGroupComponentModel?.let { tempList ->
            tempList[groupIndex].run {
                // This mutates the temporary group, marking it expanded.
                this.isExpanded = true
                // A null item list gives a null item and a null key, while an itemIndex beyond the
                // list throws from get.
                val item = this.filterItemComponentModel?.get(itemIndex)

                val resultList = tempList.mapSelectedFilters(
                    this.facetKey,
                    item?.filterItemKey,
                    status
                )
                newFacetGroups.addAll(resultList)
                // Every call assigns a new event holding a copy of the list, so successive toggles
                // each publish a new value.
                onNetWorkEventState.value = OnUpdatedFiltersNetworkEvent(newFacetGroups.toList())
            }
        }
    }
}

fun List<FilterGroupComponentModel>.mapSelectedFilters(
    facetKey: String?,
    filterItemKey: String?,
    status: Boolean
): List<FilterGroupComponentModel> {
    val result = ArrayList<FilterGroupComponentModel>()
    this.forEach { group ->
        // Keeps the selected items plus the toggled one; groups left without items are dropped
        val resultItems = group.filterItemComponentModel?.filter { item ->
            item.isSelected || (item.filterItemKey == filterItemKey && group.facetKey == facetKey)
        }?.map { item ->
            FilterItemComponentModel(
                label = item.label,
                count = item.count,
                displayOrder = item.displayOrder,
                low = item.low,
                high = item.high,
                meta = item.meta,
                isSelected = item.takeIf { item.filterItemKey != filterItemKey }
                    ?.isSelected ?: status,
                filterItemKey = item.filterItemKey,
                isAtMyHomeWarehouse = item.isAtMyHomeWarehouse,
                labelColorCode = item.labelColorCode,
                labelFontWeight = item.labelFontWeight,
                leadsToFSAChdi = item.leadsToFSAChdi
            )
        }

        // Groups left without items are omitted. The kept groups and items are new objects copied
        // field by field, so this function does not change the source models.
        if (resultItems?.isNotEmpty() == true) {
            result.add(
                FilterGroupComponentModel(
                    groupLabel = group.groupLabel,
                    filterItemComponentModel = resultItems,
                    allowMultiSelect = group.allowMultiSelect,
                    groupOrder = group.groupOrder,
                    facetKey = group.facetKey,
                    isExpanded = group.isExpanded,
                    showAllItems = group.showAllItems
                )
            )
        }
    }
    return result
}

/**
 * Design-time preview with no groups or sort data, so the list renders only its spacer item.
 */
@Preview(showBackground = true)
@Composable
fun PreviewExpandableFilterListComponent() {
    // The clear-all flag starts false, so the clear-all block is not exercised in the preview.
    val isClearAll = remember { mutableStateOf(false) }
    MaterialTheme() {
        ExpandableFilterListComponent(
            modifier = Modifier,
            filterGroupComponentModels = null,
            filterComponentModel = null,
            sortComponentModel = null,
            stateMap = mutableMapOf(),
            isClearAll = isClearAll,
            onCategoryItemClicked = { _, _, _ -> },
            onSortItemClicked = { },
            onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
            onNetWorkEventState = MutableStateFlow(DefaultOnClickNetworkEvent),
            onCancel = { },
            locale = Locale.US,
            sortIndex = 0
        )
    }
}
