/*
 * Holds shared, stateless composable lambdas for a warehouse landing screen: a back-arrow icon, a
 * title and a body for a location-services prompt, and two empty slots taking a SafeFocus. Each is
 * created once and reused on every recomposition.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.warehouse.R

object `ComposableSingletons$WarehouseLandingComponentKt` {
    /**
     * Ignores its SafeFocus argument and emits no UI.
     */
    internal val lambda_1: @Composable (SafeFocus) -> Unit = {}

    /**
     * The go_back string becomes the icon's content description, so accessibility services
     * announce it; the tint is fixed white.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.img_back_arrow),
            contentDescription = stringResource(R.string.go_back),
            tint = Color.White
        )
    }

    /**
     * Uses 18sp against the body's 14sp, both in the bundled helvetica font, so the prompt reads
     * as a heading over text.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.LocationServices_DisabledPrompt_Title),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.helvetica))
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.LocationServices_DisabledPrompt_Body),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.helvetica))
        )
    }

    /**
     * Also ignores its SafeFocus argument and draws nothing.
     */
    internal val lambda_5: @Composable (SafeFocus) -> Unit = {}
}
