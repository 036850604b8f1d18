/*
 * Lays out a list of HTML markdown models as a grid whose shape depends on the viewport. On a
 * larger viewport it draws one row of up to four items, and on a smaller one it draws rows of two.
 * A single index counter walks the list in order as columns are filled. Inner edges get padding,
 * while the outer edges of each row get none.
 */
package com.eldalix.app.nativehome.presentation.component

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.compose.HtmlMarkdownComponent
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.util.isLargerViewport

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
internal fun HtmlMarkdownComposerComponent(
    modifier: Modifier = Modifier,
    markdownComponents: List<HtmlMarkdownComponentModel>,
) {
    /**
     * The 1/4 mix columns we render in the single row on a larger device
     */
    val largerColumns = 4

    /**
     * The 1/4 mix columns we render per row on a smaller device
     */
    val smallerColumns = 2

    /**
     * The 1/4 mix rows we render on a smaller device
     */
    val smallerRows = (markdownComponents.size + smallerColumns - 1) / smallerColumns

    // Both neighbours of an inner edge apply this padding, so the gap between two adjacent items
    // is twice this value.
    val innerPaddingValue = dimensionResource(R.dimen.html_markdown_one_fourth_mix_inner_padding)

    // Reading LocalConfiguration makes this composable recompose when the configuration changes,
    // so the layout can switch branches.
    val viewportConfiguration = LocalConfiguration.current
    val isLargerViewport = isLargerViewport(viewportConfiguration)

    if (isLargerViewport) {
        // IntrinsicSize.Min sizes the column to its content's minimum intrinsic height, and
        // clipToBounds cuts off anything drawn outside it.
        Column(
            modifier = modifier
                .height(IntrinsicSize.Min)
                .clipToBounds(),
        ) {
            var itemIndex = 0

            Row {
                // With 6 models, columns 1 to 4 show items 0 to 3, and items 4 and 5 are not
                // drawn. With 3 models, column 4 is skipped and the third item keeps its end
                // padding.
                for (column in 1..largerColumns) {
                    if (itemIndex < markdownComponents.size) {
                        HtmlMarkdownComponent(
                            data = markdownComponents[itemIndex],
                            modifier = Modifier.padding(
                                start = if (column == 1) 0.dp else innerPaddingValue,
                                end = if (column == largerColumns) 0.dp else innerPaddingValue,
                            ),
                        )

                        itemIndex++
                    }
                }
            }
        }
    } else {
        Column(
            modifier = modifier,
        ) {
            var itemIndex = 0

            // smallerRows is a ceiling division, so 5 models give (5+1)/2 = 3 rows. An empty list
            // gives 0 rows, the range 1..0 is empty, and nothing is drawn.
            for (row in 1..smallerRows) {
                Row {
                    for (column in 1..smallerColumns) {
                        // This guard leaves the second cell of a partial last row empty instead of
                        // indexing past the list.
                        if (itemIndex < markdownComponents.size) {
                            HtmlMarkdownComponent(
                                data = markdownComponents[itemIndex],
                                modifier = Modifier.padding(
                                    start = if (column == 1) 0.dp else innerPaddingValue,
                                    end = if (column == smallerColumns) 0.dp else innerPaddingValue,
                                ),
                            )

                            itemIndex++
                        }
                    }
                }
            }
        }
    }
}
