/*
 * Builds an AdMultiItemCarouselComponentModel from a JSON object describing an ad carousel. The
 * nested ad components go through the injected ProcessAll, the header through Gson's
 * deserialization context, and the banner through a separate Deserializer. Scalar fields are read
 * directly using the key constants in the companion object. No state is kept between calls, so one
 * instance can be reused for many elements.
 */
package com.eldalix.app.sdui.presentation.model.adset.admultiitem

import androidx.annotation.VisibleForTesting
import com.eldalix.app.common.util.processor.ProcessAll
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.BackgroundForegroundBannerComponentModel
import com.eldalix.app.ui.util.deserializer.Deserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/**
 * The banner deserializer can be swapped through the constructor; by default it is
 * BackgroundForegroundBannerComponentModelDeserializer, which hands the element back to Gson.
 */
class AdMultiItemCarouselComponentModelDeserializer constructor(
    private val componentsDeserializer: ProcessAll<JsonElement, SdUiComponentType>,
    private val backgroundForegroundBannerComponentModelDeserializer: Deserializer<BackgroundForegroundBannerComponentModel> = BackgroundForegroundBannerComponentModelDeserializer()
) : Deserializer<AdMultiItemCarouselComponentModel> {

    /**
     * The constants are the JSON field names read in deserialize; VisibleForTesting lets tests
     * build input with the same keys.
     */
    companion object {
        @VisibleForTesting
        internal const val AD_COMPONENT_MODEL = "adComponentModel"

        @VisibleForTesting
        internal const val IS_AUTO_PLAY_ENABLED = "isAutoPlayEnabled"

        @VisibleForTesting
        internal const val HEADER = "header"

        @VisibleForTesting
        internal const val AD_SET_STYLE = "adSetStyle"

        @VisibleForTesting
        internal const val AD_SET_HEADING = "adSetHeading"

        @VisibleForTesting
        internal const val TITLE = "title"

        @VisibleForTesting
        internal const val ITEM_CURATION = "itemCuration"

        @VisibleForTesting
        internal const val ZONE_ID = "zoneId"

        @VisibleForTesting
        internal const val BACKGROUND_FOREGROUND_BANNER_COMPONENT_MODEL =
            "backgroundForegroundBannerComponentModel"
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Class<AdMultiItemCarouselComponentModel>,
        context: JsonDeserializationContext
    ): AdMultiItemCarouselComponentModel {
        // asJsonObject throws if the element is not a JSON object, so arrays and primitives fail
        // here.
        val jsonObject = json.asJsonObject
        // An absent key gives null from the object lookup. Absent string fields therefore become
        // null, and isAutoPlayEnabled falls back to false. A null array is passed to processAll,
        // and a null element is passed to the header and banner deserializers.
        return AdMultiItemCarouselComponentModel(
            adComponentModel = componentsDeserializer.processAll(
                jsonObject[AD_COMPONENT_MODEL]?.asJsonArray
            ),
            isAutoPlayEnabled = jsonObject[IS_AUTO_PLAY_ENABLED]?.asBoolean
                ?: false,
            header = context.deserialize(jsonObject[HEADER], HeadingComponentModel::class.java),
            adSetStyle = jsonObject[AD_SET_STYLE]?.asString,
            adSetHeading = jsonObject[AD_SET_HEADING]?.asString,
            title = jsonObject[TITLE]?.asString,
            itemCuration = jsonObject[ITEM_CURATION]?.asString,
            zoneId = jsonObject[ZONE_ID]?.asString,
            backgroundForegroundBannerComponentModel = backgroundForegroundBannerComponentModelDeserializer
                .deserialize(
                jsonObject[BACKGROUND_FOREGROUND_BANNER_COMPONENT_MODEL], BackgroundForegroundBannerComponentModel::class.java, context
            ))
    }
}
