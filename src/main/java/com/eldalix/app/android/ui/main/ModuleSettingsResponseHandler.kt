/*
 * Applies fetched module settings. On success it picks the entries keyed product_tile and
 * add_to_list_popup and hands each to its string provider to load remote strings. Errors and
 * exceptions are only logged under the manager's tag, and loading is ignored.
 */
package com.eldalix.app.android.ui.main

import android.util.Log
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.modulesettings.ModuleSettingsResultsDto
import com.eldalix.app.sdui.util.AddToListPopupStringProvider
import com.eldalix.app.sdui.util.ProductTileStringProvider

class ModuleSettingsResponseHandler() {
    suspend operator fun invoke(response: Response<SdUiDto>) {
        when (response) {
            is Response.Success -> {
                // Success data must be a ModuleSettingsResultsDto; any other SdUiDto type makes
                // this cast throw.
                val moduleSettings = response.data as ModuleSettingsResultsDto
                // A null entries list loads nothing, and null items inside it fail the key match
                // through the safe call.
                moduleSettings.entries?.let { entries ->
                    // Find and load product_tile module settings
                    val productTileEntry = entries.find {
                        it?.developmentKey == "product_tile"
                    }
                    productTileEntry?.let {
                        ProductTileStringProvider.loadRemoteStrings(it)
                    }

                    // Find and load add_to_list_popup module settings
                    val addToListPopupEntry = entries.find {
                        it?.developmentKey == "add_to_list_popup"
                    }
                    addToListPopupEntry?.let {
                        AddToListPopupStringProvider.loadRemoteStrings(it)
                    }
                }
            }
            is Response.Error -> {
                Log.e(
                    SyncContentManagerImpl.TAG,
                    "Module settings fetch error: ${response.message ?: "Unknown error with code ${response.code}"}",
                )
            }
            is Response.Exception -> {
                Log.e(SyncContentManagerImpl.TAG, "Module settings fetch exception", response.e)
            }
            is Response.Loading -> {
                // Do nothing
            }
        }
    }
}
