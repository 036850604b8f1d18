/*
 * Sealed, serializable base type for screen components, each carrying a type string.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import kotlinx.serialization.Serializable

@Serializable
sealed class SdUiComponentType(open val type: String) : ScreenComponentModel() {

    /**
     * Every subclass must produce its own analytics string from the given AnalyticsBuilder.
     */
    abstract fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String

}
