/*
 * Extension helpers for lists of Georegion: one joins each region's warehouse number and type
 * value into one string, and the other logs the list's size and every region through LogFile.
 */
@file:JvmName("GeoregionKt")

package com.eldalix.app.geofence.data.model

import android.content.Context
import com.eldalix.app.util.logfile.LogFile

/**
 * Two regions give "[A:x],[B:y]", and an empty list gives an empty string.
 */
fun List<Georegion>.getMonitoredGeoregions() =
    joinToString(separator = ",") { georegion -> "[${georegion.warehouseNumber}:${georegion.type.value}]" }

fun List<Georegion>.print(context: Context, TAG: String) {
    LogFile.d(context, "\r\n\r\n")
    LogFile.d(context, "$TAG : List<Georegion>.print)+ size = ${this.size}")
    this.forEach { georegion ->
        LogFile.d(context, "$TAG : List<Georegion>.print : georegion = $georegion")
    }
    LogFile.d(context, "$TAG : List<Georegion>.print)- \r\n\r\n")
}
