/*
 * Reads the bottom navigation tab list, stored in configuration as a JSON string, and delivers it
 * as a one-shot Flow. The singleton holds no state of its own, so each collection reads the key
 * and parses it again. A missing or malformed value becomes an empty list.
 */
package com.eldalix.app.bottomtabnavigation.data.repository

import com.eldalix.app.bottomtabnavigation.data.model.BottomTabNavigationItem
import com.eldalix.app.core.configuration.Configuration
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Singleton
class BottomTabNavigationRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json
) : BottomTabNavigationRepository {

    override fun getBottomTabNavigationItems(): Flow<List<BottomTabNavigationItem>> = flow {
        val itemsJson = configuration.getValue("bottom_nav_items", String::class.java)
        // A null configuration value skips parsing, and both null and a parse failure end in
        // emptyList, so each collection emits exactly one list.
        val items = itemsJson?.parseJson(json) ?: emptyList()
        emit(items)
    }

    // Malformed configuration yields an empty list instead of an error
    private fun String.parseJson(json: Json): List<BottomTabNavigationItem> {
        return try {
            json.decodeFromString(
                ListSerializer(
                    BottomTabNavigationItem.serializer()
                ),
                this
            )
        } catch (e: SerializationException) {
            // Only SerializationException is caught here; any other exception thrown while
            // decoding reaches the flow's collector.
            emptyList()
        }
    }
}
