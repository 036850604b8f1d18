/*
 * Click callback that sets showAllItems to true and isVisible to false; both are Compose states,
 * so composables that read them recompose.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.runtime.MutableState

private class FaucetListItemShowAllAction(
    private val showAllItems: MutableState<Boolean>,
    private val isVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAllItems.value = true
        isVisible.value = false
    }
}
