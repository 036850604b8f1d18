/*
 * Wraps the onboarding navigation header text; it is not a UiScaffoldContentModel.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class PasskeyOnBoardNavHeaderContentModel(
    val navHeader: String,
)
