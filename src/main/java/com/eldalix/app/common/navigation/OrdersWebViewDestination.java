/*
 * Fixed screen destination whose route is the string "OrdersWebViewDestination". The private
 * constructor leaves INSTANCE as the one object, and getRoute returns the same constant on every
 * call.
 */
package com.eldalix.app.common.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.core.navigation.ScreenDestination;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OrdersWebViewDestination implements ScreenDestination {
    public static final int $stable = 0;

@NotNull
public static final OrdersWebViewDestination INSTANCE = new OrdersWebViewDestination();

@NotNull
private static final String BASE = "OrdersWebViewDestination";

    private OrdersWebViewDestination() {
    }

    @NotNull
    public String getRoute() {
        return BASE;
    }
}
