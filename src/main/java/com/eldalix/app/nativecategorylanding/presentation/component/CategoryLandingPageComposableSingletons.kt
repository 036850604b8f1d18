/*
 * Holds six fixed composable lambdas for separator and spacing rows in a lazy list: two gray80
 * dividers, one light-gray bar and three spacers. They are vals of an object, so each lambda is
 * created once and the same instance is reused wherever it is passed. Every one ignores its
 * LazyItemScope argument.
 */
package com.eldalix.app.nativecategorylanding.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_100
import com.eldalix.app.ui.theme.dp_8

internal object CategoryLandingPageComposableSingletons {
    /**
     * Identical to lambda_246389076: a full-width, dp_1 high HorizontalDivider in
     * PalletColor.gray80.
     */
    val lambda1149730010: @Composable (LazyItemScope) -> Unit =
        { _: LazyItemScope ->
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_1),
                color = PalletColor.gray80
            )
        }

    val lambda_246389076: @Composable (LazyItemScope) -> Unit =
        { _: LazyItemScope ->
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_1),
                color = PalletColor.gray80
            )
        }

    /**
     * Identical to lambda_1367309860: both leave an empty gap dp_8 high and draw nothing.
     */
    val lambda_1040463470: @Composable (LazyItemScope) -> Unit =
        { _: LazyItemScope ->
            Spacer(modifier = Modifier.height(dp_8))
        }

    /**
     * Draws the same full-width, dp_1 light-gray Box that CategoryLandingItemContent adds when
     * entries holds exactly one element.
     */
    val lambda_1989952969: @Composable (LazyItemScope) -> Unit =
        { _: LazyItemScope ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dp_1)
                    .background(Color.LightGray)
            )
        }

    val lambda_1367309860: @Composable (LazyItemScope) -> Unit =
        { _: LazyItemScope ->
            Spacer(modifier = Modifier.height(dp_8))
        }

    /**
     * The tallest gap here, dp_100 high, against the dp_8 of the other two spacers.
     */
    val lambda_1366746050: @Composable (LazyItemScope) -> Unit =
        { _: LazyItemScope ->
            Spacer(modifier = Modifier.height(dp_100))
        }
}
