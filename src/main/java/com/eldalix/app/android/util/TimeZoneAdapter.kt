/*
 * Serializes a TimeZone with Gson as its ID string and rebuilds it by looking that ID up; an ID
 * that TimeZone.getTimeZone does not recognize comes back as GMT.
 */
package com.eldalix.app.android.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.TimeZone

class TimeZoneAdapter : TypeAdapter<TimeZone>() {

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: TimeZone) {
        out.value(value.id)
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): TimeZone {
        return TimeZone.getTimeZone(`in`.nextString())
    }
}
