/*
 * Renders a feature caption as markdown inside a padded box. All of its text is drawn in the one
 * color taken from the optional container model, and it is kept out of the accessibility tree.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightad

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ContainerComponentModel
import com.eldalix.app.sdui.util.hexToColor

/**
 * The caption is shown as given, and the model only supplies its color.
 */
@Composable
fun FeatureMarkDownJsonTextComponent(
    featureCaption: String,
    model: ContainerComponentModel?
) {
    // When the model or its textColor is null, an empty string is handed to hexToColor instead.
    val textColor = hexToColor(model?.textColor ?: "")
    // Chained padding modifiers add up. Horizontal and bottom spacing share one dimension, while
    // the top uses the zero_dp dimension. Clearing semantics on the Box also hides the markdown
    // child inside it.
    Box(
        modifier = Modifier
            // The caption is hidden from accessibility services
            .clearAndSetSemantics { }
            .padding(
                horizontal = dimensionResource(R.dimen.feature_highlight_card_image_text_spacing),
            )
            .padding(
                bottom = dimensionResource(R.dimen.feature_highlight_card_image_text_spacing)
            ).padding(top = dimensionResource(R.dimen.zero_dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Every markdown element is drawn in the same color; clicks are ignored
        MarkdownTextComponent(
            text = featureCaption,
            textColor = textColor,
            boldItalicColor = textColor,
            linkColor = textColor,
            boldColor = textColor,
            italicColor = textColor,
            strikeThroughColor = textColor,
            underlineColor = textColor,
            onMarkdownTextComponentClicked = { },
            onLinkClicked = { _: String, _: Uri -> }
        )
    }
}
