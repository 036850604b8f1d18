/*
 * Declares shop helpers for department lists, their image URLs and featured services, URL
 * splitting and building, configuration, mega-menu headers and locale; the behavior lives in the
 * implementing class.
 */
package com.eldalix.app.shop.util

import android.content.Context
import com.eldalix.app.grs.model.Department
import com.eldalix.app.shop.data.model.ConfigUrlItem
import java.util.Locale

interface ShopFeatureUtil {
    /**
     * The defaults declared here, false for addQuery and selectAll, apply to every implementation,
     * because Kotlin overrides cannot redeclare them.
     */
    fun addImageUrlToDepartments(
        departments: List<Department>, addQuery: Boolean = false
    ): List<Department>

    fun getValidURL(url: String): String
    fun splitUrl(url: String): Pair<String, String>
    fun buildURL(url: String, resultQueryMap: Map<String, String>): String

    fun getAllDepartmentList(
        departmentList: List<Department>, selectAll: Boolean = false
    ): List<Department>

    fun getDefaultDepartmentList(context: Context, configFileName: String): String
    fun getLucidDepartmentObject(departmentName: String?): ConfigUrlItem

    fun getMegaMenuHeaders(
        username: String, password: String
    ): Map<String, String>

    fun sortedFeatureServices(departmentList: List<Department>, maxCount: Int): List<Department>
    fun filterFeatureServices(
        departmentList: List<Department>
    ): List<Department>
    fun getLocale(context: Context, currentCountryStoreLocaleName: String): Locale
}
