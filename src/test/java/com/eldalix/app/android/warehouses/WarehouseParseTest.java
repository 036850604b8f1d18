package com.eldalix.app.android.warehouses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.parser.ParserHolder;

import org.junit.Test;

/** A locator warehouse parsed through its parse definition: the address object, the services, the region rule. */
public class WarehouseParseTest {

    @Test
    public void aLocatorWarehouseParsesItsAddressAndServices() {
        Warehouse warehouse = ParserHolder.parse(Warehouse.class, JSON.parseObject(
                "{\"warehouseId\":\"365\",\"name\":\"San Juan\",\"timeZone\":\"America/Puerto_Rico\","
                        + "\"address\":{\"line1\":\"1 Calle Uno\",\"city\":\"San Juan\",\"territory\":\"pr\","
                        + "\"countryName\":\"US\",\"latitude\":18.4,\"longitude\":-66.1},"
                        + "\"services\":[{\"code\":\"diesel\",\"name\":\"Diesel\"}]}"));

        assertEquals(365, warehouse.getNumber());
        assertEquals("1 Calle Uno", warehouse.getAddressLine1());
        assertEquals(18.4, warehouse.getPosition().latitude, 0.0);
        assertEquals(-66.1, warehouse.getPosition().longitude, 0.0);
        assertEquals("PR", warehouse.getAppRegion());
        assertTrue(warehouse.hasDiesel());
    }
}
