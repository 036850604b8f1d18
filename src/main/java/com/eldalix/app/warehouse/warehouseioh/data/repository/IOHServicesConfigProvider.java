/*
 * Looks up service item configs, either one at a time by a placement key or all at once; both
 * results are nullable, so callers must handle missing configuration.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository;

import com.eldalix.app.warehouse.warehouseioh.data.model.IOHServiceItemConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IOHServicesConfigProvider {

    @Nullable
    public IOHServiceItemConfig getServiceConfig(@NotNull String placement);

    @Nullable
    List<IOHServiceItemConfig> getAllServiceConfigs();
}
