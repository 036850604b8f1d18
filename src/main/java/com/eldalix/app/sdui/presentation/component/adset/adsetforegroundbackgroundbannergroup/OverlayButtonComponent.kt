/*
 * Draws the optional call-to-action button over a background banner ad, drawing nothing when the
 * banner's overlay text block has no button text. The button text is decoded from HTML and used
 * both as the visible label and as the only accessibility label. Clicks are wired up only when the
 * banner points to an external site or has a non-empty navigation URL. An external link sets both
 * shared MutableState flags for the caller to act on. An internal link fires the redirect beacon,
 * sets the web-view flag and passes the banner to the click handler.
 */
package com.eldalix.app.sdui.presentation.component.adset.adsetforegroundbackgroundbannergroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.core.text.HtmlCompat
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonTextColor
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.util.adjustFontsize
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.getSize
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.replaceHtmlEntitiesWithTags
import com.eldalix.app.sdui.util.textAlignment

@Composable
fun OverlayButtonComponent(
    backgroundBanner: AdComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    openAlertDialog: MutableState<Boolean>,
) {
    // Returning before the first Spacer means a missing button leaves no empty vertical gap
    // either.
    val button = backgroundBanner.overlayTextBlockData?.button ?: return
    Spacer(Modifier.height(dimensionResource(id = R.dimen.overlay_button_top_spacer)))
    // The raw button string is converted to tags, parsed in legacy HTML mode, then flattened with
    // toString, so any styling spans are dropped and only plain text remains.
    val htmlText = HtmlCompat.fromHtml(replaceHtmlEntitiesWithTags(button), HtmlCompat.FROM_HTML_MODE_LEGACY)
    // The conversion runs a second time on the flattened text before it reaches both the Text and
    // the semantics label.
    val formattedText = replaceHtmlEntitiesWithTags(htmlText.toString())
    // The button only reacts to clicks when it leads to an external site or has a navigation URL
    val hasUrl = backgroundBanner.isExternalSite == true ||
        !backgroundBanner.navigationUrl.isNullOrEmpty()

    var buttonModifier = Modifier
        .background(
            color = defaultButtonColor,
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.overlay_button_corner_size)),
        )
        .clearAndSetSemantics {
            contentDescription = formattedText
            role = Role.Button
        }
        .padding(horizontal = dimensionResource(id = R.dimen.overlay_button_padding_horizontal))
        .padding(
            top = dimensionResource(id = R.dimen.overlay_button_padding_top),
            bottom = dimensionResource(id = R.dimen.overlay_button_padding_bottom),
        )

    if (hasUrl) {
        // Without a URL, no clickable modifier is added, so the box is not interactive despite its
        // Button role.
        buttonModifier = buttonModifier.clickable {
            // The external-site check comes first, so a banner flagged external never fires the
            // redirect beacon, even if it also has a navigation URL.
            when {
                backgroundBanner.isExternalSite == true -> {
                    isNavigatedToWebView.value = true
                    openAlertDialog.value = true
                }
                backgroundBanner.navigationUrl != null -> {
                    // The beacon fires only when a redirect beacon URL exists, and always before
                    // the click handler runs.
                    backgroundBanner.redirectBeaconUrl?.let { beaconHandler.onTriggerAdbutlerClickBeacon(it) }
                    isNavigatedToWebView.value = true
                    onUiClickHandler(
                        SDUIComponentTypeEnum.CampaignButtonAdComponentType,
                        backgroundBanner,
                    )
                }
            }
        }
    }

    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = formattedText,
            textAlign = textAlignment(backgroundBanner.overlayTextBlockData),
            fontSize = adjustFontsize(
                getSize(backgroundBanner.adType).buttonFontSize.value,
                0.95f,
            ),
            lineHeight = dimenToSp(R.dimen.one_third_ad_button_line_height),
            fontFamily = LocalCostcoTypography.current.fontFamily,
            color = backgroundBanner.overlayTextBlockData?.buttonColor
                ?.hexToColor()
                ?: defaultButtonTextColor,
        )
    }
    Spacer(Modifier.height(dimensionResource(id = R.dimen.overlay_button_bottom_spacer)))
}
