/*
 * Turns a URL extension into a complete target URL; neither the argument nor the result may be
 * null.
 */
package com.eldalix.app.productlisting.util;

import org.jetbrains.annotations.NotNull;

public interface GrsBaseUrlInterface {
    @NotNull
    String getCompleteTargetURL(@NotNull String urlExtention);
}
