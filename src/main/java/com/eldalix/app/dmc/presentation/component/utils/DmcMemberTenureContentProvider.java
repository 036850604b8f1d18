/*
 * Defines how member tenure content is supplied: the content model is never null, but the color
 * configuration may be, so callers must handle its absence.
 */
package com.eldalix.app.dmc.presentation.component.utils;

import com.eldalix.app.dmc.model.MemberTenureContentModel;
import com.eldalix.app.dmc.model.dmcvalidationconfig.DmcMemberTenureColorConfigData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DmcMemberTenureContentProvider {
    @NotNull
    MemberTenureContentModel getMemberTenureContent();

    @Nullable
    DmcMemberTenureColorConfigData fetchDmcMemberTenureColorConfig();
}
