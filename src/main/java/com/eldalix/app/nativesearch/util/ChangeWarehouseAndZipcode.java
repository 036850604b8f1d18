/*
 * Contract for handling a deep link's string key/value pairs to open a warehouse detail, and for
 * starting a warehouse or zipcode change with a listener.
 */
package com.eldalix.app.nativesearch.util;

import com.eldalix.app.common.util.OpenWarehouseAndZipcode;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ChangeWarehouseAndZipcode {
    void openWarehouseDetail(@NotNull Map<String, String> deepLinkValues);

    void onChangeWarehouse(@NotNull OpenWarehouseAndZipcode listener);

    void onChangeZipcode(@NotNull OpenWarehouseAndZipcode listener);
}
