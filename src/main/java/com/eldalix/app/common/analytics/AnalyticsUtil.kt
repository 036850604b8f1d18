/*
 * Helpers that choose an Adobe data stream id by region and format an event as a readable log
 * line.
 */
package com.eldalix.app.common.analytics

import android.content.Context
import com.eldalix.app.common.R
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsType

object AnalyticsUtil {
    const val COSTCO_HASH_ID = "costcoHashId"

    /**
     * Returns the Adobe data stream id for the given region, or an empty string for other regions.
     */
    fun getDataStreamId(context: Context, region: String) =
        when (region) {
            "CA" -> context.getString(R.string.adobe_data_stream_id_ca)
            "US", "PR" -> context.getString(R.string.adobe_data_stream_id_us)
            else -> ""
        }

    /**
     * For type T, name "tap" and data {a=1, b=2}, this gives "T: tap meta: \n\t[a: 1]\n\t[b: 2]".
     * Null data appends "null".
     */
    fun logAnalyticEvent(analyticsType: AnalyticsType, event: AnalyticsEvent) = StringBuilder()
        .append(analyticsType)
        .append(": ")
        .append(event.eventName)
        .append(" meta: ")
        .append(
            event.eventData?.map { (key, value) ->
                "[$key: $value]"
            }?.joinToString("\n\t", "\n\t")
        )
        .toString()
}
