/*
 * Holds a region's code together with its display name.
 */
package com.eldalix.app.settings.viewmodel

data class RegionSettingItem(val code:String, val name:String)
