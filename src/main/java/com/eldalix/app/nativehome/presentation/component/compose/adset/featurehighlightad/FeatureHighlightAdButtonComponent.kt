/*
 * Draws a feature highlight ad's call-to-action as a rounded pill centred in a full-width box, but
 * only when the button component has cta text. The pill's background and text colours come from
 * optional hex strings on the component. When a colour is null, a default colour is used instead.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.featurehighlightad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonComponent
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.ui.defaultBgColor
import com.eldalix.app.nativehome.ui.defaultTextColor

/**
 * The tag is set on the inner pill, not the outer box, so a test finds it only when cta is
 * present.
 */
const val TEST_TAG_FEATURE_HIGHLIGHT_BUTTON_COMPONENT = "feature-highlight-button_component"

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
        // With a null cta, only the empty outer box is drawn, and it still takes its 32dp top and
        // 24dp bottom padding.
        buttonComponent.cta?.let {
            Box(
                modifier =
                Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
                    .testTag(TEST_TAG_FEATURE_HIGHLIGHT_BUTTON_COMPONENT)
                    .background(
                        color = if (buttonComponent.ctaBgColor != null) {
                            buttonComponent.ctaBgColor.hexToColor()
                        } else {
                            defaultBgColor
                        },
                        shape = RoundedCornerShape(3.dp)
                    )
            ) {
                // The pill wraps its content, so its size is the text plus 16dp each side and 5dp
                // above and below.
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 5.dp, bottom = 5.dp),
                    color = if (buttonComponent.ctaTextColor != null) {
                        buttonComponent.ctaTextColor.hexToColor()
                    } else {
                        defaultTextColor
                    },
                    fontSize = 14.sp
                )
            }
        }
    }
}
