/*
 * Sealed base with an empty component type; every subtype must build its own analytics string.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder

sealed class ProductAccordionFactsType : SdUiComponentType("") {
    abstract override fun getAnalyticsString(builder: AnalyticsBuilder): String
}
