/*
 * Renders the coupon page: a shadowed header holding a category button slider, a 16dp gap, then a
 * lazy list of the display components. Category titles drop nulls, are sorted case-insensitively
 * and become buttons. Item clicks go to onCategorySelected, which receives the list state ref and
 * categoryTitleIndex. While categoryTitleIndex is non-negative, the categoryFocusSideEffect built
 * from the shared requester map runs only when oneSideEffectBetween is true. A remembered
 * resetSideEffect is then registered on every such composition. The same requester map backs
 * createFocusRequester, which the list content receives.
 */
package com.eldalix.app.android.ui.saving

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.component.buttonslider.CategoryButtonSliderComponent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.ui.theme.dp_4
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * listState is held in a Ref, so the LazyColumn uses whichever LazyListState the ref holds at each
 * composition.
 */
internal class CouponPageScreenContent(
    private val displayComponents: List<SdUiComponentType>,
    private val fragment: OfferFragment,
    private val listState: Ref.ObjectRef<LazyListState>,
    private val couponSetTitle: List<String?>,
    private val oneSideEffectBetween: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val categoryTitleIndex: MutableIntState,
    private val categoryButtonFocusRequesters: MutableMap<Int, FocusRequester>,
    private val createFocusRequester: @Composable (Int) -> FocusRequester,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(dp_4)
                    .background(MaterialTheme.colors.background),
                contentAlignment = Alignment.TopStart,
            ) {
                // For example, titles ["dairy", null, "Bakery"] produce buttons "Bakery", then
                // "dairy".
                val buttonComponentModels = couponSetTitle
                    .filterNotNull()
                    .sortedWith(CaseInsensitiveComparator())
                    .map { ButtonComponentModel(title = it, url = "https://store.example") }
                val buttonSetComponentModel = ButtonSetComponentModel(buttonsList = buttonComponentModels)
                CategoryButtonSliderComponent(
                    buttonSetComponentModel = buttonSetComponentModel,
                    data = buttonSetComponentModel,
                    isCouponScreenSliderEnabled = true,
                    onSeeAllClick = onCategoryButtonClick,
                    onItemClick = onCategorySelected(
                        fragment = fragment,
                        displayComponents = displayComponents,
                        coroutineScope = coroutineScope,
                        listState = listState,
                        categoryTitleIndex = categoryTitleIndex
                    ),
                )
                // A negative index means no category is selected, so no focus or reset effect is
                // registered.
                if (categoryTitleIndex.intValue >= 0) {
                    if (oneSideEffectBetween.value) {
                        SideEffect(
                            effect = categoryFocusSideEffect(
                                categoryButtonFocusRequesters = categoryButtonFocusRequesters,
                                categoryTitleIndex = categoryTitleIndex,
                                oneSideEffectBetween = oneSideEffectBetween
                            )
                        )
                    }
                    // The lambda is remembered per oneSideEffectBetween instance, so it is built
                    // once but still runs after each successful composition.
                    SideEffect(effect = remember(oneSideEffectBetween) { resetSideEffect(oneSideEffectBetween) })
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            // This runs during composition, so the progress indicator is hidden again on every
            // recomposition while any component is present.
            if (displayComponents.size > 0) {
                fragment.viewModel.showProgress(false)
            }
            // The padding passed into invoke is applied only to the list, not to the header or
            // spacer.
            LazyColumn(
                modifier = Modifier.padding(padding),
                state = listState.element,
                content = couponListContent(
                    displayComponents = displayComponents,
                    createFocusRequester = createFocusRequester,
                    fragment = fragment
                )
            )
        }
    }
}
