/*
 * Pairs a brand label with its price, both kept as the strings given to the constructor and only
 * read back afterwards.
 */
package com.eldalix.app.android.ui.warehouse.gas.model;

public class Gas {
    private String gasBrand;
    private String gasPrice;

    public Gas(String gasBrand, String gasPrice) {
        this.gasBrand = gasBrand;
        this.gasPrice = gasPrice;
    }

    public String getGasBrand() {
        return gasBrand;
    }

    public String getGasPrice() {
        return gasPrice;
    }


}
