/*
 * Injectable implementation of the page-name provider that supplies no page name, so getPageName
 * always returns null.
 */
package com.eldalix.app.contentstack;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class CsHomeAppViewNameProviderImpl implements CsHomeAppViewNameProvider{
    @Inject
    public CsHomeAppViewNameProviderImpl() {
        // inject
    }

    @Nullable
    @Override
    public String getPageName() {
        // Callers must handle this null, which the Nullable contract permits.
        return null;
    }
}
