/*
 * Abstract ScaffoldRepoType subtype that cannot be instantiated directly; its constructor hands
 * null to the parent constructor.
 */
package com.eldalix.app.productlisting.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
        parameters = 1
)
public abstract class SplitScaffoldRepoType extends ScaffoldRepoType {
    public static final int $stable = 0;

    public SplitScaffoldRepoType() {
        super(null);
    }
}
