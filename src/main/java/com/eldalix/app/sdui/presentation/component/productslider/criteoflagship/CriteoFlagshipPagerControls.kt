/*
 * Draws a row of controls for a pager: a previous button, one dot per page, and a next button, all
 * reading and driving the given PagerState. Each tap launches a coroutine that animates the pager
 * to a page and then calls onFocusChange with a page index. The arrow buttons appear only when a
 * page exists in their direction. Because currentPage and pageCount are read during composition,
 * the dots and buttons update as the pager moves.
 */
package com.eldalix.app.sdui.presentation.component.productslider.criteoflagship

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_28
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_5
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CriteoFlagshipPagerControls(
    pagerState: PagerState,
    onFocusChange: (Int) -> Unit
) {
    // Scrolls run in this composition-bound scope, so an animation still running is cancelled when
    // the controls leave composition.
    val coroutineScope = rememberCoroutineScope()
    // The context is captured here so the semantics blocks below can resolve the localized button
    // labels.
    val context = LocalContext.current

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        //Prev Button
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(48.dp)
                .clearAndSetSemantics {
                    // The 48dp box stays in the layout even with no button, which keeps the dots
                    // centered. Semantics are cleared and set, so on the first page screen readers
                    // skip the empty slot.
                    if (pagerState.currentPage > 0) {
                        contentDescription = context.getString(R.string.previous_promo_accessibility_label)
                        role = Role.Button
                    } else {
                        invisibleToUser()
                    }
                }
        ) {
            // With pageCount 1 or 0, neither arrow is drawn: 0 > 0 is false here, and 0 <
            // pageCount - 1 is false for the next button.
            if (pagerState.currentPage > 0) {
                Card(
                    modifier = Modifier
                        .size(dp_40)
                        .clickable {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                // This reads currentPage again after the animation finishes, so
                                // the callback gets the page the pager actually settled on.
                                onFocusChange(pagerState.currentPage)
                            }

                        },
                    shape = CircleShape,
                    elevation = dp_5
                ) {
                    Image(
                        modifier = Modifier,
                        painter = painterResource(id = R.drawable.prev_promo_button),
                        contentDescription = null
                    )
                }
            }
        }//Prev Button

        //Pager dots
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // FlowRow wraps the dots onto more lines when they do not fit the width left between
            // the two 48dp buttons.
            FlowRow(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalArrangement = Arrangement.Center
            ) {
                // Each index yields one dot; with pageCount 0 no dots are drawn.
                repeat(pagerState.pageCount) { index ->
                    val color = if (pagerState.currentPage == index) PalletColor.gray50 else Color.White
                    // The selected dot is drawn larger (12dp against 10dp) and filled gray50
                    // instead of white, so the current page stands out.
                    val size = if (pagerState.currentPage == index) dp_12 else dp_10

                    // The label is 1-based. For example, pageCount 5 with currentPage 1 gives
                    // "Promo 2 of 5, Selected" for index 1 and "Promo 3 of 5" for index 2.
                    val accessibilityDescription = if (pagerState.currentPage == index) {
                        "Promo ${index + 1} of ${pagerState.pageCount}, Selected"
                    } else {
                        "Promo ${index + 1} of ${pagerState.pageCount}"
                    }

                    // The fixed 28dp clipped box gives every dot the same footprint, so a size
                    // change on selection does not shift its neighbours.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .size(dp_28)
                            .clip(CircleShape)
                    ) {
                        // The semantics are applied before padding and drawing, so the label and
                        // button role cover the dot's full size. The 1dp padding insets the fill
                        // and the gray40 border inside that size.
                        Box(
                            modifier = Modifier
                                .size(size)
                                .semantics {
                                    contentDescription = accessibilityDescription
                                    role = Role.Button
                                }
                                .padding(dp_1)
                                .clip(CircleShape)
                                .background(color = color)
                                .border(
                                    width = dp_1,
                                    color = PalletColor.gray40,
                                    shape = CircleShape
                                )
                                .clickable {
                                    // The tapped index is passed to onFocusChange after the
                                    // animation, not the value read from pagerState.
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(index)
                                        onFocusChange(index)
                                    }
                                }
                        )
                    }
                }
            }
        }//Pager dots

        //Next Button
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(48.dp)
                .clearAndSetSemantics {
                    // The next button is shown only while currentPage is below the last index. For
                    // example, with 5 pages it is hidden on page 4.
                    if (pagerState.currentPage < pagerState.pageCount - 1) {
                        contentDescription = context.getString(R.string.next_promo_accessibility_label)
                        role = Role.Button
                    } else {
                        invisibleToUser()
                    }
                }
        ) {
            if (pagerState.currentPage < pagerState.pageCount - 1) {
                Card(
                    modifier = Modifier
                        .size(dp_40)
                        .clickable {
                            coroutineScope.launch {
                                // The target is captured before the animation starts, and that
                                // same value is then reported to onFocusChange.
                                val nextPage = pagerState.currentPage + 1
                                pagerState.animateScrollToPage(nextPage)
                                onFocusChange(nextPage)
                            }

                        },
                    shape = CircleShape,
                    elevation = dp_5
                ) {
                    Image(
                        modifier = Modifier,
                        painter = painterResource(id = R.drawable.next_promo_button),
                        contentDescription = null
                    )
                }
            }
        }//Next Button

    }

}
