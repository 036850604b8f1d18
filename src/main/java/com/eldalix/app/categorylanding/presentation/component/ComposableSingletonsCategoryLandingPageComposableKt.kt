/*
 * Holds fixed, parameterless item contents for the category landing list: four vertical spacers of
 * different heights and one full-width gray divider. Because each is a val on an object, every
 * lambda is created once and the same instance is reused wherever it is passed.
 */
package com.eldalix.app.categorylanding.presentation.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_100
import com.eldalix.app.ui.theme.dp_15
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8

// CHECKSTYLE IGNORE
@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsCategoryLandingPageComposableKt {
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dp_16))
    }

    val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dp_8))
    }

    /**
     * Stretches across the full width with its height forced to dp_1, drawn in PalletColor.gray80.
     */
    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(dp_1),
            color = PalletColor.gray80,
        )
    }

    val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dp_15))
    }

    /**
     * The largest gap of the set, at dp_100.
     */
    val lambda_5: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dp_100))
    }
}
