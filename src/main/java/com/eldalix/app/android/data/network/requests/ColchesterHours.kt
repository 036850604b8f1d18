/*
 * Fetches one fixed JSON resource and turns its "hours" array into an HourSet for a single
 * warehouse. The parseResponseData override decodes the array into HourDto items with Gson,
 * converts each using the warehouse time zone and flags repeated titles.
 */
package com.eldalix.app.android.data.network.requests

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.eldalix.app.android.ui.warehouse.hours.HourSet
import com.eldalix.app.android.ui.warehouse.model.Hour
import com.eldalix.app.android.ui.warehouse.model.Warehouse
import com.eldalix.app.android.ui.warehouse.model.getJsonArrayFromNetworkResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ColchesterHours(
    private val mWarehouse: Warehouse,
    listener: Response.Listener<HourSet>?,
    errorListener: Response.ErrorListener?
) : LocatorBase<HourSet>(deriveUrl(), listener, errorListener) {

    companion object {
        private const val QUERY_COLCHESTER_HOURS =
            "https://mobilecontent.store.example/live/resource/gas-hours-314.json"

        /**
         * Lives in the companion because it is called inside the superclass constructor call,
         * where instance members cannot yet be used.
         */
        fun deriveUrl(): String {
            return QUERY_COLCHESTER_HOURS
        }
    }

    override fun parseResponseData(response: NetworkResponse, gson: Gson): HourSet {
        val dtoList: List<HourDto> =
            gson.fromJson(
                getJsonArrayFromNetworkResponse(response, "hours"),
                object : TypeToken<List<HourDto>>() {}.type
            )

        val hours = arrayListOf<Hour>()
        dtoList.forEachIndexed { index, hourDto ->
            val hour = hourDto.toHour(mWarehouse.timeZone)
            // Here limit equals index, which is the current size of hours, so every earlier entry
            // is searched. For titles A, B, A only the third entry is flagged. The first
            // occurrence is never flagged, and flagged entries are still added.
            if (checkExists(hour, hours, index)) hour.redundantEntry = true
            hours.add(hour)
        }

        return HourSet(hours)
    }

    // True if one of the first [limit] entries already has the same title
    private fun checkExists(hour: Hour, hours: List<Hour>, limit: Int): Boolean {
        return (0 until limit).any {
            hours[it].title == hour.title
        }
    }
}
