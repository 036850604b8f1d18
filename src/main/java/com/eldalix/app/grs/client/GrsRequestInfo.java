package com.eldalix.app.grs.client;

import com.eldalix.app.core.model.network.UserInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Request parameters for GRS calls. Only getSortBy and getFilter are non-null. Every other value,
 * including the paging numbers, may be null and must be checked by callers.
 */
public interface GrsRequestInfo {
    @Nullable
    String getQuery();

    @Nullable
    Boolean isPersonalizationEnabled();

    @Nullable
    List<String> getCategoryHierarchy();

    @Nullable
    String getShipToPostal();

    @Nullable
    String getShipToState();

    @Nullable
    String getVisitorId();

    @Nullable
    UserInfo getUserInfo();

    @Nullable
    String getWarehouseId();

    @NotNull
    String getSortBy();

    @Nullable
    String getMdoLocationId();

    @Nullable
    Integer getOffset();

    @Nullable
    List<String> getDeliveryLocations();

    @Nullable
    List<String> getPageCategories();

    @NotNull
    List<String> getFilter();

    @Nullable
    String getSearchMode();

    @Nullable
    Integer getPageSize();

    @Nullable
    Integer getCurrentPageNumber();
}
