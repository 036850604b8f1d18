/*
 * Models shopping-context web actions as an interface. Its one shown variant, Dismiss, carries no
 * data and exists only as INSTANCE, because its constructor is private.
 */
package com.eldalix.app.android.domain.shoppingcontext.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface ShoppingContextWebAction {
    @StabilityInferred(parameters = 1)
    public static final class Dismiss implements ShoppingContextWebAction {

        public static final int $stable = 0;

        @NotNull
        public static final Dismiss INSTANCE = new Dismiss();

        private Dismiss() {
        }
    }
}
