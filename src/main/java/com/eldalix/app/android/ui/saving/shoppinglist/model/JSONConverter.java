package com.eldalix.app.android.ui.saving.shoppinglist.model;

import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores a JSONObject as its text in the database. Null maps to null in both directions.
 */
public class JSONConverter extends TypeConverter<String, JSONObject> {
    @Override
    public String getDBValue(JSONObject model) {
        return model != null ? model.toString() : null;
    }

    @Override
    public JSONObject getModelValue(String data) {
        if (data == null) {
            return null;
        }
        // Stored text that fails to parse is logged and read back as null. Callers cannot tell it
        // apart from a missing value.
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            Logger.e(JSONConverter.class.getSimpleName(), "Error retrieving json from DB: ", e);
            return null;
        }
    }
}
