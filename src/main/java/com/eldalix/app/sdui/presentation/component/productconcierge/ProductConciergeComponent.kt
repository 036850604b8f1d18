/*
 * Renders one bordered card that stacks a concierge section for each model in the list. The
 * border, body background, display options, CTA type and markdown settings all come from the first
 * model and apply to every section. Each section is a header, a body of items, an optional CTA
 * button and optional small markdown text. Click events go into the optional MutableStateFlow,
 * which is handed to the header, body and button. A preview composable supplies sample data.
 */
package com.eldalix.app.sdui.presentation.component.productconcierge

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeItemModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ProductConciergeMarkdownTextModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ProductConciergeModel
import com.eldalix.app.sdui.util.getBorderFromTheme
import com.eldalix.app.sdui.util.getConciergeBodyBackgroundColor
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Preview data: a single model whose body holds five identical items. No click flow is passed, so
 * the parameter keeps its null default.
 */
@Preview(showBackground = true)
@Composable
fun ConciergeScreenPreview() {
    val conciergeItems = List(5) {
        ConciergeItemModel(
            "https://img.icons8.com/ios-filled/50/pizza.png",
            "Icon",
            "Title",
            "Subtitle",
            "Link Text",
            "https://www.shop.example"
        )
    }

    // The list holds one model, so the loop below renders exactly one section.
    val data = listOf(
        ProductConciergeModel(
            headerTitle = "Title",
            headerSubtitle = "Subtitle",
            headerLinkText = "Link Text",
            headerLinkUrl = "https://www.shop.example",
            items = conciergeItems,
            buttonLabel = "Button Label",
            buttonUrl = "https://www.shop.example",
            conciergeSmallText = "small text",
            backgroundColor = "#F0F8FF",
        )
    )

    ProductConciergeComponent(data)
}

/**
 * Draws nothing for an empty list. Otherwise every model gets its own section inside the same card
 * and column.
 */
@Composable
fun ProductConciergeComponent(
    productConciergeModel: List<ProductConciergeModel>,
    uiClickEvent: MutableStateFlow<OnUiClickEvent>? = null,
) {
    if (productConciergeModel.isEmpty()) return
    // firstOrNull cannot be null after the isEmpty check, so this line only unwraps the first
    // model for the shared styling below.
    val data = productConciergeModel.firstOrNull() ?: return
    // These values are read once from the first model. For example, with two models, the second
    // model's theme, colors, display options and ctaType are ignored.
    val theme = data.theme
    val bodyBgColor = data.bodyBackgroundColor
    val borderColor = getBorderFromTheme(theme)
    val bodyBackgroundColor = getConciergeBodyBackgroundColor(bodyBgColor, theme)
    val featureDisplayOptions = data.featureDisplayOptions
    val bodyDisplayOptions = data.bodyDisplayOptions
    val ctaType = data.ctaType
    // Padding is applied on the start, end and bottom only, so the card sits flush against
    // whatever is above it. The test tag lets UI tests locate the card.
    Card(
        shape = RoundedCornerShape(dp_4),
        modifier = Modifier
            .testTag("ad-component")
            .padding(
                start = dp_16, end = dp_16, bottom = dp_16
            ),
        border = BorderStroke(dp_1, borderColor)
    ) {
        // The background is set on the Column, so the body color fills behind all stacked
        // sections, not just the first one.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(bodyBackgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Inside this loop, data names the current element and hides the outer first-model
            // value. Texts, items and links are per model, while theme and options still come from
            // the first model.
            productConciergeModel.forEach { data ->
                ProductConciergeHeader(
                    data.headerTitle,
                    data.headerSubtitle,
                    data.headerLinkText,
                    data.headerLinkUrl,
                    flow = uiClickEvent,
                    productConciergeTheme = theme
                )
                // The markdown settings always come from the first model in the list
                ProductConciergeBody(
                    data.items ?: emptyList(),
                    featureDisplayOptions,
                    bodyDisplayOptions,
                    onUiClick = uiClickEvent,
                    productConciergeMarkdownTextModel = productConciergeModel.firstOrNull()?.productConciergeMarkDownTextModel
                        ?: ProductConciergeMarkdownTextModel()
                )
                // The button appears only when enableCtaLink is exactly true and the label has
                // visible text. A null or false flag, or a null or whitespace-only label, hides
                // it.
                if (data.enableCtaLink == true && !data.buttonLabel.isNullOrBlank()) {
                    ProductConciergeCTAButton(
                        data.buttonLabel, uiClickEvent,
                        data.buttonUrl, ctaType
                    )
                }
                // Null or blank small text is skipped entirely, so no padded empty row is added.
                data.conciergeSmallText?.takeIf { it.isNotBlank() }?.let { text ->
                    val modifier = Modifier.padding(
                        start = dp_16, end = dp_16, bottom = dp_16
                    )
                    // All markdown styles are drawn in black. Both click callbacks are empty, so
                    // tapping this text or a link inside it does nothing here.
                    MarkdownTextComponent(
                        modifier,
                        text,
                        textColor = PalletColor.black,
                        boldColor = PalletColor.black,
                        italicColor = PalletColor.black,
                        boldItalicColor = PalletColor.black,
                        underlineColor = PalletColor.black,
                        strikeThroughColor = PalletColor.black,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, _ -> }
                    )
                }
            }
        }
    }
}
