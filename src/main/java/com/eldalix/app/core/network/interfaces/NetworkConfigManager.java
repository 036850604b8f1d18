/*
 * Contract that supplies the network configuration, which is never null; failure is reported by
 * throwing NetworkException rather than by returning null.
 */
package com.eldalix.app.core.network.interfaces;

import com.eldalix.app.core.network.configuration.NetworkConfigInfo;
import com.eldalix.app.core.network.error.NetworkException;

import org.jetbrains.annotations.NotNull;

public interface NetworkConfigManager {
    @NotNull
    NetworkConfigInfo getNetworkConfigInfo() throws NetworkException;
}
