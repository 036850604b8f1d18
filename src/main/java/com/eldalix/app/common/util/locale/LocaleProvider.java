/*
 * Declares region lookups, the user's region checks, province descriptions by code, and two
 * setters that change locale state; getUserDisplayRegion and getProvinceLongDescription may return
 * null.
 */
package com.eldalix.app.common.util.locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocaleProvider {

    @NotNull
    String getRegion();

    @NotNull
    String getUserRegion();

    @Nullable
    String getUserDisplayRegion();

    boolean userRegionIsCA();

    boolean userRegionIsUS();

    boolean currentRegionIsUSorPR();

    @Nullable
    String getProvinceLongDescription(@NotNull String provinceCode);

    void updateLocaleAppState(@NotNull String language, @NotNull String region);

    void setUserRegion(@NotNull String region);
}
