package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.ui.util.StringResourceProvider
import kotlinx.serialization.Serializable

/**
 * The root of the search and listing screens' component types (sort, add-to-cart, announcement ad,
 * screen components): each one tells analytics how it reports itself.
 */
@Serializable
abstract class SearchScaffoldComponentType {
    abstract fun getAnalyticsString(
        analyticsBuilder: AnalyticsBuilder,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String
}
