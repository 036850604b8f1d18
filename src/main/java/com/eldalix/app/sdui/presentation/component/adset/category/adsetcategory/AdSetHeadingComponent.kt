/*
 * Draws the heading above an ad-set category block and forwards taps on it to the caller's click
 * handler. If the category model turns on a custom background, the heading gets the model's title
 * background colour. Otherwise it gets a fixed font size taken from isDeepLinkEnabled. Either way,
 * the heading shows only when isDisplayHeadingComponent() is true. A tap with a non-null argument
 * first sets openAlertDialog for external sites, then reports AdSetCategoryCostcoSeeAll together
 * with the category model.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.header.HeadingComponent
import com.eldalix.app.sdui.presentation.component.header.isDisplayHeadingComponent
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel

@Composable
fun AdSetHeadingComponent(
    headingComponentModel: HeadingComponentModel,
    data: AdSetCategoryComponentModel,
    openAlertDialog: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    isDeepLinkEnabled: Boolean? = false
) {
    // Only an explicit true picks this branch, so null and false both lead to the fixed-font-size
    // heading below.
    if (data.customBackgroundEnabled == true) {

        if (headingComponentModel.isDisplayHeadingComponent()) {
            HeadingComponent(
                data = headingComponentModel,
                backgroundColor = data.titleBgColor,
                onClick = remember(headingComponentModel, openAlertDialog, onUiClickHandler, data) {
                    {
                        // A null click argument is ignored, so neither the dialog flag nor the
                        // handler is touched.
                        if (it != null) {
                            // The dialog flag is set before the handler runs, and the handler is
                            // still called, so an external-site tap produces both effects.
                            if (headingComponentModel.isExternalSite == true) {
                                openAlertDialog.value = true
                            }
                            onUiClickHandler(SDUIComponentTypeEnum.AdSetCategoryCostcoSeeAll, data)
                        }
                    }
                }
            )
        }
    } else {

        if (headingComponentModel.isDisplayHeadingComponent()) {
            // As above, the click lambda is remembered with the same four keys, so a new one is
            // built only when one of them changes.
            HeadingComponent(data = headingComponentModel, fixedFontSize = isDeepLinkEnabled, onClick = remember(headingComponentModel, openAlertDialog, onUiClickHandler, data) {
                {
                    if (it != null) {
                        if (headingComponentModel.isExternalSite == true) {
                            openAlertDialog.value = true
                        }
                        onUiClickHandler(SDUIComponentTypeEnum.AdSetCategoryCostcoSeeAll, data)
                    }
                }
            })
        }
    }
}
