package com.eldalix.app.android.warehouses;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

/**
 * Copies the locator's address keys into WarehouseAddress's fields. Missing strings stay null and
 * missing coordinates 0.
 */
public final class WarehouseAddress$ParseDefinition implements ParseHandler<WarehouseAddress> {

    @Override
    public final WarehouseAddress getInstance() {
        return new WarehouseAddress();
    }

    @Override
    public final void parse(WarehouseAddress object, Object data, Parser parser) {
        object.line1 = (java.lang.String) parser.getValue(data, "line1", null, false);
        object.line2 = (java.lang.String) parser.getValue(data, "line2", null, false);
        object.city = (java.lang.String) parser.getValue(data, "city", null, false);
        object.territory = (java.lang.String) parser.getValue(data, "territory", null, false);
        object.countryName = (java.lang.String) parser.getValue(data, "countryName", null, false);
        object.postalCode = (java.lang.String) parser.getValue(data, "postalCode", null, false);
        object.latitude = ((java.lang.Number) parser.getValue(data, "latitude", 0d, true)).doubleValue();
        object.longitude = ((java.lang.Number) parser.getValue(data, "longitude", 0d, true)).doubleValue();
    }
}
