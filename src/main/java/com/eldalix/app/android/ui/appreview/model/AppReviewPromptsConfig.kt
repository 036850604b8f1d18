package com.eldalix.app.android.ui.appreview.model

/**
 *  This entity represents the config of the custom dialog prompt for the App Review Custom Prompt.
 *  Each Prompt has its own config to be displayed
 */
data class AppReviewPromptsConfig(
    val preAlertConfig: AppReviewDialogConfig,
    val preOpinionConfig: AppReviewDialogConfig
)
