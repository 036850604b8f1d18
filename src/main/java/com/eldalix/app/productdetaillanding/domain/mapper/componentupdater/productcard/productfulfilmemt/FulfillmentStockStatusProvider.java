/*
 * Declares the read-only stock and delivery status that a product card's fulfilment section reads;
 * only the buy flag is guaranteed non-null, so callers must handle null on every other getter.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfulfilmemt;

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Address;

import org.jetbrains.annotations.Nullable;

public interface FulfillmentStockStatusProvider {
    @Nullable String getMessageType();
    @Nullable String getStatus();
    @Nullable String getType();
    @Nullable String getDeliveryMessage();
    @Nullable String getEstimatedDate();
    @Nullable Boolean isNetworkError();
    boolean isAvailableToBuy();
    /**
     * Implementers that don't override this report no address.
     */
    @Nullable default Address address() {
        return null;
    }

    final class DefaultImpls {}
}
