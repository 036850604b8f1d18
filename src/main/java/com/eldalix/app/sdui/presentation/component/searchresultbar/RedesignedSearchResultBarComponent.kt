/*
 * Renders a search result bar: a sliding row of category buttons led by a filter/sort button with
 * a badge for the selected filter count, plus a filter dialog opened from that button. Dialog
 * edits go into the filter model's temporary group list and a pending sort index. Applying copies
 * them into the committed groups and the sort model, and dismissing throws them away. Each user
 * action is reported by assigning a new event to the shared onClickNetworkEventState or
 * onUiClickEventState flows. The dialog's visibility is remembered local state, so it lasts only
 * while this bar stays in composition.
 */
package com.eldalix.app.sdui.presentation.component.searchresultbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.sdui.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.buttonslider.FilterSortCategoryButtonSliderComponent
import com.eldalix.app.sdui.presentation.component.filter.FilterComponent
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnFilterAppliedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterCategoryClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersAppliedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersCategoryClickAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersDismissedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFocusFilterResults
import com.eldalix.app.sdui.presentation.model.OnLoadCategoryItemWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnSortAndFilterClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnSortOptionSelected
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.buttonsetcomponent.mapToButtonSetComponent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.removeCriteoFilterSpecialCharacters
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.updateSortIndex
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Draws the filter/sort button with a red count badge over its top-right corner. A null state
 * counts as zero selected filters, and a null label falls back to the filter_sort_label string
 * resource.
 */
@Composable
fun RedesignedFilterContainer(
    modifier: Modifier = Modifier,
    context: Context,
    onClick: () -> Unit = {},
    state: MutableState<Int>?,
    label: String? = null
) {
    val selectedCount = state?.value ?: 0
    val ariaLabel = label ?: context.getString(R.string.filter_sort_label)
    // The button height is multiplied by the user's font scale so larger text still fits. For
    // example, on a phone at fontScale 1.5 the height becomes 1.5 times dp_32.
    val fontScale = LocalDensity.current.fontScale
    Box(
        modifier = modifier
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier
                .height((if (isTablet()) dp_40 else dp_32) * fontScale),
            shape = RoundedCornerShape(dp_3),
            color = PalletColor.costcoBlue,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            // Compose the accessibility label with count info
            val accessibilityDescription = if (selectedCount > 0) "$ariaLabel, $selectedCount" else ariaLabel

            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        horizontal = if (isTablet()) dp_12 else dp_8,
                        vertical = if (isTablet()) dp_8 else dp_6
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The inner label gets the same scaled height and the same onClick as the
                // enclosing Surface, so a tap on the label or on the padding around it does the
                // same thing.
                com.eldalix.app.sdui.presentation.component.labelWithIcon.FilterSortLabelWithIconOnCardComponent(
                    modifier = Modifier
                        .height((if (isTablet()) dp_40 else dp_32) * fontScale),
                    customDescription = accessibilityDescription,
                    label = ariaLabel,
                    iconRes = R.drawable.ic_filter_sort_white,
                    isClickable = true,
                    onClick = onClick
                )
            }
        }

        // Badge positioned at top-right
        if (selectedCount > 0) {
            // The offset of 7dp right and 8dp up lets the badge overhang the button's corner, and
            // the 2dp white border keeps it apart from the blue button.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 7.dp, y = -(8).dp)
                    .size(20.dp)
                    .background(PalletColor.red40, CircleShape)
                    .border(
                        width = 2.dp,
                        color = Color.White,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = selectedCount.toString(),
                    modifier = Modifier.clearAndSetSemantics {
                        // The badge number is hidden from accessibility services because the
                        // label's description already ends with a comma and the same count.
                        invisibleToUser()
                    },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}

/**
 * Redesigned search result bar showing the filter/sort button and the category buttons,
 * and opening the filter dialog when the filter/sort button is clicked.
 *
 * Optional parameters:
 * @param onFilterClick Lambda invoked when the filter/sort button is clicked
 * @param sortLabel Label of the filter/sort button; the default string resource is used when null
 */
@Composable
fun RedesignedSearchResultBar(
    wareHouseName: String,
    deliveryCode: StateFlow<String>,
    searchFilterState: FilterUiState,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    filterComponentModel: FilterComponentModel? = null,
    sortComponentModel: SortComponentModel,
    locale: () -> Locale,
    onFilterClick: () -> Unit = {},
    sortLabel: String? = null
) {
    val context = LocalContext.current
    // Only the filter button sets this to true. Applying, choosing a category, tapping a category
    // button and dismissing all set it back to false.
    val showFilterDialog = remember { mutableStateOf(false) }
    // Holds the committed sort name. The LaunchedEffect below refreshes it, and applying sets it
    // to the picked option's sortItemResId.
    val selectedSortOption =
        remember { mutableStateOf(sortComponentModel.sortName) }
    // Pending sort index picked in the dialog; -1 means nothing is picked. It is written into
    // sortComponentModel only when filters are applied.
    val selectedSortIndex =
        remember { mutableIntStateOf(sortComponentModel.selectedSortIndex) }

    // Keyed on sortName, so a new name from the model replaces the local copy that remember would
    // otherwise keep from the first composition.
    LaunchedEffect(sortComponentModel.sortName) {
        selectedSortOption.value =
            sortComponentModel.sortName
    }

    // The map is built anew on each recomposition instead of being remembered, so it holds only
    // what FilterComponent puts in during the current pass. It is also a remember key of
    // onDismiss, so that lambda is rebuilt each time.
    val searchFilters = mutableMapOf<Pair<Int, Int>, Boolean>()

    val onFilterChanged =
        remember(sortComponentModel, onClickNetworkEventState, filterComponentModel) {
            { it: FilterComponentModel? ->
                it?.apply {
                    // Applying turns the dialog's temporary group list into the committed filter
                    // groups.
                    filterGroupComponentModel = tempFilterGroupComponentModel
                }
                // Clearing the saved default count stops the closed-dialog branch from later
                // writing a stale value back into numOfResultsFound.
                it?.defaultNumOfResultsFound = null
                if (selectedSortIndex.intValue != -1) {
                    selectedSortOption.value =
                        sortComponentModel.sortList[selectedSortIndex.intValue].sortItemResId
                }
                // Example: the model's selectedSortIndex is 0 and the user picked 2.
                // updateSortIndex gets index 2 and the key of sortList[2], and
                // OnSortOptionSelected is emitted. If the user picked 0 again or nothing (-1), no
                // sort event is sent.
                if (selectedSortIndex.intValue != -1 && sortComponentModel.selectedSortIndex != selectedSortIndex.intValue) {
                    sortComponentModel.updateSortIndex(
                        index = selectedSortIndex.intValue,
                        key = sortComponentModel.sortList[selectedSortIndex.intValue].sortItemResId
                    )
                    onClickNetworkEventState.update {
                        OnSortOptionSelected(
                            sortComponentModel,
                            filterComponentModel
                        )
                    }
                }
                // This assignment replaces the sort event as the flow's value. A StateFlow keeps
                // only its latest value, so a collector that has not yet read the sort event sees
                // only this one.
                onClickNetworkEventState.value =
                    OnFilterAppliedNetworkEvent(
                        filterComponentModel = it,
                        sortComponentModel = sortComponentModel
                    )

                // The analytics event is sent only when a filter model came back from the dialog,
                // and it in turn becomes the flow's current value.
                if (it != null) {
                    onClickNetworkEventState.value = OnFiltersAppliedAnalyticsEvent(it)
                }
                showFilterDialog.value = false
            }
        }

    // Only records the pending index; no event is sent and the sort model stays unchanged until
    // filters are applied.
    val onSelectedSortChanged = remember {
        { it: Int ->
            selectedSortIndex.intValue = it
        }
    }

    // Choosing a category inside the dialog commits the temporary groups, reports the category URL
    // and closes the dialog, but leaves the sort state alone.
    val onCategoryChanged =
        remember(filterComponentModel, onClickNetworkEventState) {
            { url: String, selectedCategory: String, isSubCategory: Boolean ->
                filterComponentModel?.filterGroupComponentModel =
                    filterComponentModel?.tempFilterGroupComponentModel
                // The category-click event is emitted even when filterComponentModel is null,
                // while the analytics event after it needs a model.
                onClickNetworkEventState.value =
                    OnFilterCategoryClickedNetworkEvent(
                        filterComponentModel = filterComponentModel,
                        categoryUrl = url
                    )
                if (filterComponentModel != null) {
                    onClickNetworkEventState.value =
                        OnFiltersAppliedAnalyticsEvent(filterComponentModel)
                }
                showFilterDialog.value = false
            }
        }

    val onDismiss: () -> Unit =
        remember(
            sortComponentModel,
            searchFilters,
            onUiClickEventState,
            onClickNetworkEventState
        ) {
            {
                // Resets the pending index to the committed one, so reopening the dialog shows the
                // last applied sort and not the abandoned choice.
                selectedSortIndex.intValue = sortComponentModel.selectedSortIndex
                searchFilters.clear()
                showFilterDialog.value = false
                onUiClickEventState.value = OnFocusFilterResults
                onClickNetworkEventState.value = OnFiltersDismissedNetworkEvent
            }
        }

    // This branch runs on every recomposition, not only when the dialog opens, so the writes below
    // repeat each time.
    if (showFilterDialog.value) {
        filterComponentModel?.apply {
            // With syncWithDefaultFilters set, each recomposition while the dialog is open copies
            // the committed groups into the temporary ones and saves the current result count as
            // the default.
            if (this.syncWithDefaultFilters) {
                tempFilterGroupComponentModel = filterGroupComponentModel
                numOfResultsFound?.let { defaultNumOfResultsFound = it.toLong() }
            }
            this.setWarehouseName(wareHouseName)
            // collectAsState is called only in this branch, so the delivery code flow is observed
            // only while the dialog is shown.
            this.setDeliveryCode(deliveryCode.collectAsState().value)
        }
        FilterComponent(
            model = filterComponentModel,
            sortModel = sortComponentModel,
            stateMap = searchFilters,
            searchFilterState = searchFilterState,
            onFilterApplied = onFilterChanged,
            onSortItemClicked = onSelectedSortChanged,
            onCategoryItemClicked = onCategoryChanged,
            onDismiss = onDismiss,
            onUiClickEventState = onUiClickEventState,
            onClickNetworkEventState = onClickNetworkEventState,
            locale = locale(),
            index = selectedSortIndex.intValue
        )
    } else {
        // While the dialog is closed, the temporary groups are reset to the committed ones and any
        // saved count is restored, which drops unapplied edits. After an apply the saved count is
        // null, so numOfResultsFound keeps its value.
        filterComponentModel?.apply {
            tempFilterGroupComponentModel = filterGroupComponentModel
            defaultNumOfResultsFound?.let { numOfResultsFound = it.toLong() }
        }
    }

    // Without a filter model, an empty ButtonSetComponentModel is passed so the slider still gets
    // a model.
    val buttonSetModel = filterComponentModel?.mapToButtonSetComponent(false) ?: ButtonSetComponentModel()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(dp_4)
            .background(color = MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The filter/sort button is given to the slider as slot content. A tap on it emits
        // OnSortAndFilterClickedNetworkEvent, opens the dialog and then calls onFilterClick.
        FilterSortCategoryButtonSliderComponent(
            buttonSetComponentModel = buttonSetModel,
            data = buttonSetModel,
            isEnabled = true,
            content = {
                RedesignedFilterContainer(
                    modifier = Modifier,
                    context = context,
                    onClick = {
                        onClickNetworkEventState.value = OnSortAndFilterClickedNetworkEvent
                        showFilterDialog.value = true
                        onFilterClick()
                    },
                    state = filterComponentModel?.selectedFilterCount,
                    label = sortLabel
                )
            },
            onSeeAllClick = {},
            onItemClick = { categoryButton ->
                val url = categoryButton.url
                if (url != null) {
                    // Category buttons without a URL are ignored. The title, or an empty string
                    // when it is null, is the category reported to analytics, and leadsToFSAChdi
                    // is passed as isSubCategory.
                    handleCategoryButtonClick(
                        filterComponentModel,
                    onClickNetworkEventState,
                    categoryButton.title.orEmpty(),
                    categoryButton.leadsToFSAChdi)
                    // handleCategoryButtonClick has just copied the temporary groups into the
                    // committed ones, so the groups sent with the web page event match the
                    // committed filters.
                    onUiClickEventState.value =
                        OnLoadCategoryItemWebPageEvent(
                            url = url,
                            criteoFilterString = categoryButton.title.removeCriteoFilterSpecialCharacters(),
                            filterGroupComponents = filterComponentModel?.tempFilterGroupComponentModel
                        )
                    // Closes the dialog as well, although this handler runs from the bar and not
                    // from inside the dialog.
                    showFilterDialog.value = false
                }
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Helper function to get category label from the filter component model
 */
private fun getCategoryLabel(selectedCategory: String, filterComponentModel: FilterComponentModel?): String {
    // Flattens the items of all groups and returns the label of the first item whose meta equals
    // selectedCategory. For example, "b" with groups [[meta "a"], [meta "b", label "Fruit"]] gives
    // "Fruit". A null model, null groups or no match give an empty string.
    return filterComponentModel?.filterGroupComponentModel?.flatMap {
        it.filterItemComponentModel.orEmpty()
    }?.firstOrNull { it.meta == selectedCategory }?.label.orEmpty()
}

/**
 * Helper function to handle category button clicks and update the necessary states
 */
private fun handleCategoryButtonClick(
    filterComponentModel: FilterComponentModel? = null,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    selectedCategory: String,
    isSubCategory: Boolean
) {

    // Commits the temporary groups even when no analytics event follows.
    filterComponentModel?.let { it.filterGroupComponentModel = it.tempFilterGroupComponentModel }
    // An empty category sends no analytics event; the code only logs a warning, so the state flow
    // keeps its previous value.
    if (selectedCategory.isNotEmpty()) {
        onClickNetworkEventState.value =
            OnFiltersCategoryClickAnalyticsEvent(
                categoryLabel = selectedCategory,
                isSubCategory = isSubCategory
            )
    } else {
        android.util.Log.w("FilterCategory", "No category label found for selectedCategory: $selectedCategory")
    }
}

/**
 * The lint suppression covers the flows built directly in the preview without remember.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun SearchResultBarPreview() {
    val dummyWarehouse = "Seattle"
    val dummyDeliveryCode = MutableStateFlow("98027")
    val sampleSearchFilterState = FilterUiState.Idle
    val onClickNetworkEventState =
        MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent)
    val onUiClickEventState =
        MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)
    // The empty sort list and null filter model show the bar with only the filter/sort button,
    // with no badge and no category buttons from a model.
    val sortComponentModel =
        SortComponentModel("Sort By", emptyList(), 0)

    RedesignedSearchResultBar(
        wareHouseName = dummyWarehouse,
        deliveryCode = dummyDeliveryCode,
        searchFilterState = sampleSearchFilterState,
        onClickNetworkEventState = onClickNetworkEventState,
        onUiClickEventState = onUiClickEventState,
        filterComponentModel = null,
        sortComponentModel = sortComponentModel,
        locale = { Locale.getDefault() })
}
