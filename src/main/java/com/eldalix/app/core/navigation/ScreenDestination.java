package com.eldalix.app.core.navigation;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Run-time representation of a screen's navigation data.
 */
public interface ScreenDestination {
    /**
     * Screen's route
     *
     * @return Screen's route
     */
    @NotNull
    String getRoute();

    /**
     * List of arguments for this route.
     *
     * @return List of arguments for this route.
     */
    @NotNull
    default List<NamedNavArgument> getArguments() {
        // Routes without arguments need not override this; the default is an empty list, never
        // null.
        return CollectionsKt.emptyList();
    }

    /**
     * List of Deep Links for this route.
     *
     * @return List of Deep Links for this route.
     */
    @NotNull
    default List<NavDeepLink> getDeepLinks() {
        // With no override there are no deep links; an empty list is returned rather than null.
        return CollectionsKt.emptyList();
    }
}
