/*
 * Forwards each reported JSON parse failure to the injected Analytics tracker as a
 * JsonParseException event.
 */
package com.eldalix.app.translation.analytics

import com.eldalix.app.core.analytics.Analytics

import javax.inject.Inject

internal class TranslationAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : TranslationAnalytics {

    override fun reportJsonParseException(exception: Exception) {
        analytics.trackEvent(JsonParseException(exception))
    }
}
