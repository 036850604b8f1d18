/*
 * A callback that receives one savings-offer value as a non-null string.
 */
package com.eldalix.app.ui.util;

import org.jetbrains.annotations.NotNull;

public interface SavingsOfferValuesListener {
    void setSavingsOfferValues(@NotNull String value);
}
