/*
 * Singleton navigation destination for the delivery ZIP code change screen. The private
 * constructor leaves INSTANCE as the only object, and the route is a fixed string with no
 * placeholders. The argument and deep link lists come from the ScreenDestination interface
 * defaults.
 */
package com.eldalix.app.productdetaillanding.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ChangeDeliveryZipCodeDestination implements ScreenDestination {

    public static final int $stable = 0;
    @NotNull
    public static final ChangeDeliveryZipCodeDestination INSTANCE = new ChangeDeliveryZipCodeDestination();

    private ChangeDeliveryZipCodeDestination() {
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
        // Fixed route with no query part, so navigating to it needs no values substituted.
        return "ChangeDeliveryZipCodeComponent";
    }
}
