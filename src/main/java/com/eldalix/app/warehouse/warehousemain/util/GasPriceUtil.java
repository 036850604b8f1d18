/*
 * Contract for formatting a gas price string for the locale, taking an optional divideBy string,
 * with null as a possible result.
 */
package com.eldalix.app.warehouse.warehousemain.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GasPriceUtil {
    @Nullable
    String formatPriceByLocal(@NotNull String gasPrice, @Nullable String divideBy);
}
