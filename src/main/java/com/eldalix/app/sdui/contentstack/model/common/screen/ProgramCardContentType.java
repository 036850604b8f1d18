/*
 * Stateless abstract branch of ScaffoldRepoContent that gives program-card subclasses one shared
 * supertype and adds no members.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class ProgramCardContentType extends ScaffoldRepoContent {
    public static final int $stable = 0;

    public ProgramCardContentType() {
        super(null);
    }
}
