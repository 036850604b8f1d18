package com.eldalix.app.android.ui.appreview.model

/**
 *  This entity represents a single prompt config from a list of prompts
 */
data class AppReviewDialogConfig(
    val title: CharSequence,
    val message: CharSequence? = null,
    val firstButton: AppReviewPromptButton,
    val secondButton: AppReviewPromptButton? = null
)
