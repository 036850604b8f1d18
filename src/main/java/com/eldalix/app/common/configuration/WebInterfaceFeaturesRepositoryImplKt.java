/*
 * Holds WEB_INTERFACE_FEATURE_CONFIG as a compile-time constant string, so the compiler inlines it
 * wherever it is used.
 */
package com.eldalix.app.common.configuration;

import org.jetbrains.annotations.NotNull;

public final class WebInterfaceFeaturesRepositoryImplKt {
   @NotNull
   public static final String WEB_INTERFACE_FEATURE_CONFIG = "web_interface_features_config";
}
