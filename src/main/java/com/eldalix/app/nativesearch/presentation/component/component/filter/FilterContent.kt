/*
 * Renders an expandable filter panel in Jetpack Compose: a lazy column of filter groups, each with
 * a header and a list of checkable items, a rating-style variant, and location rows with a change
 * action. ExpandableFilterListComponent owns per-group expansion state and passes each group to
 * faucetListItem, which draws the header and calls ShowItems to draw FaucetItem or
 * FaucetItemRatingComponent rows. Item checks are recorded in the caller's stateMap, keyed by
 * (group index, item index), and each change rebuilds the selected-filter list with
 * mapSelectedFilters and publishes it as an OnUpdatedFiltersNetworkEvent on the network flow. A
 * shared clear-all flag collapses and deselects groups on the next composition.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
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
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.FilterComponentModel
import com.eldalix.app.nativesearch.presentation.model.FilterGroupComponentModel
import com.eldalix.app.nativesearch.presentation.model.FilterItemComponentModel
import com.eldalix.app.nativesearch.presentation.model.OnClickNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnUpdatedFiltersNetworkEvent
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.DP_85
import com.eldalix.app.ui.theme.Blue500
import com.eldalix.app.ui.theme.CostcoBlue
import com.eldalix.app.ui.theme.DarkGray
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.filterBottomPadding
import com.eldalix.app.ui.theme.Gray500
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.theme.TextLinkColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Number of items a group shows before the "show more options" link is needed; a group is only
 * limited when it has more items than this.
 */
const val DEFAULT_NO_OF_ITEMS_TO_DISPLAY = 5

/**
 * Draws a label with a normal-weight lead text and a bold value. When the lead text is non-empty
 * it is followed by a space and the colon separator string resource, so "My Warehouse" and "Oak
 * Park" render as the lead, separator and bold "Oak Park".
 */
@Composable
fun MixFontTextComponent(normalText: String?, boldText: String?) {
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
            append(normalText.toString())
            if (normalText?.isNotEmpty() == true) {
                append(" ") // Add space
                append(stringResource(id = R.string.colon_separator))
            }
        }
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(boldText.toString())
        }
    }
    // The spoken description joins both texts and ends with the level-3 heading phrase. When the
    // bold text is digits only after trimming, it is added as the list that split("") produces, so
    // each character is a separate element, rather than as one string.
    val combinedContentDescriptionString = if (boldText?.let { TextUtils.isDigitsOnly(it.trim()) } == true) {
        normalText + " " + boldText.split("") + "," + " " + stringResource(id = R.string.talkback_heading_level3)
    } else {
        normalText + " " + boldText + "," + " " + stringResource(id = R.string.talkback_heading_level3)
    }
    // A new FontFamily from the bundled font resource is built on each composition; the other
    // composables in this file do the same.
    val helveticaNeueFont = FontFamily(
        Font(R.font.helvetica_neue)
    )
    // The whole annotated string gets one contentDescription, so accessibility services read the
    // combined description instead of the styled spans.
    BasicText(
        text = annotatedString,
        modifier = Modifier.semantics { contentDescription = combinedContentDescriptionString },
        style = TextStyle(
            color = DarkGray,
            fontSize = sp_18,
            fontFamily = helveticaNeueFont,
            lineHeight = sp_24
        )
    )
}


/**
 * Overload that takes two styled parts; each part supplies its own optional color and numeric
 * weight, and unlike the String version no separator is inserted between them.
 */
@Composable
fun MixFontTextComponent(part1: PartialText, part2: PartialText) {
    // A missing color falls back to a color parsed from a fixed hex string; a missing weight falls
    // back to 400, the normal weight.
    val normalTextColor = part1.color ?: "#00000000".hexToColor()
    val boldTextColor = part2.color ?: "#00000000".hexToColor()
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = normalTextColor, fontWeight = FontWeight(part1.fontWeight ?: 400))) {
            append(part1.text)
        }
        withStyle(style = SpanStyle(color = boldTextColor, fontWeight = FontWeight(part2.fontWeight ?: 400))) {
            append(part2.text)
        }
    }
    // The description is the two texts separated by a space, followed by a comma and the level-3
    // heading phrase.
    val combinedContentDescriptionString = part1.text + " " + part2.text +","+ " " + stringResource(id = R.string.talkback_heading_level3)
    val helveticaNeueFont = FontFamily(
        Font(R.font.helvetica_neue)
    )
    BasicText(
        text = annotatedString,
        modifier = Modifier.semantics { contentDescription = combinedContentDescriptionString },
        style = TextStyle(
            fontSize = sp_18,
            fontFamily = helveticaNeueFont,
            lineHeight = sp_24
        )
    )
}


/**
 * Keeps one expanded flag per group index in a state map built once from the initial list, so
 * later calls with a longer list add no keys and missing keys read as collapsed. Tapping a header
 * flips that group's flag and scrolls it into view when it opens.
 */
@Composable
fun ExpandableFilterListComponent(
    list: List<FilterGroupComponentModel>? = null,
    filterComponentModel: FilterComponentModel?=null,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    isClearAll: MutableState<Boolean>,
    onCategoryItemClicked : (String) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onCancel: () -> Unit,
    locale: Locale
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // remember has no key, so the map reflects each group's isExpanded only at first composition;
    // a new list later does not reset it.
    val map = remember {
        List(list?.size ?: 0) { index -> index to (list?.get(index)?.isExpanded ?: false) }.toMutableStateMap()
    }
    // Clear-all runs during composition: every group whose label is non-null and names neither
    // location group is collapsed, and its items' isSelected is cleared. Location groups keep
    // their state. The flag is set back to false inside the loop, but the loop still visits every
    // key because the condition is read only once.
    if (isClearAll.value) {
        for(keys in map.keys){
            list?.let {
                val item = it[keys]
                val label = item.groupLabel
                // Location groups are recognised by the English substrings in groupLabel, the same
                // check used in faucetListItem and ShowItems.
                if(!(label.toString().contains("Delivery Location:") || label.toString().contains("My Warehouse:"))){
                    label?.let {
                        map[keys] = false
                        item.filterItemComponentModel?.forEach { data -> data.isSelected = false }
                    }
                }
            }
            isClearAll.value = false
        }
    }
    // Each group becomes one lazy item through faucetListItem, and the item's position equals the
    // group index used as the map key and the first half of every stateMap key.
    LazyColumn(modifier = Modifier.padding(bottom = filterBottomPadding), state = listState) {
        list?.forEachIndexed { index, filterGroupComponentModel ->
            val isExpanded = map[index] ?: false
            faucetListItem(
                index = index,
                filterComponentModel = filterComponentModel,
                filterGroupComponentModel = filterGroupComponentModel,
                stateMap = stateMap,
                isExpanded = isExpanded,
                isClearAll = isClearAll,
                onHeaderClick = {
                    val expanded = !(map[index] ?: false)
                    map[index] = expanded
                    if (expanded) {
                        // Scrolling runs in the remembered coroutine scope because
                        // animateScrollToItem suspends, and it only runs on expand, so collapsing
                        // leaves the scroll position as it is.
                        coroutineScope.launch { listState.animateScrollToItem(index) }
                    }
                },
                onCategoryItemClicked = onCategoryItemClicked,
                onUiClickEventState = onUiClickEventState,
                onNetWorkEventState = onNetWorkEventState,
                onCancel = onCancel,
                locale = locale
            )
        }
    }
}

/**
 * Header row for an ordinary group; the whole row is the click target and switches between the
 * collapse and expand icons with isExpanded.
 */
@Composable
fun FaucetHeader(text: String, isExpanded: Boolean, onHeaderClicked: () -> Unit) {
    val iconResId = if (isExpanded) R.drawable.ic_filter_collapse else R.drawable.ic_filter_expand
    // The spoken text is the label followed by the expanded or collapsed phrase, so the state is
    // read without the icon.
    val contentDescription = text + " " + if (isExpanded) stringResource(id = R.string.talkback_expanded) else stringResource(id = R.string.talkback_collapsed)
    val helveticaNeueFont = FontFamily(
        Font(R.font.helvetica_neue)
    )
    // clearAndSetSemantics replaces the semantics of the child text and image with one Button node
    // carrying that description.
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().
        clickable(onClick = onHeaderClicked).padding(horizontal = dp_16, vertical = dp_16)
            .clearAndSetSemantics {
                this.contentDescription = contentDescription
                role = Role.Button
            },
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(
            text = text, modifier = Modifier.weight(1f),
            style = TextStyle(
                color = DarkGray,
                fontSize = sp_16,
                lineHeight = sp_24,
                fontWeight = FontWeight(400),
                fontFamily = helveticaNeueFont
            )
        )
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.padding(start = dp_16),
            contentScale = ContentScale.None
        )
    }
}

/**
 * Header row for a delivery-location or warehouse group: an icon, the label split into a heading
 * and a bold name, and a "change" action. Which kind it is comes only from whether the text
 * contains "Delivery Location:", compared without case.
 */
@Composable
fun FaucetHeaderWarehouse(
    locale: Locale,
    text: String,
    onChangeClicked: (isDeliveryLocation: Boolean) -> Unit,
    onCancel: () -> Unit
) {
    val isDeliveryLocation: Boolean = text.contains("Delivery Location:", ignoreCase = true)
    val deliverLogoId =
        if (isDeliveryLocation) R.drawable.ic_warehouse_2 else R.drawable.ic_location_2
    val helveticaNeueFont = FontFamily(
        Font(R.font.helvetica_neue)
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = dp_16, vertical = dp_8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = deliverLogoId),
            contentDescription = null,
            modifier = Modifier.size(dp_24),
            contentScale = ContentScale.None
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = dp_6)
        ) {
            // The label is split on every colon, but only the first two pieces are used. "My
            // Warehouse: Oak Park" gives header "My Warehouse" and name " Oak Park" with its
            // leading space kept; text after a second colon is dropped.
            val warehouseDetails = text.split(":")
            var warehouseHeader = if (warehouseDetails.isNotEmpty()) warehouseDetails[0] else ""
             val warehouseName = if (warehouseDetails.size > 1) warehouseDetails[1] else ""

            // isFrench is true for both Locale.CANADA_FRENCH and Locale.CANADA, so both get the
            // string-resource headers.
            val isFrench = locale == Locale.CANADA_FRENCH || locale == Locale.CANADA
            if (isFrench) {
                // The colon removed by split is added back so the header can be matched against
                // the full English label; any other header keeps its original text.
                when (warehouseHeader + ":") {
                    "Delivery Location:" -> warehouseHeader =
                        stringResource(id = R.string.delivery_location_title)

                    "My Warehouse:" -> warehouseHeader =
                        stringResource(id = R.string.my_warehouse_title)
                }
            }
            MixFontTextComponent(
                normalText = warehouseHeader,
                boldText = warehouseName)
        }
        // A tap first calls onCancel and then onChangeClicked with the delivery flag. The box
        // merges its descendants and sets an empty outer description, while the inner text carries
        // the spoken change phrase.
        Box(modifier = Modifier.clickable(onClick = {
            onCancel()
            onChangeClicked(isDeliveryLocation) })
            .semantics(
                mergeDescendants = true,
                properties = {
                    contentDescription = ""
                }
            )) {
            // The spoken phrase names which location is being changed, while the visible text is
            // the same "change" string for both kinds.
            val contentDescription = if (isDeliveryLocation) {
                stringResource(id = R.string.talkback_change_delivery_location)
            } else {
                stringResource(id = R.string.talkback_change_my_warehouse)
            }
            val stringValue: String = stringResource(id = R.string.change)
            Text(
                text = stringValue,
                modifier = Modifier
                    .widthIn(max = DP_85)
                    .semantics { this.contentDescription = contentDescription },
                style = TextStyle(
                    color = CostcoBlue,
                    fontSize = sp_12,
                    fontWeight = FontWeight(400),
                    fontFamily = helveticaNeueFont,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * One filter option row. When isSelectable is true it shows a checkbox and toggles the selection.
 * Otherwise it is an underlined link that calls onCategoryItemClicked with the item's key, or an
 * empty string when the key is null.
 */
@Composable
fun FaucetItem(modifier: Modifier,
               isSelectable: Boolean? = true,
               isCheckedInMap: Boolean = false,
               filterItemComponentModel: FilterItemComponentModel,
               onCheckedChangeListener: (isChecked: Boolean) -> Unit,
               onCategoryItemClicked: (String) -> Unit,
               onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
               locale: Locale) {
    // The checked state starts as true when either the model or stateMap marks the item selected.
    // rememberSaveable keeps it across recomposition and state restore, so later changes to those
    // inputs do not reset it.
    val isChecked =
        rememberSaveable {
            mutableStateOf(filterItemComponentModel.isSelected || isCheckedInMap)
        }
    val count = filterItemComponentModel.count
    var countTextForContentDescription = ""
    if (count != null) {
        countTextForContentDescription = "$count " + stringResource(id = R.string.talkback_results)
    }
    val checkboxTalkback = stringResource(id = R.string.button_accessibility)
    var selectedUnselectedCase = ""
    // The checked or unchecked phrase is only added for selectable rows; link rows are read
    // without a state.
    if (isSelectable == true) {
        selectedUnselectedCase = if (isChecked.value) stringResource(id = R.string.talkback_checked) else stringResource(id = R.string.talkback_unchecked)
    }
    // Example: label "Delivery", checked, count 12 gives "Delivery <checked phrase> <button
    // phrase> 12 <results phrase>". A null count leaves a trailing empty part.
    val combinedContentDescriptionString = "${filterItemComponentModel.label} $selectedUnselectedCase $checkboxTalkback $countTextForContentDescription"
    val helveticaNeueFont = FontFamily(
        Font(R.font.helvetica_neue)
    )
    Row(
        modifier = modifier
            .padding(horizontal = dp_16)
            .clickable {
                // A row tap passes null as the changed value, so handleClickEvent toggles the
                // current state for selectable rows and runs the category lambda for others.
                handleClickEvent(
                    isChecked,
                    isSelectable,
                    null,
                    onCheckedChangeListener
                ) {
                    onCategoryItemClicked(filterItemComponentModel.filterItemKey.orEmpty())
                }
            }
            .clearAndSetSemantics {
                contentDescription = combinedContentDescriptionString
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isSelectable == true) {
            // A checkbox tap passes the new value, so the state is set to it rather than toggled.
            // The row's clearAndSetSemantics hides this checkbox from accessibility, so it is
            // reached by touch only.
            Checkbox(
                checked = isChecked.value,
                onCheckedChange = {
                    handleClickEvent(
                        isChecked,
                        isSelectable,
                        it,
                        onCheckedChangeListener
                    ) {}
                    isChecked.value = it

                },
                modifier = Modifier.padding(start = dp_12, end = dp_8).semantics { },
                colors = CheckboxDefaults.colors(
                    checkedColor = Blue500)
                ,
            )
        }
        // Without a checkbox the label takes the start and end padding the checkbox had and adds
        // vertical padding, keeping link rows about as tall as checkbox rows.
        val labelModifier = if (isSelectable != true) {
            Modifier
                .weight(1f)
                .padding(start = dp_12, end = dp_8)
        } else {
            Modifier.weight(1f)
        }

        val labelModifierWithPadding = if (isSelectable != true) {
            labelModifier
                .padding(
                    vertical = dp_8
                )
        } else {
            labelModifier
        }

        // Color and weight are remembered without keys, so they keep the values from the first
        // model this row was composed with.
        val themeCodeColor = remember { filterItemComponentModel.labelColorCode?.hexToColor() }
        val fontWeight = remember { filterItemComponentModel.labelFontWeight }
        val isFrench = locale == Locale.CANADA_FRENCH || locale == Locale.CANADA
        // "2-Day Delivery" in either Canadian locale is drawn as two bold parts from string
        // resources. The first part uses filter_blue under CANADA_FRENCH and filter_red under
        // CANADA, and the second part uses the other color.
        if(filterItemComponentModel.label == "2-Day Delivery" && isFrench) {
            val normalText = stringResource(id = R.string.two_day_delivery_part1)
            val boldTextColor = if (locale == Locale.CANADA_FRENCH) colorResource(id = R.color.filter_blue)  else colorResource(id = R.color.filter_red)
            val boldText = stringResource(id = R.string.two_day_delivery_part2)
            val normalTextColor= if(locale == Locale.CANADA_FRENCH)  colorResource(id = R.color.filter_red)  else colorResource(id = R.color.filter_blue)
            MixFontTextComponent(
                part1 = PartialText(text = normalText, color = boldTextColor, fontWeight = 700),
                part2 = PartialText(text = boldText, color = normalTextColor, fontWeight = 700))
        }else{
            val label = filterItemComponentModel.label.toString()
            // Only these four English labels are swapped for string resources in the Canadian
            // locales; any other label is shown as received.
            val labelValue = if(isFrench) {
                when (label) {
                    "At My Warehouse" -> {
                        stringResource(id = R.string.at_my_warehouse)
                    }
                    "Show Out of Stock Items" -> {
                        stringResource(id = R.string.show_out_of_stock_items_label)
                    }
                    "Buy Now & Pickup" -> {
                        stringResource(id = R.string.buy_now_and_pickup_label)
                    }
                    "Delivery" -> {
                        stringResource(id = R.string.delivery_label)
                    }else->{
                        label
                    }
                }
            }else {
                label
            }
            Text(
                text = labelValue, modifier = labelModifierWithPadding, style = TextStyle(
                    color = themeCodeColor ?: DarkGray,
                    fontSize = sp_16,
                    lineHeight = sp_24,
                    fontWeight = FontWeight(fontWeight ?: 400),
                    fontFamily = helveticaNeueFont,
                    textDecoration = if (isSelectable == true) TextDecoration.None else TextDecoration.Underline
                )
            )
        }
        // The count is shown in parentheses at the right end of the row only when the model has
        // one.
        if(filterItemComponentModel.count!=null)
        {
            Text(
                text = "(${filterItemComponentModel.count})",
                modifier = labelModifierWithPadding.padding(end = dp_12),
                style = TextStyle(
                    color = DarkGray,
                    fontSize = sp_16,
                    lineHeight = sp_24,
                    fontWeight = FontWeight(400),
                    fontFamily = helveticaNeueFont,
                    textAlign = TextAlign.Right,
                )
            )
        }
    }
}

/**
 * A checkable row for a rating filter that shows a star bar for the number parsed from the label,
 * then the label and count. It has no link mode, and each toggle goes straight to the listener.
 */
@Composable
fun FaucetItemRatingComponent(
    modifier: Modifier,
    filterItemComponentModel: FilterItemComponentModel,
    onCheckedChangeListener: (isChecked: Boolean) -> Unit
) {
    val isChecked = rememberSaveable {
        mutableStateOf(filterItemComponentModel.isSelected)
    }
    // The rating is the text before the first space, or the whole label without one, so "4 & Up"
    // gives 4, and a non-numeric first word gives 0. It is computed once per composition slot.
    val rating = remember {
        (filterItemComponentModel.label?.substringBefore(" "))?.toIntOrNull()?:0
    }
    val count = filterItemComponentModel.count
    var countTextForContentDescription = ""
    if (count != null) {
        countTextForContentDescription = "$count " + stringResource(id = R.string.talkback_results)
    }
    // The state phrase is resolved on every composition from isChecked, so the description follows
    // the current check.
    val selected = if (isChecked.value) stringResource(id = R.string.talkback_checked) else stringResource(id = R.string.talkback_unchecked)
    // The rating number is put into the rated-text resource with format, so that resource must
    // hold a placeholder that accepts an Int.
    val ratingText = stringResource(id = R.string.talkback_rated_text).format(rating)
    val combinedContentDescriptionString = "$ratingText "
    val checkboxTalkback = stringResource(id = R.string.button_accessibility)
    val helveticaNeueFont = FontFamily(
        Font(R.font.helvetica_neue)
    )
    Row(
        modifier = modifier
            .padding(horizontal = dp_16)
            .clickable {
                // A row tap flips the saved state first and then reports the new value.
                isChecked.value = !isChecked.value
                onCheckedChangeListener(isChecked.value)
            }
            .clearAndSetSemantics {
                contentDescription = combinedContentDescriptionString + " " + selected + " " + checkboxTalkback + " " + countTextForContentDescription
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Checkbox semantics are cleared so the row's single description is the only thing read.
        Checkbox(
            checked = isChecked.value,
            onCheckedChange = {
                isChecked.value = it
                onCheckedChangeListener(it)
            },
            modifier = Modifier
                .padding(start = dp_12, end = dp_8)
                .clearAndSetSemantics { },
            colors = CheckboxDefaults.colors(
                checkedColor = Blue500)
        )

        Row(modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(dp_4),
            verticalAlignment = Alignment.CenterVertically) {
           Box(modifier = Modifier.padding(vertical = dp_3, )) {
               RatingBarForFilterComponent(
                   rating)
           }
            Text(
                text = "${filterItemComponentModel.label}",
                modifier = Modifier.clearAndSetSemantics { },
                style = TextStyle(
                    color = DarkGray,
                    fontSize = sp_16,
                    lineHeight = sp_24,
                    fontWeight = FontWeight(400),
                    fontFamily = helveticaNeueFont
                )
            )
        }
        // A null count becomes an empty string, so the count Text is always placed even when
        // nothing is shown.
        Text(
            text = filterItemComponentModel.count?.let { "($it)" }.orEmpty(),
            modifier = Modifier.padding(end = dp_12).clearAndSetSemantics { },
            style = TextStyle(
                color = DarkGray,
                fontSize = sp_16,
                lineHeight = sp_24,
                fontWeight = FontWeight(400),
                fontFamily = helveticaNeueFont,
                textAlign = TextAlign.Right,
            )
        )
    }
}

/**
 * Preview with a null group list, which yields an empty column; the flows start from the default
 * UI and network events.
 */
@Preview(showBackground = true)
@Composable
fun PreviewExpandableFilterListComponent() {
    val isClearAll =  remember { mutableStateOf(false) }
    MaterialTheme {
        val onUiClickEventState: MutableStateFlow<OnUiClickEvent> = MutableStateFlow(OnDefaultUiClickEvent)
        val onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent> = MutableStateFlow(DefaultOnClickNetworkEvent)
        val stateMap = mutableMapOf<Pair<Int, Int>, Boolean>()
        ExpandableFilterListComponent(
            list = null,
            stateMap = stateMap,
            isClearAll = isClearAll,
            onCategoryItemClicked = {},
            onUiClickEventState = onUiClickEventState,
            onNetWorkEventState = onNetWorkEventState,
            onCancel = {},
            locale = Locale.US
        )
    }
}

/**
 * Draws a group's items, showing only the first DEFAULT_NO_OF_ITEMS_TO_DISPLAY until showAllItems
 * is true. Every check change is written to stateMap under (group index, item index) and triggers
 * a rebuild of the selected filters on the network flow.
 */
@SuppressLint("FlowOperatorInvokedInComposition")
@Composable
fun ShowItems(
    locale: Locale,
    index: Int,
    showAllItems: MutableState<Boolean>,
    filterComponentModel:FilterComponentModel? = null,
    originalList: List<FilterItemComponentModel>?,
    itemModel: FilterGroupComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    onCategoryItemClicked : (String) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>

) {

    // Example: with 8 items and showAllItems false, take(5) shows items 0 to 4; after "show more"
    // all 8 render and the extra rows are composed for the first time.
    val filterList = if (showAllItems.value) originalList
    else {
        originalList?.take(DEFAULT_NO_OF_ITEMS_TO_DISPLAY)
    }
    filterList?.forEachIndexed { innerIndex, filterItemComponentModel ->

        val focusRequester = remember { FocusRequester() }
        // isFirst is fixed when the row is first composed, so it stays tied to position 0 of this
        // group.
        val isFirst = remember { mutableStateOf(innerIndex == 0) }

        // Only the first item of a multi-select group that is not a location group takes focus
        val isExpanded = if(isFirst.value && itemModel?.allowMultiSelect ==false){
            false
        }
        else if(isFirst.value) {
            // A null groupLabel makes both comparisons with false fail, so the first item then
            // takes no focus.
            itemModel?.groupLabel?.contains("Delivery Location:") == false && itemModel?.groupLabel?.contains("My Warehouse:") == false
        }
        else false

        // Keyed on isExpanded, the effect restarts when that value changes. After a 1.5-second
        // delay it requests focus only when FilterConfig.isNewlyOpened is false.
        LaunchedEffect(isExpanded) {
            if (isExpanded && !FilterConfig.isNewlyOpened) {
                delay(1500)
                focusRequester.requestFocus()
            }
        }

        // A group counts as a reviews group when its label contains the reviews string resource,
        // ignoring case; those rows use the rating component and never take the link path.
        if(itemModel?.groupLabel.toString().contains(stringResource(id = R.string.reviews), ignoreCase = true)){
            FaucetItemRatingComponent(modifier = Modifier
                .focusRequester(focusRequester)
                .focusable(isExpanded),
                filterItemComponentModel,
                onCheckedChangeListener = {
                    stateMap[index to innerIndex] = it
                    lookUpForResultsWithCurrentSelectedFilters(filterComponentModel,index, innerIndex,it, onNetWorkEventState)
                }
            )
        }
        else {
            // The saved map value is only an initial value for FaucetItem; after first composition
            // the row's own saved state decides what is shown.
            val isCheckedInMap = stateMap[index to innerIndex] ?: false
            FaucetItem(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusable(isExpanded),isSelectable = itemModel?.allowMultiSelect ?: true ,
                isCheckedInMap = isCheckedInMap,
                filterItemComponentModel = filterItemComponentModel,
                onCheckedChangeListener = {
                    stateMap[index to innerIndex] = it
                    lookUpForResultsWithCurrentSelectedFilters(filterComponentModel,index, innerIndex,it, onNetWorkEventState)
                    FilterConfig.isNewlyOpened = false
                },
                onCategoryItemClicked = onCategoryItemClicked,
                onUiClickEventState = onUiClickEventState,
                locale =locale
            )
        }
    }
}

/**
 * Adds one lazy item for a group: a divider, a header chosen by group kind, and, when expanded,
 * the item rows and an optional "show more options" link. All remembered state lives inside the
 * item block, so it is tied to the item's position.
 */
@SuppressLint("FlowOperatorInvokedInComposition")
fun LazyListScope.faucetListItem(
    index: Int,
    filterComponentModel : FilterComponentModel? = null,
    filterGroupComponentModel: FilterGroupComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    isExpanded: Boolean,
    isClearAll: MutableState<Boolean>? = null,
    onHeaderClick: () -> Unit,
    onCategoryItemClicked: (String) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onCancel: () -> Unit,
    locale: Locale)
{
    item {
        // hasItems is computed once, so a group with no items shows neither a plain header nor
        // item rows even if its list fills in later.
        val hasItems = remember {
            mutableStateOf(filterGroupComponentModel?.filterItemComponentModel?.isNotEmpty() == true)
        }

        // Example: 6 items gives 6 > 5, so isLimitItems is true and showAllItems starts false; 5
        // or fewer start fully shown and never show the link.
        val isLimitItems = remember {
            (filterGroupComponentModel?.filterItemComponentModel?.size ?: 0) > DEFAULT_NO_OF_ITEMS_TO_DISPLAY
        }
        val showAllItems = remember { mutableStateOf(!isLimitItems) }

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(dp_1)
                .padding(horizontal = dp_16),
            color = Gray500,
        )
        // Groups with a null or empty label get no header at all, but their items are still shown
        // when the group is expanded.
        if (!filterGroupComponentModel?.groupLabel.isNullOrEmpty()) {
            if (filterGroupComponentModel?.groupLabel.toString().contains("Delivery Location:")
                || filterGroupComponentModel?.groupLabel.toString().contains("My Warehouse:")
            ) {
                // Location groups always get the location header, with or without items, and a
                // change tap resets the UI event flow to the default event after onCancel runs.
                FaucetHeaderWarehouse(
                    locale = locale,
                    text = filterGroupComponentModel?.groupLabel.toString(),
                    onChangeClicked = { onUiClickEventState.value = OnDefaultUiClickEvent },
                    onCancel = onCancel
                )
            } else {
                if (hasItems.value) {
                    FaucetHeader(
                        text = filterGroupComponentModel?.groupLabel.toString(),
                        isExpanded = isExpanded,
                        onHeaderClicked = onHeaderClick
                    )
                }
            }
        }

        // The spacer and rows appear only when the group is expanded and had items at first
        // composition.
        if (isExpanded && hasItems.value) {
            Spacer(modifier = Modifier.padding(top = dp_8))
            ShowItems(
                locale=locale,
                index = index,
                showAllItems = showAllItems,
                filterComponentModel = filterComponentModel,
                originalList = filterGroupComponentModel?.filterItemComponentModel,
                stateMap = stateMap,
                itemModel = filterGroupComponentModel,
                onCategoryItemClicked = onCategoryItemClicked,
                onUiClickEventState = onUiClickEventState,
                onNetWorkEventState = onNetWorkEventState
                )
            // showMoreOption is remembered inside the expanded branch, so collapsing drops it.
            // Because showAllItems lives at item level and stays true, the link does not return
            // after the group reopens.
            if(isLimitItems){
                val showMoreOption =  remember { mutableStateOf(true) }
                if(showMoreOption.value)
                    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = dp_20, vertical = dp_8).clickable(onClick = {
                        showAllItems.value = true
                        showMoreOption.value = false
                    }).semantics(mergeDescendants = true, properties = { })) {
                        Text(
                            text = stringResource(id = R.string.show_more_options),
                            style = TextStyle(
                                color = TextLinkColor,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(
                                    Font(R.font.helvetica_neue)
                                ),
                                fontSize = sp_16,
                                lineHeight = sp_24
                            )
                        )
                }
            }
        }
    }
}

/**
 * Selectable rows set the state to changedValue when given, otherwise to the negation of the
 * current value, and report it. Example: unchecked with a null changedValue becomes true and the
 * listener receives true. Non-selectable rows only run onCategoryItemClicked and leave the state
 * as it is.
 */
fun handleClickEvent(
    isChecked: MutableState<Boolean>,
    isSelectable: Boolean?,
    changedValue: Boolean? = null,
    onCheckedChangeListener: (isChecked: Boolean) -> Unit,
    onCategoryItemClicked: () -> Unit
) {
    if (isSelectable == true) {
        val res : Boolean = changedValue?:!isChecked.value
        isChecked.value = res
        onCheckedChangeListener(res)
    } else {
        onCategoryItemClicked()
    }
}

/**
 * Finds the tapped item in tempFilterGroupComponentModel by the same indices used for stateMap, so
 * those indices must be valid positions there, since List.get throws otherwise. When the temp list
 * is null nothing is published.
 */
fun lookUpForResultsWithCurrentSelectedFilters(filterComponentModel: FilterComponentModel?,index:Int, innerIndex:Int, isSelected: Boolean,
                                               onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>) {
    val newFilterComponentModelList = mutableListOf<FilterGroupComponentModel>()
    val selectedItem = filterComponentModel?.tempFilterGroupComponentModel?.get(index)?.filterItemComponentModel?.get(innerIndex)
    filterComponentModel?.tempFilterGroupComponentModel?.let { newFilterComponentModelList.addAll(it.mapSelectedFilters(selectedItem?.filterItemKey, isSelected))
        // A new event object carrying a copied list is assigned on each change, so the flow emits
        // even when the selection content repeats.
        onNetWorkEventState.value =
            OnUpdatedFiltersNetworkEvent(filterGroupComponentsList = newFilterComponentModelList.toList())
    }
}

/**
 * Builds a reduced copy of the groups that keeps only items already selected or matching
 * selectedItemKey, with the matching item's isSelected set to the new value. Example: items A
 * selected and B unselected; selecting B keeps A and B selected, and deselecting A keeps A with
 * isSelected false.
 */
fun List<FilterGroupComponentModel>.mapSelectedFilters(selectedItemKey: String?, isSelected: Boolean): List<FilterGroupComponentModel>{

    val filterGroupModel = mutableListOf<FilterGroupComponentModel>()
    forEach {

        // Items are rebuilt as new FilterItemComponentModel objects, so the source items are not
        // changed. A null selectedItemKey matches every item whose key is also null.
        val filteredList = it.filterItemComponentModel?.filter { filterItem -> filterItem.isSelected || filterItem.filterItemKey == selectedItemKey }?.map { it ->

            FilterItemComponentModel(
                label = it.label,
                count = it.count,
                displayOrder = it.displayOrder,
                low = it.low,
                high = it.high,
                meta = it.meta,
                isSelected = if(it.filterItemKey == selectedItemKey){
                    isSelected
                }
                else {
                    it.isSelected
                },
                filterItemKey = it.filterItemKey,
                isBuyNowAndPickup = it.isBuyNowAndPickup,
                labelColorCode = it.labelColorCode,
                labelFontWeight = it.labelFontWeight
            )
        }
        // Groups with no kept items are left out, so the result can have fewer groups than the
        // input and its indices no longer line up with it.
        if(!filteredList.isNullOrEmpty())
            filterGroupModel.add(
                FilterGroupComponentModel(groupLabel = it.groupLabel,
                    filterItemComponentModel= filteredList,
                    allowMultiSelect = it.allowMultiSelect,
                    groupOrder = it.groupOrder,
                    facetKey = it.facetKey,
                    isExpanded = it.isExpanded,
                    showAllItems = it.showAllItems
                )
            )
    }
    // The result carries each kept group's label, flags and order unchanged, with only its item
    // list reduced.
    return filterGroupModel
}
