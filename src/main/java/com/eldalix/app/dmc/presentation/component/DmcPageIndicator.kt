/*
 * Draws a centred row of page dots for a pager of membership cards, placed at the bottom of a
 * full-width box. The dots appear only when there is more than one card. The selected dot follows
 * either the pager's settled page or the page it is moving toward, depending on the caller's flag.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

/**
 * membershipData is used only for its size here, and pagerState is only read, never scrolled.
 */
@Composable
fun MembershipCardPageIndicator(
    membershipData: List<CoreDigitalCardType>,
    useCurrentPage: Boolean,
    pagerState: PagerState
) {
    // PAGE INDICATORS
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The 8dp bottom gap is applied only when dots will be drawn, so a single card or an empty
        // list leaves no extra space.
        Surface(
            modifier = Modifier
                .padding(
                    bottom =
                        if (membershipData.size > 1) {
                            8.dp
                        } else {
                            0.dp
                        }
                )
                .align(Alignment.BottomCenter),
            color = Color.Transparent,
            shape = CircleShape
        ) {
            // With one card or none, the count passed is 0 instead of 1. When useCurrentPage is
            // false, targetPage is used, so the dot moves to the destination page as soon as a
            // swipe or fling starts rather than after it settles.
            DotsIndicator(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                count =
                    when {
                        membershipData.size > 1 -> {
                            membershipData.size
                        }
                        else -> {
                            0
                        }
                    },
                selectedIndex =
                    if (useCurrentPage) pagerState.currentPage else pagerState.targetPage
            )
        }
    }
}
