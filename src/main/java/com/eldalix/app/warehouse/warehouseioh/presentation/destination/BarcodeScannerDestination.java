package com.eldalix.app.warehouse.warehouseioh.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A stateless singleton for the barcode scanner screen. It keeps the interface's default arguments
 * and deep links.
 */
@StabilityInferred(parameters = 1)
public final class BarcodeScannerDestination implements ScreenDestination {
    public static final int $stable = 0;

    @NotNull
    public static final BarcodeScannerDestination INSTANCE = new BarcodeScannerDestination();

    private BarcodeScannerDestination() {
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
        // This text, space included, is the navigation route key. Navigation to this screen must
        // use exactly this string.
        return "Barcode Scanner";
    }
}
