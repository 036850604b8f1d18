/*
 * Exposes the warehouse order screen's configurable text and buttons. Each getter may return null,
 * so callers must handle a missing value.
 */
package com.eldalix.app.warehouse.warehousetools.data.repository;

import com.eldalix.app.warehouse.warehouseioh.data.model.WarehouseOrderButtonConfig;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface WarehouseOrderConfigProvider {

    @Nullable
    List<WarehouseOrderButtonConfig> getWarehouseOrderButtonList();

    @Nullable
    String getWarehouseOrderTitle();

    @Nullable
    String getPickUpDateDisclaimer();

    @Nullable
    String getPhoneConsentDisclaimerMessage();
}
