/*
 * Exposes one nullable getter for request data, so callers must handle an absent value.
 */
package com.eldalix.app.productdetaillanding.config;

import com.eldalix.app.ui.remoteconfig.model.CriteoRequestData;

import org.jetbrains.annotations.Nullable;

public interface PDPConfigProvider {
  @Nullable
  CriteoRequestData getCriteoRequestData();
}
