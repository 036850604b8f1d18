package com.eldalix.app.nativehome

import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import kotlinx.serialization.Serializable

/**
 * Base of the native home component models; each one names its type and builds its own
 * analytics string.
 */
@Serializable
abstract class SdUiComponentType(open val type: String) {

    abstract fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String
}
