/*
 * Holds one app-wide, observable map of product tile strings plus the keys used to read from it.
 * loadRemoteStrings replaces its contents from module settings. getStringMapProductTile hands out
 * the live map, so composables that read it see each reload.
 */
package com.eldalix.app.sdui.util

import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.sdui.contentstack.model.modulesettings.ModuleSettingsEntriesDto

object ProductTileStringProvider {
    private const val PRODUCT_TILE_STRINGS_PROVIDER = "ProductTileStringProvider"
    /**
     * A snapshot state map lets Compose readers recompose when the contents change.
     */
    private val stringMapProductTile: SnapshotStateMap<String, String> = mutableStateMapOf()
    const val DEVELOPMENT_KEY_PRODUCT_TILE: String = "product_tile"
    const val PRODUCT_NO_REVIEW: String = "noreviews"
    const val PRODUCT_NO_REVIEW_BE_FIRST: String = "noreviewsbefirst"
    const val MEMBER_REVIEW_BE_FIRST: String = "nomemberreviewsbefirst"
    const val ADD_TO_CART: String = "addbuttonlabel"
    const val ADD_TO_CART_SUCCESS_MESSAGE: String = "addtocartsuccessmessage"
    const val SIGN_IN_FOR_DETAILS: String = "signinbuttonlabel"
    const val SELECT_OPTIONS: String = "selectoptionsbuttonlabel"
    const val SEE_DETAILS: String = "seedetailsbuttonlabel"
    const val ONLINE_PRICE_TOOL_TIP_TEXT: String = "onlinepricetooltiptext"
    const val WAREHOUSE_PRICE_TOOL_TIP_TEXT: String = "warehousepricetooltiptext"


    fun getStringMapProductTile(): SnapshotStateMap<String, String> {
        return stringMapProductTile
    }

    fun loadRemoteStrings(settingsDto: ModuleSettingsEntriesDto) {
        // Drops null items and entries with a null key or value. For duplicate keys, toMap keeps
        // the last value.
        val remoteStrings = settingsDto.keyValue.orEmpty().mapNotNull { item ->
            val key = item?.key
            val value = item?.value
            if (key != null && value != null) key to value else null
        }.toMap()

        try {
            stringMapProductTile.apply {
                // Clearing first removes keys that are absent from the new settings, and an empty
                // settings list leaves the map empty.
                clear()
                putAll(remoteStrings)
            }
            Log.d("StringsProvider", "product tile strings loaded---${stringMapProductTile.size}")
        } catch (e: Exception) {
            Log.e(PRODUCT_TILE_STRINGS_PROVIDER, "Failed to load product tile strings: $e")
        }
    }
}
