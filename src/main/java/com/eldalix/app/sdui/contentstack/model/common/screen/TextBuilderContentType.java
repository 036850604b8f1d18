/*
 * Abstract content type under ScaffoldRepoContent; constructing any subclass passes null to the
 * ScaffoldRepoContent constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class TextBuilderContentType extends ScaffoldRepoContent {
    public static final int $stable = 0;

    public TextBuilderContentType() {
        super(null);
    }
}
