/*
 * Builds an AdSetAdComponentModel from a Gson JSON object by reading each field under a fixed key
 * kept in the companion object. The nested header and privacy toggle objects go through the Gson
 * context, and the ad component array goes through the injected processor. The remaining keys are
 * read as plain primitives. A missing primitive key gives null, except the set index, which falls
 * back to zero.
 */
package com.eldalix.app.sdui.presentation.model.adset.ad

import androidx.annotation.VisibleForTesting
import com.eldalix.app.common.util.processor.ProcessAll
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.ui.util.deserializer.Deserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/**
 * componentsDeserializer turns the raw ad component array into the model's component list; how
 * each element is handled depends on the ProcessAll implementation passed in.
 */
class AdSetAdComponentModelDeserializer(private val componentsDeserializer: ProcessAll<JsonElement, SdUiComponentType>) :
    Deserializer<AdSetAdComponentModel> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Class<AdSetAdComponentModel>,
        context: JsonDeserializationContext
    ): AdSetAdComponentModel {
        // asJsonObject requires the input to be a JSON object, and run makes each get() call read
        // from that object.
        return json.asJsonObject.run {
            // Each argument reads its own key once; for example, a payload without
            // adSetComponentIndex yields index 0, and one without customized_link yields a null
            // destinationUrl.
            AdSetAdComponentModel(
                header = context.deserialize(get(HEADER), HeadingComponentModel::class.java),
                adSetComponentIndex = get(AD_SET_COMPONENT_INDEX)?.asInt ?: 0,
                adComponentModel = componentsDeserializer.processAll(get(AD_COMPONENT_MODEL)?.asJsonArray),
                itemCuration = get(ITEM_CURATION)?.asString,
                adSetStyle = get(AD_SET_STYLE)?.asString,
                adSetHeading = get(AD_SET_HEADING)?.asString,
                zoneId = get(ZONE_ID)?.asString,
                mBoxId = get(M_BOX_ID)?.asString,
                isPair = get(IS_PAIR)?.asBoolean,
                title = get(TITLE)?.asString,
                isLeftPair = get(IS_LEFT_PAIR)?.asBoolean,
                isRightPair = get(IS_RIGHT_PAIR)?.asBoolean,
                privacyToggle = context.deserialize<PrivacyToggle>(get(PRIVACY_TOGGLE), PrivacyToggle::class.java),
                destinationUrl = get(CUSTOMIZED_LINK)?.asString
            )
        }
    }

    /**
     * These key names are shared with tests; most are camelCase, but privacy_toggle and
     * customized_link use snake case, so any rename must match the payload exactly.
     */
    companion object {
        @VisibleForTesting
        internal const val HEADER = "header"

        @VisibleForTesting
        internal const val AD_COMPONENT_MODEL = "adComponentModel"

        @VisibleForTesting
        internal const val AD_SET_COMPONENT_INDEX = "adSetComponentIndex"

        @VisibleForTesting
        internal const val ITEM_CURATION = "itemCuration"

        @VisibleForTesting
        internal const val AD_SET_STYLE = "adSetStyle"

        @VisibleForTesting
        internal const val AD_SET_HEADING = "adSetHeading"

        @VisibleForTesting
        internal const val ZONE_ID = "zoneId"

        @VisibleForTesting
        internal const val M_BOX_ID = "mBoxId"

        @VisibleForTesting
        internal const val IS_PAIR = "isPair"

        @VisibleForTesting
        internal const val IS_LEFT_PAIR = "isLeftPair"

        @VisibleForTesting
        internal const val IS_RIGHT_PAIR = "isRightPair"

        @VisibleForTesting
        internal const val TITLE = "title"

        @VisibleForTesting
        internal const val PRIVACY_TOGGLE = "privacy_toggle"

        @VisibleForTesting
        internal const val CUSTOMIZED_LINK = "customized_link"
    }
}
