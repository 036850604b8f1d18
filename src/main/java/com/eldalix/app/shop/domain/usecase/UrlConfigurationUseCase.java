/*
 * Contract returning URL configuration as a Flow of ConfigUrlItem; GetUrlConfigurationUseCase
 * implements it.
 */
package com.eldalix.app.shop.domain.usecase;

import com.eldalix.app.shop.data.model.ConfigUrlItem;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface UrlConfigurationUseCase {
    @NotNull
    Flow<ConfigUrlItem> getUrlConfiguration();
}
