/*
 * Exposes remote configuration for warehouse inventory and for the cake, cookie and order tools
 * next to it. Every plain getter is nullable except getBarcodeErrorMessageTimeLimit and
 * getConfigUpdatedFlow, so callers must handle missing configuration. The two host lookups are
 * suspend functions keyed by a nullable warehouse number. getConfigUpdatedFlow is a non-null Flow
 * of Boolean that callers can collect alongside the getters.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository;

import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderConfiguration;
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderUIConfigResponse;
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderUIConfigResponse;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHHidePriceList;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHPDPImageDisclaimerMessage;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHShowroomLocationsDto;
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig;
import com.eldalix.app.warehouse.warehouseioh.data.model.contentstack.WhseToolsCSConfigResponse;
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocationModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IOHConfigProvider {

    @Nullable
    Integer getSavingLimit();

    @Nullable
    String getWhiteList();

    @Nullable
    IOHShowroomLocationsDto getShowroomWarehouseList();

    @Nullable
    CakeOrderConfiguration getCakeOrderConfig();

    @Nullable
    String getOrderCakeUrl();

    @Nullable
    String getOrderCakeUrlExt();

    @Nullable
    String getOrderCalendarUrl();

    @Nullable
    String getOrderCalendarUrlExt();

    @Nullable
    String getOrderClientIdentifier();

    @Nullable
    String getWhmod();

    @Nullable
    String getSearchByItemUrl();

    @Nullable
    String getSearchByNearbyUrl();

    @Nullable
    String getSortField();

    @Nullable
    String getSortDirection();

    /**
     * Returns a String, not an Integer like getSavingLimit, so callers must parse it before any
     * numeric use.
     */
    @Nullable
    String getMaxWhCount();

    @Nullable
    Integer getSavingsCompanyNumber();

    @Nullable
    List<String> getSavingsInventoryStatues();

    /**
     * Suspend lookup: the warehouse number may be null, and the host string comes back through the
     * continuation instead of a direct return value.
     */
    Object getCakeOrderHost(@Nullable String warehouseNumber,
                            @NotNull Continuation<? super String> $completion);

    @Nullable
    Integer getRelevance();

    @Nullable
    String getSavingByWarehouseUrl();

    /**
     * Same suspend shape as getCakeOrderHost; the BFFIOHRepository fetches take a host argument,
     * so callers can obtain one here first.
     */
    Object getBffIOHHost(@Nullable String warehouseNumber, @NotNull Continuation<? super String> $completion);

    @Nullable
    IOHTextContentConfig getTextContent();

    @Nullable
    IOHHidePriceList getIOHHidePriceList();

    /**
     * A primitive long, so a value is always returned, unlike the nullable getters around it.
     */
    long getBarcodeErrorMessageTimeLimit();

    @Nullable
    IOHPDPImageDisclaimerMessage getImageDisclaimer();

    /**
     * The only Flow on this interface and guaranteed non-null, so callers can collect it without a
     * null check.
     */
    @NotNull
    Flow<Boolean> getConfigUpdatedFlow();

    @Nullable
    Integer getMaxIOHTextSearchLength();

    @Nullable
    String getSelectedBusinessCenterText();

    @Nullable
    String getSelectedHomeWarehouseText();

    @Nullable
    Integer getCacheDuration();

    @Nullable
    CookieOrderUIConfigResponse getCookieOrderUiConfig();

    @Nullable
    CakeOrderUIConfigResponse getCakeOrderUiConfiguration();

    @Nullable
    String getWarehouseOrderCalendarUrl();

    @Nullable
    String getWarehouseOrderSubmitUrl();

    @Nullable
    WarehouseOrderLocationModel getWarehouseOrderLocation();

    @Nullable WhseToolsCSConfigResponse getWhseToolsCSConfiguration();

    @Nullable List<String> getFsaTermsSearch();
}
