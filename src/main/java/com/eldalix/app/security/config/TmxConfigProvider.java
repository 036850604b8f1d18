/*
 * Supplies the ThreatMetrix configuration. The result may be null, so callers must handle its
 * absence.
 */
package com.eldalix.app.security.config;

import com.eldalix.app.security.data.model.ThreatMetrixConfig;

import org.jetbrains.annotations.Nullable;

public interface TmxConfigProvider {
    @Nullable
    ThreatMetrixConfig getTmxConfiguration();
}
