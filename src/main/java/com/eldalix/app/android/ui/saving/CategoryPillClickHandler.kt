/*
 * Handles a click on a category pill by reporting the pill title to the view model, then finding
 * the matching category heading among the display components. It scrolls the list to that heading
 * and records the heading's position as the selected category index.
 */
package com.eldalix.app.android.ui.saving

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardCategoryHeadingModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CategoryPillClickHandler(
    private val fragment: OfferFragment,
    private val displayComponents: List<SdUiComponentType>,
    private val coroutineScope: CoroutineScope,
    private val listState: Ref.ObjectRef<LazyListState>,
    private val categoryTitleIndex: MutableIntState
) : (ButtonComponentModel) -> Unit {
    override fun invoke(clickedTitle: ButtonComponentModel) {
        fragment.savingsViewModel.reportSavingsPillClickEvent(pillTitle = clickedTitle.title)
        // Matches the first heading whose set title equals the pill title, so duplicate headings
        // at 3 and 7 give 3.
        val clickedSectionIndex = displayComponents.indexOfFirst {
            it is CouponCardCategoryHeadingModel && it.couponSetTitle == clickedTitle.title
        }

        // No match yields -1, so nothing scrolls and the index stays as it was, though the click
        // was already reported.
        if (clickedSectionIndex != -1) {
            coroutineScope.launch {
                listState.element.scrollToItem(clickedSectionIndex)
            }.invokeOnCompletion {
                // Runs when the scroll job completes, including after cancellation or failure.
                categoryTitleIndex.intValue = clickedSectionIndex
            }
        }
    }
}
