/*
 * Draws, as one shared lambda, a fixed layout of empty boxes in three rows inside a 16dp-padded
 * column; nothing in it reads data or state. Every box passes its size modifiers through shimmer
 * and uses whatever modifier it returns, so the dimensions written here set each slot's footprint.
 * Each row uses SpaceBetween to push a left group to the start and one box to the end. If shimmer
 * adds no size, rows take 32 + 8 + 32 + 8 + 25 = 105dp, plus 32dp of padding, 137dp in all.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Suppress("unused")
internal object `ComposableSingletons$DmcWalletCardsComponentKt` {

    /**
     * The ColumnScope receiver goes unused; the body opens its own Column, whose 16dp padding sits
     * inside whatever width the caller gives.
     */
    internal val `lambda$_944893601`: @Composable ColumnScope.() -> Unit =
        {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // SpaceBetween places the two-line column at the start and the 18dp square at the
                // end, with all leftover width between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement =
                        Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Two 14dp boxes and a 4dp spacer make this column 32dp tall, which sets the
                    // height of the first row.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment =
                            Alignment.Start,
                    ) {
                        // At 120dp this box is wider than the 80dp one below, so it fixes the
                        // column's width.
                        Box(
                            modifier =
                                shimmer(
                                    Modifier
                                        .width(120.dp)
                                        .height(14.dp),
                                ),
                        )
                        Spacer(
                            modifier =
                                Modifier.height(4.dp),
                        )
                        Box(
                            modifier =
                                shimmer(
                                    Modifier
                                        .width(80.dp)
                                        .height(14.dp),
                                ),
                        )
                    }
                    // The row's Alignment.Top keeps this 18dp square level with the top of the
                    // 32dp column instead of centering it.
                    Box(
                        modifier =
                            shimmer(
                                Modifier.size(18.dp),
                            ),
                    )
                }
                // The same 8dp spacer separates each pair of rows.
                Spacer(
                    modifier =
                        Modifier.height(8.dp),
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement =
                        Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // CenterVertically centers the 25dp-tall box against the 32dp column beside
                    // it, so the box sits (32 - 25) / 2 = 3.5dp below the group's top.
                    Row(
                        horizontalArrangement =
                            Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // In the chain handed to shimmer, clip follows width and height, so it
                        // rounds the 40 by 25dp area with 8dp corners.
                        Box(
                            modifier =
                                shimmer(
                                    Modifier
                                        .width(40.dp)
                                        .height(25.dp)
                                        .clip(
                                            RoundedCornerShape(8.dp),
                                        ),
                                ),
                        )
                        // The same 8dp gap follows the rounded box in both the second and third
                        // rows, so their text-sized boxes line up.
                        Spacer(
                            modifier =
                                Modifier.width(8.dp),
                        )
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment =
                                Alignment.Start,
                        ) {
                            Box(
                                modifier =
                                    shimmer(
                                        Modifier
                                            .width(80.dp)
                                            .height(14.dp),
                                    ),
                            )
                            Spacer(
                                modifier =
                                    Modifier.height(4.dp),
                            )
                            Box(
                                modifier =
                                    shimmer(
                                        Modifier
                                            .width(100.dp)
                                            .height(14.dp),
                                    ),
                            )
                        }
                    }
                    // Top padding comes before the size in the chain passed to shimmer, so this
                    // slot takes 10 + 14 = 24dp of height, with its 80 by 14dp area starting 10dp
                    // down. Under Alignment.Top this lowers it beside the 32dp left group without
                    // adding height, since 24dp is less than 32dp.
                    Box(
                        modifier =
                            shimmer(
                                Modifier
                                    .padding(top = 10.dp)
                                    .width(80.dp)
                                    .height(14.dp),
                            ),
                    )
                }
                Spacer(
                    modifier =
                        Modifier.height(8.dp),
                )
                // Unlike the first two rows, this one centers vertically, so the 16dp end box sits
                // (25 - 16) / 2 = 4.5dp below the top of the 25dp left group.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement =
                        Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        horizontalArrangement =
                            Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier =
                                shimmer(
                                    Modifier
                                        .width(40.dp)
                                        .height(25.dp)
                                        .clip(
                                            RoundedCornerShape(8.dp),
                                        ),
                                ),
                        )
                        Spacer(
                            modifier =
                                Modifier.width(8.dp),
                        )
                        // A single 120dp box replaces the two-line column of the second row, so
                        // the rounded 25dp box alone sets this row's height.
                        Box(
                            modifier =
                                shimmer(
                                    Modifier
                                        .width(120.dp)
                                        .height(14.dp),
                                ),
                        )
                    }
                    // At 16dp this is the only box of that height; the other text-sized boxes are
                    // 14dp.
                    Box(
                        modifier =
                            shimmer(
                                Modifier
                                    .width(80.dp)
                                    .height(16.dp),
                            ),
                    )
                }
            }
        }
}
