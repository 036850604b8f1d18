/*
 * Declares the conversions from data-layer more-menu models to UI section models. The two
 * toUiSection overloads are chosen by the argument's static type, and subsections use a separately
 * named method.
 */
package com.eldalix.app.android.ui.menu.moremenu.model;

import com.eldalix.app.android.data.moremenu.model.MoreMenu;
import com.eldalix.app.android.data.moremenu.model.MoreMenuSubsection;
import com.eldalix.app.android.data.moremenu.model.MoreMenuTextSection;

import org.jetbrains.annotations.NotNull;

public interface UiMoreMenuMapper {
    @NotNull
    UiMoreMenuSection toUiSection(@NotNull MoreMenu data);

    @NotNull
    UiMoreMenuTextSection toUiSection(@NotNull MoreMenuTextSection data);

    @NotNull
    UiMoreMenuTextSubSection toUiSubsection(@NotNull MoreMenuSubsection data);
}
