/*
 * Holds three fixed composable text lambdas for a location flow: a continue button label, plus a
 * title and a body for the prompt shown when location services are disabled. Each lambda reads its
 * string resource and the typography local's font family when it runs, so it must be invoked
 * inside a composition whose theme provides that local. The explicitly passed size, weight, color
 * and line height override the matching fields of the MaterialTheme style given alongside them.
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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.eldalix.app.onboarding.R
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * Each lambda is created once, when the object is initialized, so every caller shares the same
 * instance instead of allocating a new one.
 */
object `ComposableSingletons$LocationPermissionComponentKt` {

    /**
     * The RowScope receiver lets this be passed as row-shaped content. The heading semantics make
     * accessibility services announce the label as a heading.
     */
    internal val `lambda$-735267508`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.continue_button),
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

    /**
     * Title text at 18sp bold with a 24sp line height. Unspecified letter spacing keeps whatever
     * spacing titleMedium defines.
     */
    internal val `lambda$-588695788`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.LocationServices_DisabledPrompt_Title),
            modifier = Modifier,
            fontWeight = PalletFontWeight.bold,
            fontSize = 18.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.titleMedium,
            color = Color.Black,
            letterSpacing = TextUnit.Unspecified
        )
    }

    /**
     * Body text that shares the title's 24sp line height but is 14sp regular weight. The plain
     * Modifier adds no layout or semantics.
     */
    internal val `lambda$1121955059`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.LocationServices_DisabledPrompt_Body),
            modifier = Modifier,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            color = Color.Black,
            style = MaterialTheme.typography.bodyLarge,
            letterSpacing = TextUnit.Unspecified,
            fontWeight = PalletFontWeight.regular
        )
    }
}
