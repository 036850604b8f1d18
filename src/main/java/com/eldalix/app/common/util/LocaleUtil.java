package com.eldalix.app.common.util;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Every getter is marked NotNull, so implementations must always return a value and never null.
 */
public interface LocaleUtil {

    /**
     * get device's locale
     */
    @NotNull
    Locale getDeviceLocale();

    /**
     * get user's locale
     */
    @NotNull
    Locale getUserLocale();

    /**
     * get user's region
     */
    @NotNull
    String getRegion();

    /**
     * get user's website suffix
     */
    @NotNull
    String getUserWebsiteSuffix();

    /**
     * check if current region is US or PR
     */
    boolean currentRegionIsUSorPR();
}
