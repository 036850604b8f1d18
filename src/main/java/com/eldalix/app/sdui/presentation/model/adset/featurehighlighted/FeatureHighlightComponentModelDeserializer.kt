/*
 * Builds a FeatureHighlightComponentModel from Gson JSON by reading the featureHighlightAds array
 * and passing it to an injected processor that turns its elements into components. The processor's
 * result becomes the model's list.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import androidx.annotation.VisibleForTesting
import com.eldalix.app.common.util.processor.ProcessAll
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.ui.util.deserializer.Deserializer
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

class FeatureHighlightComponentModelDeserializer(
    private val componentsDeserializer: ProcessAll<JsonElement, SdUiComponentType>,
) : Deserializer<FeatureHighlightComponentModel> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Class<FeatureHighlightComponentModel>,
        context: JsonDeserializationContext,
    ): FeatureHighlightComponentModel {
        // A missing key gives null through the safe call, and that null goes to processAll
        // unchanged. A present value that is not an array makes asJsonArray throw.
        val featureHighlightAds: JsonArray? = json.asJsonObject[FEATURE_HIGHLIGHT_ADS]?.asJsonArray

        return FeatureHighlightComponentModel(
            componentsDeserializer.processAll(featureHighlightAds),
        )
    }

    companion object {
        @VisibleForTesting
        internal const val FEATURE_HIGHLIGHT_ADS = "featureHighlightAds"
    }
}
