package com.eldalix.app.android.ui.saving

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/*
 * The functions OfferFragment's coupon page and its pieces call by name: each hands its arguments
 * to the piece class that does the work (SecondaryHeaderContent, CouponPageScreenContent,
 * ClickEventHandler, CategoryPillClickHandler, ClearCategoryFocusAction, EnableOneSideEffectBetween,
 * DisplayComponentItems).
 */

/** The top bar of the coupon page: the secondary header with its back arrow and search. */
@Composable
internal fun couponPageTopBar(fragment: OfferFragment) {
    SecondaryHeaderContent(fragment).Content()
}

/**
 * The body of the coupon page inside the Scaffold's padding. Null entries of the flattened list
 * are dropped; the list state is handed over in a Ref, which the pieces read at use time.
 */
@Composable
internal fun couponPageContent(
    displayComponents: List<SdUiComponentType?>,
    fragment: OfferFragment,
    state: LazyListState,
    couponSetTitle: List<String?>,
    oneSideEffectBetween: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    categoryTitleIndex: MutableIntState,
    categoryButtonFocusRequesters: MutableMap<Int, FocusRequester>,
    createFocusRequester: @Composable (Int) -> FocusRequester,
    padding: PaddingValues,
) {
    val listState = Ref.ObjectRef<LazyListState>()
    listState.element = state
    CouponPageScreenContent(
        displayComponents = displayComponents.filterNotNull(),
        fragment = fragment,
        listState = listState,
        couponSetTitle = couponSetTitle,
        oneSideEffectBetween = oneSideEffectBetween,
        coroutineScope = coroutineScope,
        categoryTitleIndex = categoryTitleIndex,
        categoryButtonFocusRequesters = categoryButtonFocusRequesters,
        createFocusRequester = createFocusRequester,
    ).invoke(padding)
}

/** Handles one click event of the coupon page with the offer's start and end dates. */
internal fun handleClickEventCollector(
    fragment: OfferFragment,
    uiClickEvent: OnUiClickEvent,
    startDate: String,
    endDate: String,
) {
    val startDateRef = Ref.ObjectRef<String?>()
    startDateRef.element = startDate
    val endDateRef = Ref.ObjectRef<String?>()
    endDateRef.element = endDate
    ClickEventHandler(fragment, startDateRef, endDateRef).invoke(uiClickEvent)
}

/** The slider's "see all" click: the coupon page ignores it. */
internal val onCategoryButtonClick: (ButtonSetComponentModel) -> Unit = IgnoreButtonSetClick

/** A category pill click: scrolls the list to that category's heading. */
internal fun onCategorySelected(
    fragment: OfferFragment,
    displayComponents: List<SdUiComponentType>,
    coroutineScope: CoroutineScope,
    listState: Ref.ObjectRef<LazyListState>,
    categoryTitleIndex: MutableIntState,
): (ButtonComponentModel) -> Unit =
    CategoryPillClickHandler(fragment, displayComponents, coroutineScope, listState, categoryTitleIndex)

/** Moves focus back to the pill of the section last scrolled to, then clears the pending index. */
internal fun categoryFocusSideEffect(
    categoryButtonFocusRequesters: Map<Int, FocusRequester>,
    categoryTitleIndex: MutableIntState,
    oneSideEffectBetween: MutableState<Boolean>,
): () -> Unit = ClearCategoryFocusAction(categoryButtonFocusRequesters, categoryTitleIndex, oneSideEffectBetween)

/** Arms the focus side effect for the next composition. */
internal fun resetSideEffect(oneSideEffectBetween: MutableState<Boolean>): () -> Unit =
    EnableOneSideEffectBetween(oneSideEffectBetween)

/** The rows of the coupon list: one server-driven component a row. */
internal fun couponListContent(
    displayComponents: List<SdUiComponentType>,
    createFocusRequester: @Composable (Int) -> FocusRequester,
    fragment: OfferFragment,
): LazyListScope.() -> Unit = DisplayComponentItems(displayComponents, createFocusRequester, fragment)

/**
 * The search parameters a link stands for: the filters of a native product listing (plain or
 * GRS); an empty map for every other link, which then opens in a web view.
 */
internal fun CrossLinkHelper.handleNativeSearchReDirection(url: String): Map<String, String> =
    when (val redirectState = shouldRedirectNativeState(url)) {
        is CrossLinkRedirectState.RedirectStateToPLP -> redirectState.map
        is CrossLinkRedirectState.RedirectStateToGrsPLP -> redirectState.filtersMap
        else -> emptyMap()
    }
