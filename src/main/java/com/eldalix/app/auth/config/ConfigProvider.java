/*
 * Generic source of one configuration object, null when absent, with reset.
 */
package com.eldalix.app.auth.config;

import org.jetbrains.annotations.Nullable;

public interface ConfigProvider<T> {
   void reset();

   @Nullable
   T getConfig();
}
