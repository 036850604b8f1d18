/*
 * Turns a JSON element into a BackgroundForegroundBannerComponentModel by passing it back to
 * Gson's context, so Gson's normal field mapping does the work.
 */
package com.eldalix.app.sdui.presentation.model.adset.admultiitem

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.BackgroundForegroundBannerComponentModel
import com.eldalix.app.ui.util.deserializer.Deserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

class BackgroundForegroundBannerComponentModelDeserializer : Deserializer<BackgroundForegroundBannerComponentModel> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Class<BackgroundForegroundBannerComponentModel>,
        context: JsonDeserializationContext
    ): BackgroundForegroundBannerComponentModel {
        // The typeOfT argument is not used; the class literal is passed to the context instead.
        return context.deserialize<BackgroundForegroundBannerComponentModel>(
            json,
            BackgroundForegroundBannerComponentModel::class.java
        )
    }
}
