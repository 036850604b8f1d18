/*
 * A Gson deserializer that turns one JSON object into a typed more-menu section. It first checks
 * for a context, an object, a known "type" and an "items" array, and returns null if any of these
 * is missing. It then builds either a MoreMenu (for MENU and ESPOT) or a MoreMenuTextSection (for
 * TEXT). Item DTOs are deserialized through the same context, and inactive items are filtered out.
 * Each target URL is resolved through BaseUrlRepository. Unknown section types are reported to
 * analytics.
 */
package com.eldalix.app.android.data.moremenu

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.moremenu.dto.MoreMenuItemDto
import com.eldalix.app.android.data.moremenu.dto.MoreMenuSubsectionDto
import com.eldalix.app.android.data.moremenu.model.MoreMenu
import com.eldalix.app.android.data.moremenu.model.MoreMenuItem
import com.eldalix.app.android.data.moremenu.model.MoreMenuSection
import com.eldalix.app.android.data.moremenu.model.MoreMenuSectionType
import com.eldalix.app.android.data.moremenu.model.MoreMenuSubsection
import com.eldalix.app.android.data.moremenu.model.MoreMenuTextSection
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import dagger.Lazy
import java.lang.reflect.Type
import javax.inject.Inject

/**
 * Both dependencies are wrapped in dagger Lazy, so each is only created on its first get() call
 * during deserialization.
 */
class MoreMenuDeserializer @Inject constructor(
    private val baseUrlRepository: Lazy<BaseUrlRepository>,
    private val analyticsManager: Lazy<AnalyticsManager>,
) : JsonDeserializer<MoreMenuSection?> {

    companion object {
        /**
         * The log tag uses MoreMenuParserImpl's simple name, so analytics reports are labelled
         * with the parser rather than this class.
         */
        private val TAG = MoreMenuParserImpl::class.java.simpleName

        private const val KEY_TYPE = "type"
        private const val KEY_ITEMS = "items"

        private const val KEY_TITLE = "title"
        private const val KEY_CLIENT_SORT_ENABLED = "clientSortEnabled"
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MoreMenuSection? {
        if (context == null) return null

        // asJsonObject throws IllegalStateException when the element is not an object; only a null
        // element returns null here.
        val jsonObject = json?.asJsonObject ?: return null
        val type = parseSectionType(jsonObject, context) ?: return null
        // A section whose "items" field is absent or not an array is rejected as null, which lets
        // both parse paths call getAsJsonArray without a null check.
        if (jsonObject.get(KEY_ITEMS)?.isJsonArray != true) return null

        return parseMenuSection(jsonObject, type, context)
    }

    private fun parseSectionType(
        jsonObject: JsonObject,
        context: JsonDeserializationContext,
    ): MoreMenuSectionType? {
        val jsonElement = jsonObject.get(KEY_TYPE)
        // Gson's enum handling yields null for a value that matches no constant, and a missing
        // "type" also yields null; both cases are reported and the whole section is skipped.
        val result: MoreMenuSectionType? = context.deserialize(jsonElement, MoreMenuSectionType::class.java)
        if (result == null) {
            analyticsManager.get().reportJsonParseException("$TAG Unknown menu section type: `$jsonElement`")
        }
        return result
    }

    private fun parseMenuSection(jsonObject: JsonObject, type: MoreMenuSectionType, context: JsonDeserializationContext): MoreMenuSection {
        // The when is exhaustive over the enum, so adding a section type forces a new branch here.
        return when (type) {
            MoreMenuSectionType.MENU,
            MoreMenuSectionType.ESPOT -> parseMoreMenuSection(jsonObject, type, context)
            MoreMenuSectionType.TEXT -> parseTextSection(jsonObject, type, context)
        }
    }

    private fun parseMoreMenuSection(
        jsonObject: JsonObject,
        type: MoreMenuSectionType,
        context: JsonDeserializationContext,
    ): MoreMenu {
        return MoreMenu(
            title = parseTitle(jsonObject),
            type = type,
            clientSortEnabled = parseClientSortEnabled(jsonObject),
            menuItemList = getMoreMenuItemsList(jsonObject, context),
        )
    }

    private fun parseTextSection(
        jsonObject: JsonObject,
        type: MoreMenuSectionType,
        context: JsonDeserializationContext,
    ): MoreMenuTextSection {
        return MoreMenuTextSection(
            title = parseTitle(jsonObject),
            type = type,
            clientSortEnabled = parseClientSortEnabled(jsonObject),
            subSections = parseSubSections(jsonObject, context),
        )
    }

    private fun parseTitle(jsonObject: JsonObject): String {
        // A missing title becomes an empty string; a non-primitive title makes asString throw.
        return jsonObject[KEY_TITLE]?.asString.orEmpty()
    }

    private fun parseClientSortEnabled(jsonObject: JsonObject): Boolean {
        // Sorting defaults to enabled when the flag is absent.
        return jsonObject.get(KEY_CLIENT_SORT_ENABLED)?.asBoolean ?: true
    }

    /**
     * Each element becomes a subsection DTO, its inactive items are removed, and it is then mapped
     * to the model. toMenuItemList filters again, which has no further effect.
     */
    private fun parseSubSections(
        jsonObject: JsonObject,
        context: JsonDeserializationContext,
    ): List<MoreMenuSubsection> {
        return jsonObject.getAsJsonArray(KEY_ITEMS)
            .map { context.deserialize<MoreMenuSubsectionDto>(it, MoreMenuSubsectionDto::class.java) }
            .filterActiveItems()
            .map { it.toSubsection() }
    }

    private fun getMoreMenuItemsList(
        jsonObject: JsonObject,
        context: JsonDeserializationContext,
    ): List<MoreMenuItem> {
        return jsonObject.getAsJsonArray(KEY_ITEMS)
            .map { context.deserialize<MoreMenuItemDto>(it, MoreMenuItemDto::class.java) }
            .toMenuItemList()
    }

    /**
     * Only the items inside each subsection are filtered. For example, a subsection with items
     * [active, inactive, active] keeps two items, and a subsection whose items are all inactive
     * stays in the list with no items.
     */
    @JvmName("filterActiveItems")
    private fun List<MoreMenuSubsectionDto>.filterActiveItems(): List<MoreMenuSubsectionDto> {
        return map { subsectionDto ->
            subsectionDto.copy(
                items = subsectionDto.items.filterActive()
            )
        }
    }

    private fun List<MoreMenuItemDto>.filterActive(): List<MoreMenuItemDto> {
        return this.filter(MoreMenuItemDto::active)
    }

    private fun List<MoreMenuItemDto>.toMenuItemList(): List<MoreMenuItem> {
        return filterActive().map { it.toMenuItem() }
    }

    /**
     * Only targetUrl is transformed, through getCompleteURL; every other field is copied as is.
     */
    private fun MoreMenuItemDto.toMenuItem(): MoreMenuItem {
        return MoreMenuItem(
            title = title,
            targetUrl = baseUrlRepository.get().getCompleteURL(targetUrl),
            imageUrl = imageUrl,
            feature = feature,
            active = active,
            useNative = useNative,
            targetTab = targetTab,
            adaText = adaText,
        )
    }

    /**
     * A null description becomes an empty string and a null sort flag becomes true, matching the
     * section-level default.
     */
    private fun MoreMenuSubsectionDto.toSubsection(): MoreMenuSubsection {
        return MoreMenuSubsection(
            title = title,
            description = description.orEmpty(),
            clientSortEnabled = clientSortEnabled ?: true,
            items = items.toMenuItemList(),
        )
    }
}
