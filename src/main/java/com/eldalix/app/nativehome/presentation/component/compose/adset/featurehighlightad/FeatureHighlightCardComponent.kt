/*
 * Renders one feature-highlight card inside a flow row, picking its width from its position and
 * the screen size, and picking between a caption-only card and a product card with feature icons.
 * A single click lambda is shared by both layouts. For external-site buttons it writes the CTA URL
 * into the caller's url state and raises openAlertDialog so the caller can show a dialog. Other
 * buttons go to the click handler. Card and title colors come from the container model's hex
 * strings, with fallbacks when they are absent.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.featurehighlightad

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureIconBlock
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.presentation.component.util.isLargerViewport
import com.eldalix.app.nativehome.presentation.component.util.text
import com.eldalix.app.nativehome.ui.defaultButtonTextColor

@Composable
fun FlowRowScope.FeatureHighlightCardComponent(
    modifier: Modifier,
    listSize: Int,
    item: FeatureHighLightAdComponentModel,
    index: Int,
    clickHandler: NativeHomeComponentClickHandler?,
    url: MutableState<String>,
    openAlertDialog: MutableState<Boolean>,
) = run {
    // On a larger viewport with an odd item count, the last card is held to half width instead of
    // sharing row weight, so it does not stretch across a row alone; e.g. listSize 3: index 2 gets
    // fillMaxWidth(.5f), while indices 0 and 1 each get weight 1f.
    val cardModifier: Modifier = run {
        if (listSize % 2 == 1 && isLargerViewport(LocalConfiguration.current)
            && index == listSize - 1
        ) {
            modifier.fillMaxWidth(.5f)
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.rounded_corner_10_dip)))
        } else {
            modifier
                .weight(1f)
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.rounded_corner_10_dip)))
        }
    }

    // A tap does nothing unless the button has a non-empty cta; a null buttonComponent also makes
    // it a no-op.
    val onClick: () -> Unit = {
        if (!item.buttonComponent?.cta.isNullOrEmpty()) {
            item.buttonComponent?.let {
                // Only an explicit true counts as external; null or false falls through to the
                // click handler. The URL is written before the dialog flag so the dialog reads the
                // new value.
                if (it.isExternalSite == true) {
                    url.value = it.ctaUrl.text()
                    openAlertDialog.value = true
                } else {
                    clickHandler?.onNativeHomeUIComponentClicked(
                        SDUIComponentTypeEnum.FeatureHighlightBannerFeatureBlock,
                        it
                    )
                }
            }
        }
    }
    // Without a bgColor the card gets Color.Unspecified, leaving the background to the child
    // composable.
    val backgroundColor: Color =
        item.containerComponentModel?.bgColor?.let { hexToColor(it) } ?: Color.Unspecified
    // An empty list becomes null, so the product card gets one signal for "no icons".
    val featureIconBlocks: List<FeatureIconBlock>? = if (
        !item.featureIconBlocks.isNullOrEmpty()) {
        item.featureIconBlocks
    } else {
        null
    }
    // This color is passed only to the product card; the caption card gets the container model and
    // resolves its own color.
    val textColor: Color = item.containerComponentModel?.textColor?.let { hexToColor(it) }
        ?: defaultButtonTextColor
    // hideFeatureIcons selects the Costco card layout instead of the product card with feature icons.
    if (item.hideFeatureIcons == true) {
        FeatureHighlightCostcoCardComponent(
            modifier = cardModifier,
            onClick = onClick,
            backgroundColor = backgroundColor,
            imageUrl = item.image?.url,
            imageAltText = item.image?.altText,
            featureCaption = item.featureCaption,
            containerComponentModel = item.containerComponentModel,
        )
    } else {
        FeatureHighlightProductCardComponent(
            modifier = cardModifier,
            item = item,
            onClick = onClick,
            backgroundColor = backgroundColor,
            title = item.title,
            titleColor = textColor,
            featureIconBlocks = featureIconBlocks,
            clickHandler = clickHandler,
            imageUrl = item.image?.url,
            imageAltText = item.image?.altText,
            overlayIconUrl = item.overlayIcon?.url,
            overlayIconAltText = item.overlayIcon?.altText
        )
    }
}
