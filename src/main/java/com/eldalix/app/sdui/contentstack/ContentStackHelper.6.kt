package com.eldalix.app.sdui.contentstack

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.home.LeftColumnComposerItem
import com.eldalix.app.sdui.contentstack.model.home.RightColumnComposerItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class ContentStackHelper {
    // Replaces each ad builder reference with the entry decoded from the raw response, dropping unresolved ones
    private fun mapLeftColumnItem(
        item: LeftColumnComposerItem?,
        rawResponse: Map<String, JsonElement>,
        contentstackJson: Json
    ): LeftColumnComposerItem? {
        if (item == null) return null
        // A null adBuilderBlock or refs list stays null; refs whose uid is absent from rawResponse
        // are dropped, so the list may end up empty.
        return item.copy(
            adBuilderBlock = item.adBuilderBlock?.copy(
                adBuilderRefs = item.adBuilderBlock?.adBuilderRefs?.mapNotNull { type ->
                    rawResponse[type.uid]?.let { element ->
                        contentstackJson.decodeFromJsonElement(
                            AdBuilderDto.serializer(),
                            element
                        )
                    }
                },
            )
        )
    }

    /**
     * Same resolution as mapLeftColumnItem; keep the two in step.
     */
    private fun mapRightColumnItem(
        item: RightColumnComposerItem?,
        rawResponse: Map<String, JsonElement>,
        contentstackJson: Json
    ): RightColumnComposerItem? {
        if (item == null) return null
        // A matched entry that doesn't fit AdBuilderDto makes decodeFromJsonElement throw, failing
        // the whole item rather than dropping that one ref.
        return item.copy(
            adBuilderBlock = item.adBuilderBlock?.copy(
                adBuilderRefs = item.adBuilderBlock?.adBuilderRefs?.mapNotNull { type ->
                    rawResponse[type.uid]?.let { element ->
                        contentstackJson.decodeFromJsonElement(
                            AdBuilderDto.serializer(),
                            element
                        )
                    }
                },
            )
        )
    }
}
