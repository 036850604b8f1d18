/*
 * Declares a blocking call that returns the excluded deeplink configuration as an
 * ExcludedRegionUrlDto, which its annotation marks as never null.
 */
package com.eldalix.app.notification.adobe.data.repository;

import com.eldalix.app.notification.adobe.data.model.ExcludedRegionUrlDto;

import org.jetbrains.annotations.NotNull;

public interface ExcludedRegionUrlRemoteRepository {
   @NotNull
   ExcludedRegionUrlDto fetchExcludedDeeplinkConfig();
}
