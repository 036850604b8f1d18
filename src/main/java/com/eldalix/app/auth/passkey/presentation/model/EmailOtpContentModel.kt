/*
 * Screen content for email code entry, where email and instruction text stay mutable after
 * construction, unlike the labels.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class EmailOtpContentModel(
    var email: String = "",
    var instructionText: String = "",
    val verificationCodeLabel: String,
    val resendButtonText: String,
) : UiScaffoldContentModel()
