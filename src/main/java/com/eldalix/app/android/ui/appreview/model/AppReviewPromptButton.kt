package com.eldalix.app.android.ui.appreview.model

/**
 *  This entity represents a button in the dialog
 */
data class AppReviewPromptButton(
    val text: CharSequence,
    val action: AppReviewPromptAction
)
