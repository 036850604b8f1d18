/*
 * Carries the text and integer icon values for a delete-passkey prompt, plus an accessibility
 * phrase built from the acknowledgement and error texts.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class DeletePasskeyContentModel(
    val header: String,
    val titleOne: String,
    val titleOneIcon: Int,
    val titleTwo: String,
    val titleTwoIcon: Int,
    val titleOneDescription: String,
    val titleTwoDescription: String,
    val checkAcknowledgeText: String,
    val primaryBtnText: String,
    val secondaryBtnText: String,
    val closeIcon: Int,
    val closeIconDescription: String,
    val deletePasskeyContentDescription: String,
    val acknowledgeErrorText: String,
    val acknowledgeErrorIcon: Int,
) {
    val acknowledgeErrorTextAccessibilityText: String
        get() = "$checkAcknowledgeText. Error ,$acknowledgeErrorText"
}
