/*
 * Picks how a product concierge body is drawn from two display options. In feature view, list mode
 * draws one row per item and passes each row the click flow and markdown model, while grid mode
 * hands all items to a single grid row. In markdown view, the model's markdown text is drawn in a
 * padded column, with every text style in the same gray. Clicks reach the caller only as events
 * written into the shared MutableStateFlow, and they are lost when that flow is null.
 */
package com.eldalix.app.sdui.presentation.component.productconcierge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeBodyDisplayOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeFeatureDisplayOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeItemModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ProductConciergeMarkdownTextModel

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * onUiClick defaults to null, which leaves list rows and markdown links with no flow to write
 * their click events into.
 */
@Composable
fun ProductConciergeBody(
    items: List<ConciergeItemModel>,
    featureDisplayOptions: ConciergeFeatureDisplayOptions,
    bodyDisplayOptions: ConciergeBodyDisplayOptions,
    onUiClick: MutableStateFlow<OnUiClickEvent>? = null,
    productConciergeMarkdownTextModel: ProductConciergeMarkdownTextModel,
) {
    when(bodyDisplayOptions){
        ConciergeBodyDisplayOptions.FEATURE_VIEW -> {
            // featureDisplayOptions is read only under FEATURE_VIEW. In MARKDOWN mode it is
            // ignored, and so is items.
            when (featureDisplayOptions) {
                ConciergeFeatureDisplayOptions.LIST_VIEW -> {
                    items.forEach {
                        // Generics are erased at runtime, so this cast only changes the flow's
                        // element type to a nullable one for the row's parameter. It cannot fail,
                        // and a null flow stays null.
                        @Suppress("UNCHECKED_CAST")
                        ConciergeFeatureItemRow(
                            item = it,
                            flow = onUiClick as MutableStateFlow<OnUiClickEvent?>?,
                            featureDisplayOptions = featureDisplayOptions,
                            bodyDisplayOptions = bodyDisplayOptions,
                            markdownModel = productConciergeMarkdownTextModel
                        )
                    }
                }

                // Only the items reach the grid. It gets no click flow or markdown model, so grid
                // mode emits no click events from here.
                ConciergeFeatureDisplayOptions.GRIDVIEW -> {
                    ConciergeFeatureGridItemRow(items = items)
                }
            }
        }

        ConciergeBodyDisplayOptions.MARKDOWN -> {
            // The column fills the width and has 16 dp padding on every side.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // When the model's text is null, this row stays empty, but the padded column
                // around it is still laid out and takes up space.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Any internal link click sets an OnLinkClickEvent carrying the clicked link.
                    // It is dropped when onUiClick is null, and a StateFlow skips a value equal to
                    // its current one, so a repeated equal event reaches no collectors.
                    productConciergeMarkdownTextModel.text?.let { markdown ->
                        MarkdownTextComponent(
                            modifier = Modifier.padding(end = 4.dp),
                            text = markdown,
                            textColor = PalletColor.gray20,
                            linkColor = PalletColor.gray20,
                            boldColor = PalletColor.gray20,
                            italicColor = PalletColor.gray20,
                            boldItalicColor = PalletColor.gray20,
                            underlineColor = PalletColor.gray20,
                            strikeThroughColor = PalletColor.gray20,
                            onMarkdownTextComponentClicked = {},
                            onLinkClicked = { _, uri ->
                                onUiClick?.value = OnLinkClickEvent(uri.toString())
                            }
                        )
                    }
                }
            }
        }
    }

}
