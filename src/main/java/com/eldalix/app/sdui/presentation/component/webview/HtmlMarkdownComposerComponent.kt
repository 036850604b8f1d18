package com.eldalix.app.sdui.presentation.component.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.util.isLargerViewport

/**
 * Composable function displaying HTML markdown components in rows.
 * The layout adapts to the viewport size:
 * - Larger viewports: a single row of up to 4 components.
 * - Smaller viewports: rows of 2 components each.
 *
 * @param markdownComponents List of [HtmlMarkdownComponentModel] representing various components to be composed.
 * @param modifier [Modifier] applied to the outermost layout of the composable.
 */
@Composable
fun HtmlMarkdownComposerComponent(
    modifier: Modifier = Modifier,
    markdownComponents: List<HtmlMarkdownComponentModel>,
) {
    val configuration = LocalConfiguration.current
    val innerPadding = dimensionResource(R.dimen.html_markdown_one_fourth_mix_inner_padding)

    // Check if the current device is considered a larger viewport
    if (isLargerViewport(configuration)) {
        // Height is the children's minimum intrinsic height, and anything taller is clipped.
        Column(
            modifier = modifier
                .height(IntrinsicSize.Min)
                .clipToBounds(), // Ensures content stays within constraints
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // At most four components are drawn in this single row; any beyond the fourth are
                // not shown.
                val totalCells = 4

                var listIndex = 0
                repeat(totalCells) { index ->
                    if (listIndex < markdownComponents.size) {
                        // The first cell has no start padding and the cell at index 3 has no end
                        // padding, so spacing appears only between cells.
                        HtmlMarkdownComponent(
                            data = markdownComponents[listIndex],
                            modifier = Modifier.padding(
                                start = if (index == 0) 0.dp else innerPadding,
                                end = if (index == totalCells - 1) 0.dp else innerPadding
                            )
                        )
                        listIndex++
                    } else {
                        // return@repeat only ends the current lambda call, not the loop, so the
                        // remaining cells also hit this branch and draw nothing.
                        return@repeat
                    }
                }
            }
        }
    } else {
        // Column layout for smaller viewports
        val rows = (markdownComponents.size + 1) / 2

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // listIndex is shared by every row, so it keeps counting across rows; row 1 shows
            // items 2 and 3.
            var listIndex = 0
            // rows is markdownComponents.size / 2 rounded up, so 4 components give 2 rows and 3
            // components give 2 rows with a single cell in the last one.
            repeat(rows) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    val totalCells = 2
                    repeat(totalCells) { index ->
                        if (listIndex < markdownComponents.size) {
                            // In each pair, the left cell drops its start padding and the right
                            // cell drops its end padding.
                            HtmlMarkdownComponent(
                                modifier = Modifier.padding(
                                    start = if (index == 0) 0.dp else innerPadding,
                                    end = if (index == totalCells - 1) 0.dp else innerPadding
                                ),
                                data = markdownComponents[listIndex],
                            )
                            listIndex++
                        } else {
                            return@repeat
                        }
                    }
                }
            }
        }
    }
}
