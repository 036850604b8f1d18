/*
 * Groups GRS switches with string settings: search provider names, page and app-view names, a
 * nullable service-config entry id, and a non-null list of ids blocked from add-to-cart.
 */
package com.eldalix.app.ui.featureflag;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GrsFeatureFlag {
	public boolean isNewPriceFilterFacetEnabled();

	public boolean isWarehousePriceOnlineEnabled();

	public boolean isGRSFlagOn();

	public boolean isGRSCLPEnabled();

	@NotNull
	List<String> getBlockedAddToCartIds();

	@NotNull
	public String getSearchProvider();

	@NotNull
	public String getSearchProviderForClp();

	@Nullable
	public String getServiceConfigContentStackEntryId();

	@NotNull
	public String getZeroSearchPageAppViewName();

	@NotNull
	public String getContentStackSearchPageName();
}
