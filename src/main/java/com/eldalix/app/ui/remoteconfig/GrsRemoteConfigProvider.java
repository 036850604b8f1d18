/*
 * Declares GRS switches as primitive booleans with no unset state. It also declares nullable lists
 * of valid warehouse and online price program types, and two non-null content reference strings,
 * one for CLP and one for PLP.
 */
package com.eldalix.app.ui.remoteconfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GrsRemoteConfigProvider {
    boolean isGRSCLPEnabled();

    boolean isGRSFlagOn();

    @Nullable
    List<String> getValidWarehousePriceProgramTypes();

    @Nullable
    List<String> getValidOnlinePriceProgramTypes();

    boolean isWarehousePriceOnlineEnabled();

    @NotNull
    String getCLPContentStackIncludeAllReference();

    @NotNull
    String getPLPContentStackIncludeAllReference();

    boolean isNewPriceFilterFacetEnabled();
}
