/*
 * Draws the footer of a filter screen: a filled button that reports results and a centred text
 * action that clears all filters. The footer holds no state of its own. Taps go back to the caller
 * through onSeeResults and onClearAll. The caller's FilterUiState picks between a spinner and the
 * label inside the button, and resultCount decides whether that label carries a number. The
 * clear-all text is padded at the bottom by calculateBottomPadding, which reads the navigation bar
 * inset, so the footer's bottom edge depends on the device orientation.
 */
package com.eldalix.app.sdui.presentation.component.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.designtokens.extension.lightShadow
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_28
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.sp_24

@Composable
fun FilterFooterComponent(
    searchFilterUiState: FilterUiState,
    resultCount: Long?,
    onClearAll: () -> Unit,
    onSeeResults: () -> Unit
) {
    // The string is resolved here, in composable scope, because the semantics lambda below is not
    // composable and cannot call stringResource itself.
    val progressBarDesc = stringResource(id = R.string.ally_progressbar)
    Column(
        modifier = Modifier
            .shadow(
                elevation = dp_4,
                ambientColor = PalletColor.lightShadow(),
                spotColor = PalletColor.lightShadow()
            )
            .wrapContentHeight()
            .fillMaxWidth()
            .background(PalletColor.white)
            .padding(
                start = dp_16,
                top = dp_12,
                end = dp_16,
                bottom = dp_28
            ),
        verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null count gives the plain label. Otherwise the count is formatted into see_n_results,
        // so a resultCount of 42 passes 42 as the format argument.
        val seeResultText = if (resultCount == null) {
            stringResource(R.string.see_results)
        } else {
            stringResource(R.string.see_n_results, resultCount)
        }
        // The same seeResultText feeds both the visible Text and the accessibility description, so
        // the two always match.
        Box(
            modifier = Modifier
                .background(
                    color = PalletColor.costcoBlue,
                    shape = RoundedCornerShape(dp_3)
                )
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of every child, so accessibility
                    // services see one button announced by this label in every state, including
                    // Loading.
                    contentDescription = seeResultText
                    role = Role.Button
                }
                .clickable {
                    // The click is not tied to the UI state, so onSeeResults runs on any tap,
                    // including while the spinner is shown.
                    onSeeResults()
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Only the Loading state swaps the label for a spinner. Any other FilterUiState value
            // shows the text.
            if (searchFilterUiState == FilterUiState.Loading) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(38.dp)
                        .semantics { contentDescription = progressBarDesc }
                        .align(Alignment.Center),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner is white so it shows against the filled button background.
                    CircularProgressIndicator(
                        modifier = Modifier.size(dp_24), color = Color.White
                    )
                }
            } else {
                Text(
                    text = seeResultText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dp_16, vertical = dp_10),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = PalletColor.white,
                        fontSize = sp_16,
                        fontWeight = PalletFontWeight.medium,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = sp_20
                    )
                )
            }
        }
        // This bottom padding is added on top of the Column's own dp_28 bottom padding.
        Text(
            text = stringResource(R.string.clear_all),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = calculateBottomPadding())
                .clickable(onClick = {
                    onClearAll()
                }),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = PalletColor.costcoBlue,
                fontSize = sp_16,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_24
            )
        )
    }
}

/**
 * Reads the bottom navigation bar inset in pixels and converts it to dp with the current density.
 * Landscape gets the full height plus 2dp, portrait gets half the height. For a 48dp bar, portrait
 * returns 24dp and landscape returns 50dp. With no bar (0), portrait returns 0dp and landscape
 * returns 2dp. The function must be called from composition because it reads LocalDensity and the
 * window insets.
 */
@Composable
fun calculateBottomPadding(): Dp {
    return with(LocalDensity.current) {
        val navigationBarHeight =
            WindowInsets.navigationBars.getBottom(this).toDp()
        if (isLandscape()) navigationBarHeight + 2.dp else (navigationBarHeight / 2)
    }
}
