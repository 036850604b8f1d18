/*
 * Loads the pill bar menu from a configuration value that holds JSON. It decodes the array stored
 * under the "pill-bar-menu" field into PillBarItem objects, keeps only the active items and emits
 * at most nine of them. The returned flow is cold and emits one list per collection, reading the
 * configuration again each time it is collected.
 */
package com.eldalix.app.topbar.pillbar.data.repository

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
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

    override fun getPillBarData(): Flow<List<PillBarItem>> = flow {
        val pillBarItems = ArrayList<PillBarItem>()

        var payload: String? = null

        payload = configuration.getValue(KEY_FIREBASE_PILL_BAR_MENU, String::class.java)
        payload?.let { payloadString ->
            when (payloadString.contains(KEY_PILL_BAR_MENU)) {
                true -> {
                    // The text check above only decides whether to parse. Invalid JSON or a root
                    // that is not an object makes these calls throw, and the error reaches whoever
                    // collects the flow.
                    val jsonElementPillBarMenu = json.parseToJsonElement(payloadString).jsonObject[KEY_PILL_BAR_MENU]
                    jsonElementPillBarMenu?.let {
                        pillBarItems.addAll(
                            json.decodeFromJsonElement<List<PillBarItem>>(it)
                        )
                    }
                }
                false -> Unit
            }
        }

        val convertedPillBarItems = ArrayList<PillBarItem>()
        pillBarItems.forEach {
            if (it.active) convertedPillBarItems.add(it)
        }
        // return at most 9 pills
        if (convertedPillBarItems.size > MAX_NUMBER_OF_PILLS) {
            // With twelve active items, indices 0 to 8 are emitted and the last three are dropped.
            // subList returns a view over the list, not a copy.
            emit(convertedPillBarItems.subList(0, MAX_NUMBER_OF_PILLS))
        } else {
            emit(convertedPillBarItems)
        }
    }

}
