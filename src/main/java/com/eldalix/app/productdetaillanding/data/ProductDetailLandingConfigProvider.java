/*
 * Contract for a synchronous enabled check and a Flow<Boolean> of configuration updates;
 * ProductDetailPageLandingModule binds ProductDetailLandingConfigProviderImpl to it.
 */
package com.eldalix.app.productdetaillanding.data;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ProductDetailLandingConfigProvider {
    boolean isNativeProductDetailLandingEnabled();
    @NotNull
    Flow<Boolean> getConfigUpdatedFlow();
}
