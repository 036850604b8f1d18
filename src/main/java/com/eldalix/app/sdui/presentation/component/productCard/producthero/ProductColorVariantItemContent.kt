/*
 * Draws one colour-variant entry of a lazy list as a ColorVariantItemBox and handles taps on it. A
 * tap records the selection both through updateSelectedIndex and in the shared
 * currentSelectedIndex. It then reports the item number, colour name twice, and the capitalised
 * variant key, with empty strings for a null item. Finally it jumps the pager to the same index,
 * so list and pager indices must match.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import com.eldalix.app.sdui.util.capitalize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProductColorVariantItemContent(
    private val items: List<ImageVariantModel?>,
    private val updateSelectedIndex: (Int) -> Unit,
    private val onProductVariantSelectionClickEvent: (String, String, String, String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val currentSelectedIndex: MutableIntState
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Every item reads this state while composing, so a selection change recomposes each
        // visible item.
        val selectedIndex = currentSelectedIndex.intValue
        ColorVariantItemBox(
            index,
            item,
            selectedIndex,
            {
                updateSelectedIndex(index)
                currentSelectedIndex.intValue = index
                val variantName = item?.variantKey?.capitalize(true).orEmpty()
                val colorName = item?.colorName.orEmpty()
                onProductVariantSelectionClickEvent(
                    item?.itemNo.orEmpty(),
                    colorName,
                    variantName,
                    colorName,
                )
                // scrollToPage suspends, so it runs in the supplied scope and not in the click
                // callback itself.
                coroutineScope.launch {
                    pagerState.scrollToPage(index)
                }
            },
        )
    }
}
