/*
 * Mutable holder for one feedback link's title, URL, visibility and version limit.
 */
package com.eldalix.app.android.ui.customerservice.model

data class FeedbackLink(
    var title: String,
    var url: String,
    var visible: Boolean?,
    var versionLimit: String?
)
