package com.eldalix.app.shop.presentation.destination;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import com.eldalix.app.core.navigation.ScreenDestination;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton destination for the redesigned sub-department screen. Arguments and deep
 * links come from the ScreenDestination defaults.
 */
@StabilityInferred(parameters = 1)
public final class SubDepartmentRedesignScreenDestination implements ScreenDestination {
    public static final int $stable = 0;

    @NotNull
    public static final SubDepartmentRedesignScreenDestination INSTANCE = new SubDepartmentRedesignScreenDestination();

    private SubDepartmentRedesignScreenDestination() {
    }

    @NotNull
    @Override
    public List<NamedNavArgument> getArguments() {
        return ScreenDestination.super.getArguments();
    }

    @NotNull
    @Override
    public List<NavDeepLink> getDeepLinks() {
        return ScreenDestination.super.getDeepLinks();
    }

    @NotNull
    @Override
    public String getRoute() {
        // Must stay distinct from "SubDepartmentScreen" so both screens can live in one graph.
        return "SubDepartmentRedesignScreen";
    }
}
