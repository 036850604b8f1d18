/*
 * Parse handler that creates Warehouse instances and fills in the name, address, phone, region
 * code and opening date straight from their JSON keys. Missing keys leave those fields null. It
 * then passes the same JSON and parser to Warehouse.parse, which fills the number, time zone,
 * hours, services and holidays.
 */
package com.eldalix.app.android.warehouses;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;
import com.raizlabs.android.parser.ParserHolder;

public final class Warehouse$ParseDefinition implements ParseHandler<Warehouse> {

    /**
     * @see com.raizlabs.android.parser.ParseHandler#getInstance()
     */
    @Override
    public final Warehouse getInstance() {
        return new Warehouse();
    }

    /**
     * @see com.raizlabs.android.parser.ParseHandler#parse(Object, Object, Parser)
     */
    @Override
    public final void parse(Warehouse model, Object json, Parser parser) {
        model.name = (String) parser.getValue(json, Warehouse.Keys.NAME, null, false);
        // The nested address value goes to whichever parse handler is registered for
        // WarehouseAddress.
        model.mWarehouseAddress = ParserHolder.parse(WarehouseAddress.class,
                parser.getValue(json, Warehouse.Keys.ADDRESS, null, false));
        model.phone = (String) parser.getValue(json, Warehouse.Keys.PHONE, null, false);
        model.regionCode = (String) parser.getValue(json, Warehouse.Keys.REGION_CODE, null, false);
        model.openingDate = (String) parser.getValue(json, Warehouse.Keys.OPENING_DATE, null, false);
        model.parse(json, parser);
    }
}
