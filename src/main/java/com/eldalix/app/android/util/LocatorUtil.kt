package com.eldalix.app.android.util

import com.eldalix.app.android.data.appconfig.AppConfigManager

object LocatorUtil {

    /**
     * Builds request headers from the warehouse locator key argument, given as "key=value".
     * @param appConfig app configuration holding the key argument
     * @return key-value map, empty if there is no key argument
     */
    @JvmStatic
    fun getHeaders(appConfig: AppConfigManager): Map<String, String> {
        var keyArgumentFromWarehouseSalesLocatorApi =
            appConfig.keyArgumentFromWarehouseSalesLocatorApi
        if (keyArgumentFromWarehouseSalesLocatorApi.isNullOrEmpty()) {
            keyArgumentFromWarehouseSalesLocatorApi = appConfig.keyArgumentFromWarehouseSalesLocatorApi
        }
        return if (!keyArgumentFromWarehouseSalesLocatorApi.isEmpty()) {
            val headerMap: MutableMap<String, String> = HashMap()
            // split query
            val keyValuePair = keyArgumentFromWarehouseSalesLocatorApi.split("=".toRegex()).dropLastWhile { it.isEmpty() }
            // A malformed key argument leaves the map empty rather than failing.
            if (keyValuePair.size == 2) {
                headerMap[keyValuePair[0]] = keyValuePair[1]
            }
            headerMap
        } else {
            emptyMap()
        }
    }

    /**
     * check if we need to call warehouse locator Api
     * @return true when there is no key argument for the warehouse locator Api
     */
    @JvmStatic
    fun notCallingWarehouseLocatorAPI(appConfig: AppConfigManager): Boolean {
        // True for a null or empty key argument, the same case in which getHeaders returns no
        // headers.
        return appConfig.keyArgumentFromWarehouseSalesLocatorApi.isNullOrEmpty()
    }
}
