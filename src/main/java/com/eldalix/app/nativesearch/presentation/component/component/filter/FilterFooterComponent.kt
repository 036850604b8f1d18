/*
 * Draws the footer of a filter panel: a solid button labelled with the result count, and a "clear
 * all" text link below it. Each control forwards taps to a callback supplied by the caller. The
 * component holds no state of its own, so the label is rebuilt from numOfResultsFound on every
 * recomposition. calculateBottomPadding reads the navigation bar inset and the screen orientation
 * so the link sits above the system bar.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.util.isLandscape
import com.eldalix.app.ui.theme.CostcoBlue
import com.eldalix.app.ui.theme.DarkGrayShadow
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_28
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.theme.White

@Composable
internal fun FilterFooterComponent(
    numOfResultsFound: Long?,
    onClearAll: () -> Unit,
    onSeeResults: () -> Unit,
) {
    // Modifier order matters here: the shadow is drawn before the white background, so it shows
    // around the fill's edges. Padding comes after the background, so the white also covers the
    // padded area.
    Column(
        modifier = Modifier
            .shadow(
                elevation = dp_4,
                ambientColor = DarkGrayShadow,
                spotColor = DarkGrayShadow,
            )
            .wrapContentHeight()
            .fillMaxWidth()
            .background(White)
            .padding(
                start = dp_16,
                end = dp_16,
                top = dp_12,
                bottom = dp_28,
            ),
        verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null count falls back to the generic label. Any other value, including 0, is passed as
        // a format argument to the counted string.
        val buttonText = if (numOfResultsFound == null) {
            stringResource(R.string.see_results)
        } else {
            stringResource(R.string.see_n_results, numOfResultsFound)
        }
        // The Box paints the blue rounded background. The Text inside fills the width, so the
        // visible button spans the whole footer.
        Box(
            modifier = Modifier
                .background(
                    color = CostcoBlue,
                    shape = RoundedCornerShape(dp_3),
                )
                .clearAndSetSemantics {
                    contentDescription = buttonText
                    role = Role.Button
                    // Returning true reports the accessibility click as handled.
                    onClick {
                        onSeeResults()
                        true
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = buttonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dp_10, horizontal = dp_16)
                    .clickable(onClick = onSeeResults),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    fontWeight = FontWeight.W500,
                    fontSize = sp_16,
                    lineHeight = sp_20,
                    color = White,
                )
            )
        }

        // The padding from calculateBottomPadding is added on top of the column's dp_28 bottom
        // padding, keeping the link clear of the navigation bar.
        Text(
            text = stringResource(R.string.clear_all),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = calculateBottomPadding())
                .clickable(onClick = onClearAll),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                fontWeight = FontWeight.W400,
                fontSize = sp_16,
                lineHeight = sp_24,
                color = CostcoBlue,
            )
        )
    }
}

/**
 * Bottom padding based on the navigation bar inset: the full inset plus 2dp in landscape,
 * half the inset otherwise.
 */
@Composable
fun calculateBottomPadding(): Dp {
    // The density is needed to turn the inset, which getBottom returns in pixels, into dp.
    val density = LocalDensity.current
    // Example: a 96px inset at density 2.0 is 48dp. That gives 50dp in landscape and 24dp in
    // portrait. A zero inset gives 2dp in landscape and 0dp in portrait.
    return if (isLandscape()) {
        WindowInsets.navigationBars.getBottom(density).let {
            with(density) { it.toDp() } + 2.dp
        }
    } else {
        WindowInsets.navigationBars.getBottom(density).let {
            with(density) { it.toDp() } / 2
        }
    }
}
