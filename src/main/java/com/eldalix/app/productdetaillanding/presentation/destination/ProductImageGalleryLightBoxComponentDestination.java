/*
 * Singleton navigation destination for an image gallery light box whose route carries the index of
 * the image to open first. The route field holds the template used for registration, and
 * createRoute builds the matching concrete route for navigation.
 */
package com.eldalix.app.productdetaillanding.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ProductImageGalleryLightBoxComponentDestination implements ScreenDestination {

    public static final int $stable = 0;
    @NotNull
    public static final ProductImageGalleryLightBoxComponentDestination INSTANCE = new ProductImageGalleryLightBoxComponentDestination();
    @NotNull
    private static final String route = "ProductImageGalleryLightBoxComponent?initialImageIndex={initialImageIndex}";

    private ProductImageGalleryLightBoxComponentDestination() {
    }

    @NotNull
    public final String createRoute(int initialImageIndex) {
        // Concatenates the index onto the same prefix as route, so createRoute(3) yields
        // ProductImageGalleryLightBoxComponent?initialImageIndex=3. If the prefix in route
        // changes, this string must change with it. A negative index is passed through unchanged.
        return "ProductImageGalleryLightBoxComponent?initialImageIndex=" + initialImageIndex;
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
        return route;
    }
}
