/*
 * Looks up eCommerce URL entries by key and maps feedback link DTOs field by field to the UI
 * model.
 */
package com.eldalix.app.android.data.appconfig.model

import com.eldalix.app.android.ui.customerservice.model.FeedbackLink

fun List<ConfigEcommUrlDto>.getConfigEcommUrlDto(key: String): ConfigEcommUrlDto? {
    forEach {
        // The match is case-sensitive. The first entry with the key wins, and no match returns
        // null.
        if (it.key.equals(key, false)) return it
    }
    return null
}

fun FeedbackLinkUrlDto.toFeedbackLinks(): FeedbackLink = FeedbackLink(
    title = this.title,
    url = this.url,
    visible = this.visible,
    versionLimit = this.versionLimit,
)
