/*
 * Converts a TimeZone to and from its ID string for a DBFlow column. Null maps to null in both
 * directions, and an unrecognised stored ID comes back as GMT, which is how TimeZone.getTimeZone
 * behaves.
 */
package com.eldalix.app.android.warehouses;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.TimeZone;

public class TimeZoneSerializer extends TypeConverter<String, TimeZone> {
    @Override
    public String getDBValue(final TimeZone model) {
        return model == null ? null : model.getID();
    }

    @Override
    public TimeZone getModelValue(final String data) {
        return data == null ? null : TimeZone.getTimeZone(data);
    }
}
