/*
 * Holds the two section-header lambdas for a lazy sort and filter list, each a bold 16sp heading
 * whose text comes from a string resource. Because they are object-level values, each lambda is
 * created once and the same instance is reused wherever it is passed. They run only inside a
 * LazyItemScope, such as the content of a LazyColumn item.
 */
package com.eldalix.app.sdui.presentation.component.filter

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
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.sp_16

/**
 * Cached composable lambdas for the sort and filter section headers.
 */
internal object ComposableSingletonsFilterContentKt {
    /**
     * The sort header pads start and top by dp_12 and bottom by dp_10, whereas the filter header
     * uses dp_12 on all sides.
     */
    internal val sortByTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.sort_by_title),
            modifier = Modifier
                .padding(start = dp_12, top = dp_12, bottom = dp_10)
                .semantics { heading() },
            fontSize = sp_16,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily
        )
    }

    /**
     * Heading semantics let screen readers announce and jump between these section titles. Font
     * family comes from LocalCostcoTypography at composition time.
     */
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
