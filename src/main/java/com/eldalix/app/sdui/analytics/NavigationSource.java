/*
 * Records where a navigation began using a closed set of five singleton types. Callers compare
 * against each INSTANCE, by identity or with instanceof, rather than parsing strings. Each nested
 * class is final and has a private constructor, which keeps its INSTANCE the only object of that
 * type.
 */
package com.eldalix.app.sdui.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface NavigationSource {
    /**
     * StabilityInferred and the $stable field are Compose stability metadata, and each of the five
     * sources carries the same pair. A new source should copy this shape.
     */
    @StabilityInferred(parameters = 1)
    final class isCLP implements NavigationSource {
        public static final int $stable = 0;
        @NotNull
        public static final NavigationSource.isCLP INSTANCE = new NavigationSource.isCLP();

        /**
         * The constructor is private so that no second object can exist and identity checks on
         * INSTANCE stay valid.
         */
        private isCLP() {}
    }

    @StabilityInferred(parameters = 1)
    final class isNAH implements NavigationSource {
        public static final int $stable = 0;
        @NotNull
        public static final NavigationSource.isNAH INSTANCE = new NavigationSource.isNAH();

        private isNAH() {}
    }

    @StabilityInferred(parameters = 1)
    final class isPDP implements NavigationSource {
        public static final int $stable = 0;
        @NotNull
        public static final NavigationSource.isPDP INSTANCE = new NavigationSource.isPDP();

        private isPDP() {}
    }

    @StabilityInferred(parameters = 1)
    final class isPLP implements NavigationSource {
        public static final int $stable = 0;
        @NotNull
        public static final NavigationSource.isPLP INSTANCE = new NavigationSource.isPLP();

        private isPLP() {}
    }

    @StabilityInferred(parameters = 1)
    final class isShop implements NavigationSource {
        public static final int $stable = 0;
        @NotNull
        public static final NavigationSource.isShop INSTANCE = new NavigationSource.isShop();

        private isShop() {}
    }
}
