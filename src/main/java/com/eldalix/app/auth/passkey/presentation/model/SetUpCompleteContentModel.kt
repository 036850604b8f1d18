/*
 * Holds the setup-complete screen's icon number and three strings as another
 * UiScaffoldContentModel variant.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class SetUpCompleteContentModel(
    val icon: Int,
    val setupCompleteText: String,
    val nextStepText: String,
    val continueButtonText: String,
) : UiScaffoldContentModel()
