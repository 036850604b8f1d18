/*
 * Modifier extensions shared by the card components. One paints a solid banner background, and one
 * caps the height of pager pages that are off screen while the pager rests. The third turns the QR
 * code into a fixed-size tap target. When the half-sheet feature is enabled, that target reports
 * analytics and opens the bottom sheet, and its accessibility label and role change to match.
 */
package com.eldalix.app.dmc.presentation.component

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel

/**
 * The background is added with then, so it applies at this point in the caller's chain, after any
 * earlier clip.
 */
fun Modifier.drawBanner(color: Color) = then(Modifier.background(color = color))

/**
 * This modifier helps to limit overall height of multiple pages pager. In particular, this modifier limits height
 * of pages other than the current one while the pager is not being scrolled.
 */
@Composable
fun Modifier.pageContentHeight(
    pagerState: PagerState,
    page: Int,
): Modifier {
    // derivedStateOf only triggers recomposition when the boolean flips, not on every offset frame
    // of a drag, and keying remember on pagerState rebuilds it for a new pager.
    val isPagerScrolling by remember(pagerState) {
        derivedStateOf {
            pagerState.currentPageOffsetFraction != 0f
        }
    }
    // For example, with currentPage 1, page 2 and offset 0, page 2 is capped at 200dp; once a
    // swipe starts, every page wraps its content so the incoming page shows full height.
    return if (pagerState.currentPage != page && !isPagerScrolling) {
        requiredHeightIn(max = 200.dp)
    } else {
        wrapContentHeight()
    }
}

@Composable
fun Modifier.qrCodeClickModifier(
    dmcCardViewModel: DmcCardViewModel,
    context: Context = LocalContext.current,
    onClick: () -> Unit = {},
): Modifier {
    // Remembered so the same source survives recomposition; indication = null draws no ripple on
    // tap.
    val source = remember { MutableInteractionSource() }
    return then(
        Modifier.size(120.dp)
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = {
                    onClick()
                    if (dmcCardViewModel.isDMCHalfSheetEnabled()) {
                        // Steps run in this order: report the tap, open the sheet, set the padding
                        // flag, then report the sheet's page load.
                        dmcCardViewModel.reportQRCodeTapEvent()
                        dmcCardViewModel.showDMCBottomSheet(show = true)
                        dmcCardViewModel.showBottomSheetPadding.value = true
                        dmcCardViewModel.reportDMCHalfSheetPageLoadEvent()
                    }
                },
            )
            .clearAndSetSemantics {
                if (dmcCardViewModel.isDMCHalfSheetEnabled()) {
                    this.contentDescription = context.getString(R.string.tap_to_enlarge_qr_code)
                    this.role = Role.Button
                } else {
                    this.contentDescription = context.getString(R.string.desc_qr_code)
                }
            },
    )
}
