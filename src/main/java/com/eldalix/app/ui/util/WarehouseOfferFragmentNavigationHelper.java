/*
 * Supplies the warehouse-offer fragment's tab as a non-null string.
 */
package com.eldalix.app.ui.util;

import org.jetbrains.annotations.NotNull;

public interface WarehouseOfferFragmentNavigationHelper {
    @NotNull
    String getWarehouseOfferFragmentTab();
}
