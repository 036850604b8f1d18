/*
 * Shows a feature caption as markdown inside a padded box, drawing plain, bold, italic and link
 * text in the single color taken from the container model. The click and link callbacks are empty,
 * so links in the caption do not respond to taps.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.featurehighlightad

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.nativehome.R
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ContainerComponentModel
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent

@Composable
fun FeatureMarkDownJsonTextComponent(
    featureCaption: String,
    model: ContainerComponentModel?,
) {
    // A null model and a null textColor both reach hexToColor as an empty string.
    val textColor = hexToColor(model?.textColor ?: "")
    // The same spacing is used on the sides and at the bottom, while the top gets the zero
    // dimension, so the caption sits directly under the content above it.
    val padding = dimensionResource(id = R.dimen.feature_highlight_card_image_text_spacing)
    Box(
        modifier = Modifier
            .padding(horizontal = padding)
            .padding(bottom = padding)
            .padding(top = dimensionResource(id = R.dimen.zero_dp))
    ) {
        MarkdownTextComponent(
            text = featureCaption,
            linkColor = textColor,
            boldColor = textColor,
            italicColor = textColor,
            textColor = textColor,
            onMarkdownTextComponentClicked = {},
            onLinkClicked = { _, _ -> },
        )
    }
}
