package com.raizlabs.android.dbflow.config;

import com.eldalix.app.android.ui.saving.shoppinglist.model.JSONConverter;
import com.eldalix.app.android.ui.warehouse.TimeZoneSerializer;

import org.json.JSONObject;

import java.util.TimeZone;

/**
 * The app's databases and type converters, which FlowManager.init loads by this name: the
 * converters first (the table adapters look theirs up when built), then the ShoppingList database.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        typeConverters.put(JSONObject.class, new JSONConverter());
        typeConverters.put(TimeZone.class, new TimeZoneSerializer());
        new ShoppingListDatabaseShoppingList$Database(this);
    }
}
