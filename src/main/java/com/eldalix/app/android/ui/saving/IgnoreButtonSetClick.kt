/*
 * A button-set click handler that ignores every click and holds no state.
 */
package com.eldalix.app.android.ui.saving

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel

internal object IgnoreButtonSetClick : (ButtonSetComponentModel) -> Unit {
    override fun invoke(it: ButtonSetComponentModel) {
    }
}
