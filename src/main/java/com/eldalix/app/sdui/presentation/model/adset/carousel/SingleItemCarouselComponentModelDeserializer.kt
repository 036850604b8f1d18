package com.eldalix.app.sdui.presentation.model.adset.carousel

import androidx.annotation.VisibleForTesting
import com.eldalix.app.common.util.processor.ProcessAll
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.ui.util.deserializer.Deserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/**
 * A custom deserializer for [SingleItemCarouselComponentModel] that handles the deserialization of the adComponents
 *
 * @property componentsDeserializer The deserializer for the adComponents
 */
internal class SingleItemCarouselComponentModelDeserializer(
    private val componentsDeserializer: ProcessAll<JsonElement, SdUiComponentType>
) : Deserializer<SingleItemCarouselComponentModel> {

    /**
     * Deserialize the json element into a [SingleItemCarouselComponentModel]
     *
     * @param json The json element to deserialize
     * @param typeOfT The type of the json element
     * @param context The deserialization context
     * @return The deserialized [SingleItemCarouselComponentModel]
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Class<SingleItemCarouselComponentModel>,
        context: JsonDeserializationContext
    ): SingleItemCarouselComponentModel {
        // Gson's asJsonObject throws if the element is not a JSON object, so a non-object payload
        // fails here rather than yielding an empty model.
        val jsonObject = json.asJsonObject
        // A missing key gives null here, and null is passed on to processAll. A present key
        // holding a non-array value makes Gson throw.
        val componentsJsonArray = jsonObject[AD_COMPONENTS]?.asJsonArray

        // Only isAutoPlayEnabled falls back to false when absent. The curation, zone, pairing and
        // background fields stay null, so absent remains distinct from false. A present key of the
        // wrong primitive type, or an explicit JSON null, makes Gson's accessor throw.
        return SingleItemCarouselComponentModel(
            header = context.deserialize(jsonObject[HEADER], HeadingComponentModel::class.java),
            isAutoPlayEnabled = jsonObject[IS_AUTO_PLAY_ENABLED]?.asBoolean ?: false,
            adComponents = componentsDeserializer.processAll(componentsJsonArray),
            itemCuration = jsonObject[ITEM_CURATION]?.asString,
            zoneId = jsonObject[ZONE_ID]?.asString,
            isPair = jsonObject[IS_PAIR]?.asBoolean,
            isLeftPair = jsonObject[IS_LEFT_PAIR]?.asBoolean,
            isRightPair = jsonObject[IS_RIGHT_PAIR]?.asBoolean ?: null,
            customBackgroundEnabled = jsonObject[CUSTOM_BACKGROUND_ENABLED]?.asBoolean,
            titleBgColor = jsonObject[TITLE_BG_COLOR]?.asString,
            bodyBgColor = jsonObject[BODY_BG_COLOR]?.asString,
            titleBgTransparency = jsonObject[TITLE_BG_TRANSPARENCY]?.asString,
            bodyBgTransparency = jsonObject[BODY_BG_TRANSPARENCY]?.asString,
        )
    }

    companion object {
        /**
         * These strings must match the payload's field names exactly, since lookups are
         * case-sensitive.
         */
        @VisibleForTesting
        internal const val AD_COMPONENTS = "adComponents"
        @VisibleForTesting
        internal const val HEADER = "header"
        @VisibleForTesting
        internal const val IS_AUTO_PLAY_ENABLED = "isAutoPlayEnabled"
        @VisibleForTesting
        internal const val ITEM_CURATION = "itemCuration"
        @VisibleForTesting
        internal const val ZONE_ID = "zoneId"
        @VisibleForTesting
        internal const val IS_PAIR = "isPair"
        @VisibleForTesting
        internal const val IS_LEFT_PAIR = "isLeftPair"
        @VisibleForTesting
        internal const val IS_RIGHT_PAIR = "isRightPair"
        @VisibleForTesting
        internal const val CUSTOM_BACKGROUND_ENABLED = "customBackgroundEnabled"
        @VisibleForTesting
        internal const val TITLE_BG_COLOR = "titleBgColor"
        @VisibleForTesting
        internal const val BODY_BG_COLOR = "bodyBgColor"
        @VisibleForTesting
        internal const val TITLE_BG_TRANSPARENCY = "titleBgTransparency"
        @VisibleForTesting
        internal const val BODY_BG_TRANSPARENCY = "bodyBgTransparency"
    }
}
