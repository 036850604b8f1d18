/*
 * Picks the bullet detail card section composable from the runtime type of the model and passes
 * the caller's callbacks and state along. Header, feature and footer models each get their own
 * component, and null or any other type draws nothing.
 */
package com.eldalix.app.sdui.presentation.component.bulletdetailcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.bulletaccordion.content.BulletDetailCardFooterComponent
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.FeatureBulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.FooterBulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.HeaderBulletDetailCardComponentModel

@Composable
fun BulletDetailCardTypeComponent(
    type: BulletDetailCardSdUiComponentType?,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType?) -> Unit,
    openAlertDialog: MutableState<Boolean>,
    url: MutableState<String>,
    useTextColorGradient: Boolean,
    onBulletDetailCardClick: () -> Unit
) {
    // A smart cast on each is branch lets the typed model be passed on directly.
    when (type) {
        is HeaderBulletDetailCardComponentModel -> {
            // These arguments are positional: the click callback comes before the gradient flag
            // here, unlike the feature call below.
            BulletDetailCardHeaderComponent(
                type,
                onUiClickHandler,
                openAlertDialog,
                url,
                onBulletDetailCardClick,
                useTextColorGradient
            )
        }
        is FeatureBulletDetailCardComponentModel -> {
            BulletDetailCardFeatureComponent(
                type,
                onUiClickHandler,
                onBulletDetailCardClick,
                useTextColorGradient
            )
        }
        is FooterBulletDetailCardComponentModel -> {
            // The footer gets only the model and click handler, so it ignores the gradient flag,
            // the card click and the dialog state.
            BulletDetailCardFooterComponent(type, onUiClickHandler)
        }
        else -> {}
    }
}
