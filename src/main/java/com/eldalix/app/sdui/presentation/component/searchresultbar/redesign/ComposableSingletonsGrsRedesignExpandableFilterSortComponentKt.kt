/*
 * Holds two fixed composable lambdas that draw the sort and filter section titles as lazy list
 * item content. Each one reads its text from string resources during composition, so the text
 * follows the current locale. Each also marks itself as an accessibility heading.
 */
package com.eldalix.app.sdui.presentation.component.searchresultbar.redesign

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.sp_16

/**
 * The lambdas are stored as vals on an object, so the same instances are reused on every
 * composition. Both use the same styling: 12 dp padding, 16 sp bold text and the font family from
 * the local typography. They differ only in the string resource.
 */
object ComposableSingletonsGrsRedesignExpandableFilterSortComponentKt {
    // "Sort by" heading shown as a lazy list item
    internal val sortByTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.sort_by_title),
            modifier = Modifier
                .padding(dp_12)
                .semantics { heading() },
            fontSize = sp_16,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily
        )
    }

    // "Filter by" heading shown as a lazy list item
    internal val filterByTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.filter_by_title),
            modifier = Modifier
                .padding(dp_12)
                .semantics { heading() },
            fontSize = sp_16,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily
        )
    }
}
