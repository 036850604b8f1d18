package com.eldalix.app.auth.passkey.presentation.ui

import androidx.compose.runtime.Composable
import com.eldalix.app.ui.util.a11y.SafeFocus

/**
 * Empty focus content used by the email OTP dialog.
 */
internal val emailOtpFocusLambda: @Composable (SafeFocus) -> Unit = { }
