/*
 * Provides one fixed composable label for a warehouse-setting button. It is white, centered,
 * medium-weight 16sp text over the bodyLarge style, using the current typography local's font
 * family. It matches the continue label in the location singletons except for its string resource.
 */
package com.eldalix.app.onboarding.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.eldalix.app.onboarding.R
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * The lambda is stored once as an object property, so recompositions reuse the same instance.
 */
object `ComposableSingletons$WarehouseBottomViewKt` {

    /**
     * The RowScope receiver fits row-shaped content, and the heading semantics expose the label as
     * a heading to accessibility services.
     */
    internal val `lambda$-1285463696`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.warehouse_set_button),
            modifier = Modifier.semantics { heading() },
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.medium,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
            lineHeight = 20.sp
        )
    }
}
