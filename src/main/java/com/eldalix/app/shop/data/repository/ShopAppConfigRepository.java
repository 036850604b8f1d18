/*
 * Declares a pair of methods that add and remove an observer, a Boolean Flow, and a nullable URL
 * string accessor.
 */
package com.eldalix.app.shop.data.repository;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShopAppConfigRepository {

    void addObserver();

    void removeObserver();

    @NotNull
    Flow<Boolean> doesRegionUpdatedOnRemoteConfig();

    @Nullable
    String getEcommUrlString();
}
