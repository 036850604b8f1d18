/*
 * Holds prebuilt composable lambdas for lazy list items: a 15 dp spacer and three full-width 1 dp
 * dividers. Each lambda is created once as an object property, so every use shares the same
 * instance instead of building a new lambda per item.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_15
import com.eldalix.app.ui.theme.dp_4

/** Shared composable lambdas used by SearchScreenComponent.kt */

internal object ComposableSingletonsSearchScreenComponentKt {
    /* Singleton lambdas start -----------------------------*/

    val lambda2002086279: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dp_15))
    }

    /**
     * Draws the same gray80 divider as lambdaMinus1715007945, but the two are distinct instances.
     */
    val lambdaMinus289577581: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().height(dp_1),
            color = PalletColor.gray80,
        )
    }

    val lambdaMinus1715007945: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().height(dp_1),
            color = PalletColor.gray80,
        )
    }

    /**
     * Padding comes before height, so the item takes dp_4 plus dp_1 and the lighter gray95 line
     * sits below a 4 dp gap.
     */
    val lambdaMinus1076348745: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(top = dp_4).height(dp_1),
            color = PalletColor.gray95,
        )
    }

    /* Singleton lambdas end -----------------------------*/
}
