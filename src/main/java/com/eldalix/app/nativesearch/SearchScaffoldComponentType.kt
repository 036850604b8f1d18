package com.eldalix.app.nativesearch

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.util.StringResourceProvider
import kotlinx.serialization.Serializable

/**
 * The root of the search screen's component types: each one tells analytics how it reports itself.
 */
@Serializable
abstract class SearchScaffoldComponentType {
    abstract fun getAnalyticsString(
        analyticsBuilder: AnalyticsBuilder,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String
}
