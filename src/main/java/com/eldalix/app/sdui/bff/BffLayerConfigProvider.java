/*
 * Supplies the BFF environment base URL and a flag for whether requests carry the secondary
 * parameter.
 */
package com.eldalix.app.sdui.bff;

import org.jetbrains.annotations.NotNull;

public interface BffLayerConfigProvider {
    @NotNull
    String getBffEnvironmentUrl();
    boolean shouldSendSecondaryParamToBff();
}
