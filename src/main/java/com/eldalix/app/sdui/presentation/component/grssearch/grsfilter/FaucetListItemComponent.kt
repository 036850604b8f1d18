/*
 * Adds one lazy-list item per filter group, made of a divider, a header, the group's options and a
 * show-more control. The header variant depends on isWarehouseOrDeliveryLocation. That branch
 * reports its change taps by writing events into onUiClickEventState, while the other branch hands
 * header taps to onHeaderClick. Options show only when the group has items and it is expanded, is
 * a warehouse/delivery group, or has the "SHOW_OUT_OF_STOCK" key. Category groups go to
 * CategoryFilterComponent and all others to ShowItems, and both receive the shared stateMap. A
 * preview renders a one-item group.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnWarehouseChangeButtonClickEvent
import com.eldalix.app.sdui.presentation.model.OnZipcodeChangeButtonClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.isWarehouseOrDeliveryLocation
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_24

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Extension on LazyListScope, so it must be called inside a LazyColumn/LazyRow content block; each
 * call adds exactly one item.
 */
fun LazyListScope.faucetListItemComponent(
    index: Int,
    model: FilterComponentModel? = null,
    facetKey: FilterGroupComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    hideToggleContent: Boolean,
    onHeaderClick: () -> Unit,
    onCategoryItemClicked: (String, Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onCancel: () -> Unit,
    locale: Locale,
    facetGroupModel: List<FilterGroupComponentModel>? = null
) {
    item {
        // Resolve group metadata and per-group display flags.
        val isFacetNotBlank = remember(facetKey) { mutableStateOf(facetKey?.filterItemComponentModel?.isNotEmpty() == true) }
        // Falls back to 0 when the group or its item list is null, which keeps the show-more
        // control hidden.
        val facetListSize = facetKey?.filterItemComponentModel?.size ?: 0
        // Strictly more than five: six items gives true, exactly five gives false.
        val isMoreThanFiveFacet = facetListSize > 5
        // Keyed on facetKey, so the show-more choice is dropped and starts collapsed again when a
        // different group value arrives for this item.
        val isToggleShowMore = remember(facetKey) { mutableStateOf(false) }
        val isWhColorBlack60 = isWarehouseOrDeliveryLocation(facetKey)

        // A divider is drawn only above groups after the first, so index 0 has no top divider.
        if (index > 0) {
            HorizontalDivider(
                color = PalletColor.gray80,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_1)
                    .padding(horizontal = dp_16)
            )
        }

        // Render the facet group header when the group has a label.
        if (!facetKey?.groupLabel.isNullOrEmpty()) {
            // The warehouse/delivery check comes before the item check, so that header renders
            // even for a group with no items.
            if (isWhColorBlack60) {
            FaucetHeaderWarehouseComponent(
                locale,
                facetKey?.groupLabel.toString(),
                onChangeClicked = {
                    onUiClickEventState.value = OnDefaultUiClickEvent
                    if (!it) {
                        // The callback's flag picks the event: false sends the warehouse change
                        // event and true sends the zipcode one. The default is written first
                        // because a StateFlow ignores assigning a value equal to the one it holds.
                        onUiClickEventState.value = OnWarehouseChangeButtonClickEvent
                    } else {
                        onUiClickEventState.value = OnZipcodeChangeButtonClickEvent
                    }
                },
                onCancel = onCancel
            )
            } else if (isFacetNotBlank.value) {
                // The ordinary header appears only when the group has items, and its expanded look
                // follows hideToggleContent.
                FaucetHeaderComponent(
                    text = facetKey?.groupLabel.toString(),
                    expanded = hideToggleContent,
                    onHeaderClicked = { onHeaderClick() }
                )
            }
        }

        // Render collapsible facet items for the selected facet group.
        if (((hideToggleContent || isWhColorBlack60 || facetKey?.facetKey == "SHOW_OUT_OF_STOCK") && isFacetNotBlank.value)) {
            // Category groups always get showAllItems = true and are excluded from the show-more
            // control below.
            if (facetKey?.facetKey == "attributes.category_info") {
                CategoryFilterComponent(
                    locale = locale,
                    showAllItems = true,
                    index = index,
                    filterItem = facetKey?.filterItemComponentModel,
                    filterGroup = facetKey,
                    filterRoot = model,
                    stateMap = stateMap,
                    onNetWorkEventState = onNetWorkEventState
                )
            } else {
                // showAllItems follows the local toggle, so a large group passes false here until
                // the user taps show more.
                ShowItems(
                    locale = locale,
                    groupIndex = index,
                    showAllItems = isToggleShowMore.value,
                    group = facetKey,
                    items = facetKey?.filterItemComponentModel,
                    filter = model,
                    stateMap = stateMap,
                    onCategoryItemClicked = onCategoryItemClicked,
                    onUiClickEventState = onUiClickEventState,
                    onNetWorkEventState = onNetWorkEventState,
                    groups = facetGroupModel
                )
            }
            // Shown only for more than five items while still collapsed. After one tap the toggle
            // is true, so the control disappears and this item offers no way back to the collapsed
            // list.
            if (isMoreThanFiveFacet && !isToggleShowMore.value && facetKey?.facetKey != "attributes.category_info") {
                val setResource = stringResource(R.string.show_more_options)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            horizontal = dp_20,
                            vertical = dp_8
                        )
                        .clickable {
                            // This box only exists while the toggle is false, so in practice the
                            // flip only ever sets it to true.
                            isToggleShowMore.value = !isToggleShowMore.value
                        }
                        .semantics(mergeDescendants = true) {
                            // Merging descendants lets accessibility services announce the text
                            // and the button role as one element.
                            role = Role.Button
                        }, contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = setResource,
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
 * Preview of a single expanded, non-category group with stub callbacks and flows.
 */
@Composable
@Preview(showBackground = true)
fun PreviewFaucetListItemComponent() {
    // Build a minimal facet group model for preview rendering.
    val model = FilterItemComponentModel(
        label = "Two-Day Delivery",
        count = 10L,
        isSelected = false,
        labelColorCode = "#0057B7",
        labelFontWeight = 700
    )

    // Remembered so the same group value is kept across recompositions; the last constructor
    // argument is passed by position.
    val facetGroupModel = remember {
        FilterGroupComponentModel(
            groupLabel = "Shipping Options",
            filterItemComponentModel = listOf(model),
            allowMultiSelect = true,
            groupOrder = 1L,
            facetKey = "shipping",
            isExpanded = true,
            mutableStateOf(true)
        )
    }

    // A snapshot state map, so writes to it trigger recomposition; it meets the MutableMap
    // parameter type.
    val toggleStateMap =
        remember { mutableStateMapOf<Pair<Int, Int>, Boolean>() }

    LazyColumn {
        // isExpanded is true, so the options render. With one item, the show-more control stays
        // hidden.
        faucetListItemComponent(
            index = 0,
            facetKey = facetGroupModel,
            stateMap = toggleStateMap,
            hideToggleContent = facetGroupModel.isExpanded,
            onHeaderClick = { },
            onCategoryItemClicked = { _, _ -> },
            onUiClickEventState = MutableStateFlow(
                OnDefaultUiClickEvent
            ),
            onNetWorkEventState = MutableStateFlow(
                DefaultOnClickNetworkEvent
            ),
            onCancel = { },
            locale = Locale.US,
            facetGroupModel = listOf(facetGroupModel)
        )
    }
}
