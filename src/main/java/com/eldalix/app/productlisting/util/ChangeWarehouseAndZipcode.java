package com.eldalix.app.productlisting.util;

import com.eldalix.app.common.util.OpenWarehouseAndZipcode;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * This interface contains the methods for changing the warehouse and zipcode and opening warehouse details
 */
public interface ChangeWarehouseAndZipcode {
    /**
     * Both change callbacks receive the same OpenWarehouseAndZipcode payload, so only the method
     * called tells a zipcode change from a warehouse change.
     */
    void openWarehouseDetail(@NotNull Map<String, String> queryMap);
    void onChangeZipcode(@NotNull OpenWarehouseAndZipcode openWarehouseAndZipcode);
    void onChangeWarehouse(@NotNull OpenWarehouseAndZipcode openWarehouseAndZipcode);
}
