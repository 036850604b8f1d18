/*
 * Looks up the warehouse number saved for the user's region, parsing the stored JSON map of region
 * keys on each call and returning -1 when the key is absent.
 */
package com.eldalix.app.settings.util

import android.util.ArrayMap
import com.eldalix.app.common.util.locale.LocaleProvider
import com.eldalix.app.settings.SettingsPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RegionSelectionUtilImpl @Inject constructor(
    private val settingsPreferences: SettingsPreferences,
    private val gson: Gson,
    private val localeProvider: LocaleProvider
): RegionSelectionUtil {

    override fun getWareHouseNumber(): Int {
        return getSelectedWarehousesMap()[getKeyForRegion()] ?: -1
    }

    private fun getSelectedWarehousesMap() : Map<String, Int>{
        val json = settingsPreferences.selectedWarehousesJson

        // An empty stored string means nothing was saved, so the lookup falls to the -1 default.
        return if(json == "") {
            ArrayMap<String,Int>()
        } else {
            gson.fromJson<Map<String, Int>>(json, object : TypeToken<Map<String, Int>>() {}.type)
        }
    }

    private fun getKeyForRegion():String {
        return if(localeProvider.userRegionIsCA()){
            getKeyForCA(localeProvider.region)
        } else {
            localeProvider.region
        }
    }

    private fun getKeyForCA(region: String):String {
        // Joins region and province with a hyphen, so region CA with province ON gives the key
        // CA-ON.
        return "$region-${settingsPreferences.province}"
    }
}
