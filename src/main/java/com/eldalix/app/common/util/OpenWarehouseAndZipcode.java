/*
 * Declares two actions that open the zipcode-change and warehouse-change screens.
 */
package com.eldalix.app.common.util;

public interface OpenWarehouseAndZipcode {
    void openZipcodeChangeScreen();
    void openWarehouseChangeScreen();
}
