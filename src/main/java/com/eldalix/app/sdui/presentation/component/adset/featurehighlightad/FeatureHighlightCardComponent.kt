/*
 * Renders one card of a flow-row feature highlight ad set, sizing it by its position in the row
 * and routing its button tap. Width, corner clip, background and text colours come from the item
 * and its container model, and then the item goes to one of two card layouts. A tap either stores
 * the button's URL and raises the alert-dialog flag for external sites, or passes the button data
 * to the caller's handler. The url and openAlertDialog states belong to the caller, and this code
 * only writes them.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightad

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonTextColor
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.text

@Composable
fun FlowRowScope.FeatureHighlightCardComponent(
    modifier: Modifier,
    count: Int,
    item: FeatureHighLightAdComponentModel,
    index: Int,
    onUiClickHandler: (SDUIComponentTypeEnum, FeatureHighlightCardComponentType) -> Unit,
    url: MutableState<String>,
    openAlertDialog: MutableState<Boolean>
) {

    // The viewport is checked only for an odd count. For example, count 3 on a larger viewport
    // makes index 2 the half-width card, while count 4 never checks the viewport.
    val isLargerScreens = if (count % 2 == 1) {
        isLargerViewport(LocalConfiguration.current)
    } else {
        false
    }

    // With an odd card count on larger screens, the last card takes half the width
    val updatedModifier = if (isLargerScreens && index == count - 1) {
        modifier
            .fillMaxWidth(0.5f)
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.rounded_corner_10_dip)))
            .focusable()
    } else {
        // The other cards split the row equally through weight(1f), and both branches share the
        // same clip and focusable, so only the width differs.
        modifier
            .weight(1f)
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.rounded_corner_10_dip)))
            .focusable()
    }

    // The lambda is rebuilt only when one of the values it captures changes. A null button, or a
    // null or empty cta, makes the tap do nothing.
    val onClick: () -> Unit = remember(item, url, openAlertDialog, onUiClickHandler) {
        {
            item.buttonComponent
                ?.cta
                .takeIf {
                    !it.isNullOrEmpty()
                }?.let {
                    item.buttonComponent?.let { buttonData ->
                        if (item.buttonComponent.isExternalSite == true) {
                            url.value = text(item.buttonComponent.ctaUrl)
                            openAlertDialog.value = true
                        } else {
                            onUiClickHandler(
                                SDUIComponentTypeEnum.FeatureHighlightBannerFeatureBlock,
                                buttonData,
                            )
                        }
                    }
                }
        }
    }
    val backgroundColor = item.containerComponentModel?.bgColor
        ?.let {
            it.hexToColor()
        } ?: Color.Unspecified

    // An empty list becomes null, so the product card gets either null or a non-empty list.
    val featureList =
        item.featureIconBlocks
            .takeIf {
                !it.isNullOrEmpty()
            }?.let {
                item.featureIconBlocks
            }
    val textColor = item.containerComponentModel?.textColor
        ?.let {
            it.hexToColor()
        } ?: defaultButtonTextColor

    // Only true selects the image-and-caption layout; null or false selects the product layout
    // with title, icons and overlay image.
    val useCostcoCard = item.hideFeatureIcons == true
    if (useCostcoCard) {
        FeatureHighlightCostcoCardComponent(
            modifier = updatedModifier,
            onClick = onClick,
            backgroundColor = backgroundColor,
            imageUrl = item.image?.url,
            contentDescription = item.image?.altText,
            markdownJson = item.featureCaption,
            model = item.containerComponentModel
        )
    } else {
        // The card itself cannot take focus
        val consumeFocus = remember {
            { focusProperties: FocusProperties -> focusProperties.canFocus = false }
        }
        FeatureHighlightProductCardComponent(
            modifier = updatedModifier.focusProperties(consumeFocus),
            item = item,
            onClick = onClick,
            backgroundColor = backgroundColor,
            title = item.title,
            titleColor = textColor,
            featureIconBlocks = featureList,
            onUiClickHandler = onUiClickHandler,
            imageUrl1 = item.image?.url,
            imageDescription1 = item.image?.altText,
            imageUrl2 = item.overlayIcon?.url,
            imageDescription2 = item.overlayIcon?.altText
        )
    }
}
