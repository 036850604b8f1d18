/*
 * Gives each carousel slide its index and a focus requester. Visual-only slides get a remembered
 * requester that they keep to themselves. Other slides store theirs in the caller-owned map under
 * their index, and later calls reuse that entry.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

class CarouselScope(
    val index: Int,
    private val isOnlyForVisual: Boolean,
    private val focusRequesters: MutableMap<Int, FocusRequester>,
) {
    @Composable
    fun createFocusRequester(): FocusRequester {
        return if (isOnlyForVisual) {
            remember { FocusRequester() }
        } else {
            if (!focusRequesters.containsKey(index) || focusRequesters[index] == null) {
                focusRequesters[index] = remember { FocusRequester() }
            }
            focusRequesters[index]!!
        }
    }
}
