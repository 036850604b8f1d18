/*
 * Reads a JSON string from configuration under pill_bar_menu_v2, decodes the array under its
 * pill-bar-menu field into PillBarItem objects, keeps only active items and emits at most nine as
 * one list. Being a cold flow, every collection repeats the lookup and parse.
 */
package com.eldalix.app.navheader.pillbar.data.repository

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.navheader.pillbar.data.model.PillBarItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

@Singleton
class PillBarRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json
) : PillBarRepository {

    companion object {
        private const val KEY_FIREBASE_PILL_BAR_MENU = "pill_bar_menu_v2"
        private const val KEY_PILL_BAR_MENU = "pill-bar-menu"
        private const val MAX_NUMBER_OF_PILLS = 9
    }

    override fun getPillBarData(): Flow<List<PillBarItem>> {
        return flow {
            var pillBarItems: MutableList<PillBarItem> = mutableListOf()
            // A null value or a string without the field name skips parsing and leaves the list
            // empty, while malformed JSON or a non-object root throws inside the flow.
            configuration.getValue(KEY_FIREBASE_PILL_BAR_MENU, String::class.java)?.let { response ->
                if (response.contains(KEY_PILL_BAR_MENU)) {
                    val root = json.parseToJsonElement(response).jsonObject
                    root[KEY_PILL_BAR_MENU]?.let { jsonElement ->
                        pillBarItems.addAll(json.decodeFromJsonElement(jsonElement))
                    }
                }
            }
            pillBarItems = pillBarItems.filter { item -> item.active }.toMutableList()
            // Inactive items are dropped before the cap, so with 12 items of which 10 are active,
            // the first 9 active ones in config order are emitted.
            if (pillBarItems.size > MAX_NUMBER_OF_PILLS) {
                emit(pillBarItems.subList(0, MAX_NUMBER_OF_PILLS))
            } else {
                emit(pillBarItems)
            }
        }
    }
}
