/*
 * Holds prebuilt composable content for the two buttons of the external-site warning dialog. These
 * are object-level vals, so each lambda is created once and reused on every recomposition. Each
 * lambda must run inside composition within a RowScope, because it reads its label through
 * `LocalContext` at that point. Text size and line height come from dimension resources through
 * `dimenToSp`, so they follow the resource values rather than fixed sp numbers.
 */
package com.eldalix.app.nativehome.presentation.component.compose.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.util.dimenToSp

// Not named ComposableSingletons: its nested NativeHomeExternalSiteWarningDialogKt would take the JVM name of the
// class the Compose compiler makes for NativeHomeExternalSiteWarningDialog.kt.
internal object ComposableSingletonsUtil {

    /**
     * Callers reach the lambdas as
     * `ComposableSingletonsUtil.NativeHomeExternalSiteWarningDialogKt.lambda_1` and `lambda_2`.
     * The two lambdas differ only in string resource and font weight: cancel uses 400 and continue
     * uses 700. They share color, font, alignment and dimensions, so both buttons render with
     * matching metrics.
     */
    object NativeHomeExternalSiteWarningDialogKt {
        /**
         * Cancel Button
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            val text = LocalContext.current.getString(R.string.alert_dialog_cancel_button)
            Text(
                text = text,
                color = Color(0xFF2E6FA6),
                fontSize = dimenToSp(R.dimen.alert_dialog_title),
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
                textAlign = TextAlign.Center,
                lineHeight = dimenToSp(R.dimen.alert_dialog_line_height),
            )
        }

        /**
         * Continue Button
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            val text = LocalContext.current.getString(R.string.alert_dialog_continue_button)
            Text(
                text = text,
                color = Color(0xFF2E6FA6),
                fontSize = dimenToSp(R.dimen.alert_dialog_title),
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
                textAlign = TextAlign.Center,
                lineHeight = dimenToSp(R.dimen.alert_dialog_line_height),
            )
        }
    }
}
