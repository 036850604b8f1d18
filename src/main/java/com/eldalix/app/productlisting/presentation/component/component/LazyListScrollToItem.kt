/*
 * Jumps the lazy list to item index 2 without scroll animation.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollLazyListToItemTwo(lazyListState: LazyListState) {
    lazyListState.scrollToItem(2)
}
