/*
 * Holds one inbox spot's display values; only espotText is non-null, falling back to "NA" when not
 * given.
 */
package com.eldalix.app.android.data.inbox.model

data class InboxESpot(
    val espotImageUrl: String? = null,
    val espotText: String = "NA",
    val espotTargetUrl: String? = null,
    val buttonText: String? = null
)
