/*
 * Holds ready-made composable lambdas for a dialog about turning off biometric sign-in: the
 * warning text plus confirm and cancel labels, each read from string resources when composed.
 */
package com.eldalix.app.account.presentation.component.appsettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldalix.app.account.R

object ComposableSingletonsMyAccountSettings {
    val disableWarningText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.BiometricAuth_DisableWarning)
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a slot that lays out its content in a row, such
     * as a button's.
     */
    val confirmText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.BiometricAuth_DisableWarning_Confirm)
        )
    }

    val cancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.string_cancel)
        )
    }
}
