/*
 * DBFlow converter that stores a TimeZone as its ID string and rebuilds it with
 * TimeZone.getTimeZone; null passes through unchanged both ways. An unrecognised stored ID comes
 * back as GMT.
 */
package com.eldalix.app.android.ui.warehouse;

import com.raizlabs.android.dbflow.annotation.TypeConverter;

import java.util.TimeZone;

@TypeConverter
public class TimeZoneSerializer extends com.raizlabs.android.dbflow.converter.TypeConverter<String, TimeZone> {

    @Override
    public String getDBValue(final TimeZone model) {
        if (model == null) {
            return null;
        }
        return model.getID();
    }

    @Override
    public TimeZone getModelValue(final String data) {
        if (data == null) {
            return null;
        }
        return TimeZone.getTimeZone(data);
    }

}
