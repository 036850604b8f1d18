/*
 * Abstract scaffold repo type that passes null to its ScaffoldRepoType superclass constructor.
 */
package com.eldalix.app.nativesearch.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class StripScaffoldRepoType extends ScaffoldRepoType {
  public static final int $stable = 0;

  public StripScaffoldRepoType() {
    super(null);
  }
}
