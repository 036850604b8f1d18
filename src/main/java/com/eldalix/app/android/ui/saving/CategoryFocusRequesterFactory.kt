/*
 * Hands out one FocusRequester per index from a shared map: the first request for an index creates
 * and remembers it, and later requests reuse that entry.
 */
package com.eldalix.app.android.ui.saving

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

internal class CategoryFocusRequesterFactory(
    private val categoryButtonFocusRequesters: MutableMap<Int, FocusRequester>,
) : @Composable (Int) -> FocusRequester {

    @Composable
    override fun invoke(index: Int): FocusRequester {
        return categoryButtonFocusRequesters.getOrPut(index) { remember { FocusRequester() } }
    }
}
