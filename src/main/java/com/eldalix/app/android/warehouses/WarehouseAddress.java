package com.eldalix.app.android.warehouses;

import java.io.Serializable;

/**
 * The address of a {@link Warehouse}, as the locator's "address" object gives it (line1, line2, city,
 * territory, countryName, postalCode, latitude, longitude). Filled by WarehouseAddress$ParseDefinition;
 * serializable because the warehouse that holds it is.
 */
public class WarehouseAddress implements Serializable {

    String line1;

    String line2;

    String city;

    String territory;

    String countryName;

    String postalCode;

    double latitude;

    double longitude;

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getCity() {
        return city;
    }

    public String getTerritory() {
        return territory;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(final String countryName) {
        this.countryName = countryName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
