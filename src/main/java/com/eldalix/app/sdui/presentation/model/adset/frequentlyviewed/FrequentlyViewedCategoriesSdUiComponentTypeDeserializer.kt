/*
 * Chooses the concrete model for a frequently-viewed-categories JSON object. Objects with the
 * heading-data key become the full component model, and all others become a single tile. Gson's
 * context then maps the fields for the chosen class.
 */
package com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed

import androidx.annotation.VisibleForTesting
import com.eldalix.app.sdui.contentstack.model.common.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.ui.util.deserializer.Deserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

class FrequentlyViewedCategoriesSdUiComponentTypeDeserializer :
    Deserializer<FrequentlyViewedCategoriesSdUiComponentType> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Class<FrequentlyViewedCategoriesSdUiComponentType>,
        context: JsonDeserializationContext
    ): FrequentlyViewedCategoriesSdUiComponentType {

        // Only the key's presence is checked. An explicit JSON null is stored as JsonNull, not
        // Kotlin null, so it still selects the component model. A non-object element makes
        // asJsonObject throw.
        return if (json.asJsonObject.get(PRODUCT_MULTI_ITEM_HEADING_COMPONENT_DATA) != null) {
            context.deserialize(json, FrequentlyViewedCategoriesComponentModel::class.java)
        } else {
            context.deserialize(json, FrequentlyViewedCategoryTileModel::class.java)
        }
    }

    companion object {
        @VisibleForTesting
        internal const val PRODUCT_MULTI_ITEM_HEADING_COMPONENT_DATA = "productMultiItemHeadingComponentData"
    }
}
