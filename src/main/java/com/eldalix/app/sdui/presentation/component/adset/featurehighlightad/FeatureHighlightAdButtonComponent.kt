package com.eldalix.app.sdui.presentation.component.adset.featurehighlightad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.sdui.presentation.component.ui.defaultBgColor
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonComponent
import com.eldalix.app.sdui.util.hexToColor

const val TEST_TAG_FEATURE_HIGHLIGHT_AD_BUTTON = "feature-highlight-ad-button"

/**
 * The feature highlight card's call-to-action label, centred on a rounded background. Nothing but
 * the spacing is drawn when the button has no CTA text. Clicks are handled by the card.
 */
@Composable
fun FeatureHighlightAdButtonComponent(
    buttonComponent: ButtonComponent,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .fillMaxWidth()
            .padding(top = 32.dp, bottom = 24.dp)
    ) {
        buttonComponent.cta?.let { cta ->
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
                    .testTag(TEST_TAG_FEATURE_HIGHLIGHT_AD_BUTTON)
                    .background(
                        color = buttonComponent.ctaBgColor?.hexToColor() ?: defaultBgColor,
                        shape = RoundedCornerShape(3.dp)
                    )
            ) {
                Text(
                    text = cta,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 5.dp, bottom = 5.dp),
                    color = buttonComponent.ctaTextColor?.hexToColor() ?: defaultTextColor,
                    fontSize = 14.sp
                )
            }
        }
    }
}
