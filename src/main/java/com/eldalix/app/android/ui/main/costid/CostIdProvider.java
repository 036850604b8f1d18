/*
 * Declares the contract for a cost-id value: read it as a query or versioned string, store a new
 * value, and apply it to a deeplink Uri, returning a non-null string.
 */
package com.eldalix.app.android.ui.main.costid;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface CostIdProvider {

    @NotNull
    public String getCompletedCostIdQuery();

    @NotNull
    public String getVersionedCostIdValue();

    public void setCostIdValue(@NotNull String costIdVisitorQueryParameterValue);

    @NotNull
    public String applyCostIdInDeeplink(@NotNull Uri deeplinkUrl);
}
