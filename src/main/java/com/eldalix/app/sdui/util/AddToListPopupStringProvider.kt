/*
 * Holds the add-to-list popup's text in a Compose snapshot map, keyed by the module-settings keys
 * declared here. loadRemoteStrings refills that map from a settings DTO. Because the map is
 * observable state, composables that read it recompose when a load replaces its contents. Before
 * the first load, every lookup finds nothing.
 */
package com.eldalix.app.sdui.util

import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.sdui.contentstack.model.modulesettings.ModuleSettingsEntriesDto

object AddToListPopupStringProvider {
    /**
     * Log tag for load failures; the success message logs under a different tag.
     */
    private const val PRODUCT_ADD_TO_LIST_POPUP_STRING_PROVIDER =
        "AddToListPopupStringProvider"

    //Module settings keys
    const val DEVELOPMENT_KEY_ADD_LIST_POPUP = "add_to_list_popup"

    const val CREATE_LIST_ERROR = "createwishlisterror"
    const val LIST_NAME = "listnamefieldlabel"
    const val SAVELIST_BUTTON_LABEL = "savetolistbuttonlabel"
    const val ITEM_ADDED_MESSAGE = "itemaddedmessage"
    const val ITEM_REMOVE_ERROR = "itemaddedmessage"
    const val ITEM_REMOVED_MESSAGE = "itemremovemessage"
    const val TRY_AGAIN_MESSAGE = "itemremovemessage"
    const val SAVELIST_NOT_LOADED = "getlistapierrormessage"
    const val SAVELIST_ERROR_LIST_FAILED = "errorsavelist"
    const val SAVELIST_SELLECT_ERROR = "selectalisterror"
    const val SAVE_TO_NEWLIST = "savetonewlist"
    const val LIST_NAME_REQUIRED_ERROR = "listnamerequirederrormessage"
    const val LIST_NAME_DUPLICATE_ERROR = "duplicatewishlisterror"
    const val CREATE_NEW_LIST = "newlistoption"

    val stringMapAddToListPopup: SnapshotStateMap<String, String> = mutableStateMapOf<String, String>()


    /**
     * Entries whose item, key or value is null are dropped; when a key repeats, toMap keeps its
     * last value.
     */
    fun loadRemoteStrings(settingsDto: ModuleSettingsEntriesDto) {
        val regionalContentMap = settingsDto.keyValue.orEmpty()
            .mapNotNull {
                val key = it?.key
                val value = it?.value
                if (key != null && value != null) key to value else null
            }
            .toMap()

        try {
            // Clearing first means keys absent from the new settings don't keep text from an
            // earlier load.
            stringMapAddToListPopup.clear()
            stringMapAddToListPopup.putAll(regionalContentMap)
            Log.d("StringsProvider", "AddToListPopup loaded---${stringMapAddToListPopup.size}")
        } catch (e: Exception) {
            Log.e(
                PRODUCT_ADD_TO_LIST_POPUP_STRING_PROVIDER,
                "Failed to load add to list popup strings: $e"
            )
        }
    }

}
