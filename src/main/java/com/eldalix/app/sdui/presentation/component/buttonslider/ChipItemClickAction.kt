/*
 * Handles a tap on a link chip. External links also set openAlertDialog and urlToOpen, and every
 * tap that has a URL is reported through onItemClick.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel

internal class ChipItemClickAction(
    private val item: ButtonComponentModel,
    private val openAlertDialog: MutableState<Boolean>,
    private val urlToOpen: MutableState<String>,
    private val onItemClick: (ButtonComponentModel) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A chip without a URL does nothing at all, not even onItemClick.
        val url = item.url ?: return
        // A null isExternalSite is treated the same as false.
        when (item.isExternalSite) {
            true -> {
                openAlertDialog.value = true
                urlToOpen.value = url
                onItemClick.invoke(item)
            }

            false -> onItemClick.invoke(item)
            null -> onItemClick.invoke(item)
        }
    }
}
