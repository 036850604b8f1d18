/*
 * Mutable record for a feedback link, whose four properties are all non-null vars.
 */
package com.eldalix.app.android.data.appconfig.model

data class FeedbackLinkUrlDto(
    var title: String,
    var url: String,
    var visible: Boolean,
    var versionLimit: String
)
