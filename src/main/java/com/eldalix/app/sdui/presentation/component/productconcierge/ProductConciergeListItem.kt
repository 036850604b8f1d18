/*
 * Renders product concierge items from ConciergeItemModel in two layouts: a two-column grid whose
 * cells are drawn by ConciergeFeatureItem, and a single full-width row with an optional icon,
 * title and subtitle, and a tappable link with a chevron. The grid only displays content, while
 * the row also handles taps. The row keeps remembered dialog state for
 * ExternalSiteWarningDialogHandler. A link tap either opens that dialog or writes an
 * OnLinkClickEvent into the caller's MutableStateFlow. Blank title, subtitle, link and icon
 * strings are treated the same as null, so their elements are hidden or drawn without a URL.
 */
package com.eldalix.app.sdui.presentation.component.productconcierge

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.FeatureHighlightCardImageBox
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeBodyDisplayOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeFeatureDisplayOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeItemModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ProductConciergeMarkdownTextModel
import com.eldalix.app.sdui.util.ExternalSiteWarningDialogHandler
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_30
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import kotlinx.coroutines.flow.MutableStateFlow

// Two-column feature grid: even-indexed items on the left, odd-indexed on the right
@Composable
fun ConciergeFeatureGridItemRow(
    items: List<ConciergeItemModel>
) {
    // Items are dealt out by index parity, so five items (indices 0 to 4) put 0, 2 and 4 on the
    // left and 1 and 3 on the right, each column keeping list order. The columns are laid out
    // independently, so cells in the same visual row do not line up in height.
    val leftItems = items.filterIndexed { idx, _ -> idx % 2 == 0 }
    val rightItems = items.filterIndexed { idx, _ -> idx % 2 != 0 }
    // IntrinsicSize.Min gives the row a bounded height equal to its tallest column, so the
    // divider's fillMaxHeight spans exactly the content instead of an unbounded height.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(dp_16)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Left column
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = dp_8),
            verticalArrangement = Arrangement.spacedBy(dp_16),
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list still composes both columns and the divider, just with no cells.
            leftItems.forEach { item ->
                ConciergeFeatureItem(item)
            }
        }
        // Vertical divider
        Box(
            Modifier
                .fillMaxHeight()
                .width(dp_1)
                .background(Color.LightGray)
                )
        // Right column
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = dp_8),
            verticalArrangement = Arrangement.spacedBy(dp_16),
            horizontalAlignment = Alignment.Start
        ) {
            // With a single item this column is empty but, through its weight, still takes half
            // the width, so the lone item stays in the left half.
            rightItems.forEach { item ->
                ConciergeFeatureItem(item)
            }
        }
    }
}

// Grid cell: icon beside title and subtitle, no chevron
@Composable
fun ConciergeFeatureItem(item: ConciergeItemModel) {
    Row(
        Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Unlike ConciergeFeatureItemRow, the image box is composed even when the URL is null,
        // keeping a 30dp slot in front of the text in every cell.
        val iconUrl = item.iconUrl?.takeIf { it.isNotBlank() }
        FeatureHighlightCardImageBox(
            imageUrl = iconUrl,
            imageAltText = item.iconAltText,
            modifier = Modifier
                .size(dp_30)
                .padding(end = dp_8)
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            val title = item.title?.takeIf { it.isNotBlank() }
            if (title != null) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = sp_18
                    )
                )
            }
            // The gap is added even when the title or subtitle is missing, so a subtitle-only cell
            // starts 4dp lower than the icon's top.
            Spacer(Modifier.height(4.dp))
            val subtitle = item.subtitle?.takeIf { it.isNotBlank() }
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_12,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = sp_18
                    )
                )
            }
        }
    }
}

// Single row with optional icon, title/subtitle and an optional link with chevron
@Composable
fun ConciergeFeatureItemRow(
    item: ConciergeItemModel,
    flow: MutableStateFlow<OnUiClickEvent?>? = null,
    featureDisplayOptions: ConciergeFeatureDisplayOptions,
    bodyDisplayOptions: ConciergeBodyDisplayOptions,
    markdownModel: ProductConciergeMarkdownTextModel? = null
) {
    // Both states are remembered across recompositions and shared with the dialog handler, and
    // onLinkClick writes to both to show the warning for a chosen URL.
    val isDialogOpen = remember { mutableStateOf(false) }
    val selectedUrl = remember { mutableStateOf("") }
    ExternalSiteWarningDialogHandler(
        openAlertDialog = isDialogOpen,
        externalLink = selectedUrl
    )
    // Blank strings become null here so that every later check only has to test for null.
    val title = item.title?.takeIf { it.isNotBlank() }
    val subtitle = item.subtitle?.takeIf { it.isNotBlank() }
    val linkText = item.linkText?.takeIf { it.isNotBlank() }
    val linkUrl = item.linkUrl?.takeIf { it.isNotBlank() }
    val iconUrl = item.iconUrl?.takeIf { it.isNotBlank() }
    // A null externalSite flag is handled as an in-app link.
    val externalSite = item.externalSite ?: false
    // Decides below whether the text column takes the weighted share of the row or only wraps its
    // empty content.
    val hasText = title != null || subtitle != null

    // This colour is used only for the link's markdown text; the title and subtitle always use
    // gray20 whichever option is set.
    val textColor = when (bodyDisplayOptions) {
        ConciergeBodyDisplayOptions.FEATURE_VIEW -> {
            PalletColor.gray20
        }
        ConciergeBodyDisplayOptions.MARKDOWN -> {
            hexToColor(markdownModel?.textColor.toString())
        }
    }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconUrl != null) {
            FeatureHighlightCardImageBox(
                imageUrl = iconUrl,
                imageAltText = item.iconAltText,
                modifier = Modifier
                    .size(30.dp)
                    .padding(end = 8.dp)
            )
        }
        // Chosen on hasText: weight(1f) when there is a title or subtitle, wrapContentWidth
        // otherwise.
        Column(
            modifier = if (hasText) Modifier.weight(1f) else Modifier.wrapContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title wraps its content height
            if (title != null) {
                // Only the title is trimmed; the subtitle is drawn exactly as supplied.
                Text(
                    text = title.trim(),
                    modifier = Modifier.wrapContentHeight(),
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular,
                        lineHeight = sp_18
                    )
                )
            }
            // Subtitle only shows if present
            if (subtitle != null) {
                // The 4dp gap is added only with a subtitle, unlike ConciergeFeatureItem, which
                // always adds it.
                Spacer(Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_12,
                        fontWeight = PalletFontWeight.regular,
                        lineHeight = sp_18
                    )
                )
            }
        }
        // Without link text the whole link area, chevron included, is left out even if a linkUrl
        // is set.
        if (linkText != null) {
            // Shared by the row and its link text. External links open the warning dialog instead
            // of sending an event through the flow. For in-app links with no flow supplied, a tap
            // does nothing.
            val onLinkClick: () -> Unit = {
                if (externalSite && linkUrl != null) {
                    // The URL is stored before the dialog opens, so the handler reads the link
                    // that was just tapped.
                    selectedUrl.value = linkUrl
                    isDialogOpen.value = true
                } else if (linkUrl != null && flow != null) {
                    // Being a StateFlow, collectors see a change only when the new event is not
                    // equal to the current value.
                    flow.value = OnLinkClickEvent(linkUrl)
                }
            }
            // With no linkUrl the text and chevron are still drawn, but clickable is disabled so
            // the row ignores taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = linkUrl != null, onClick = onLinkClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, fill = false) lets long link text shrink to leave room for the
                // chevron but never stretches it, so the chevron sits right after the text. Taps
                // on the text reuse onLinkClick, but links embedded in the markdown go straight to
                // the flow as OnLinkClickEvent without the external-site check, and do nothing
                // when no flow is given.
                MarkdownTextComponent(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(end = 4.dp),
                    text = linkText,
                    textColor = textColor,
                    linkColor = textColor,
                    boldColor = textColor,
                    italicColor = textColor,
                    onMarkdownTextComponentClicked = onLinkClick,
                    onLinkClicked = { _, uri ->
                        flow?.value = OnLinkClickEvent(uri.toString())
                    }
                )
                // A null contentDescription makes the chevron decorative, so accessibility
                // services skip it and read only the link text.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.chevron_right),
                    contentDescription = null
                )
            }
        }
    }
}
