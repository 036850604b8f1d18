/*
 * Singleton navigation destination for the product detail landing screen. The private constructor
 * leaves INSTANCE as the sole object, getRoute returns a constant, and arguments and deep links
 * come from the ScreenDestination defaults.
 */
package com.eldalix.app.productdetaillanding.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ProductDetailLandingDestination implements ScreenDestination {

    /**
     * Zero records that the class is stable for Compose, since it holds no mutable state.
     */
    public static final int $stable = 0;
    @NotNull
    public static final ProductDetailLandingDestination INSTANCE = new ProductDetailLandingDestination();

    private ProductDetailLandingDestination() {
    }

    @Override
    @NotNull
    public List<NamedNavArgument> getArguments() {
        return ScreenDestination.super.getArguments();
    }

    @Override
    @NotNull
    public List<NavDeepLink> getDeepLinks() {
        return ScreenDestination.super.getDeepLinks();
    }

    @Override
    @NotNull
    public String getRoute() {
        return "ProductDetailLandingComponent";
    }
}
