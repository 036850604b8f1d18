/*
 * Wires the more-menu layer for the application component: the repository, parser and UI mapper
 * interfaces each map to one implementation class. Every binding is unscoped, so instance lifetime
 * follows the implementation classes.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.data.moremenu.MoreMenuParser;
import com.eldalix.app.android.data.moremenu.MoreMenuParserImpl;
import com.eldalix.app.android.data.moremenu.MoreMenuRepository;
import com.eldalix.app.android.data.moremenu.MoreMenuRepositoryImpl;
import com.eldalix.app.android.ui.menu.moremenu.model.UiMoreMenuMapper;
import com.eldalix.app.android.ui.menu.moremenu.model.UiMoreMenuMapperImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface MoreMenuModule {

    @Binds
    @NotNull
    MoreMenuRepository provideMoreMenuRepository(@NotNull MoreMenuRepositoryImpl impl);

    /**
     * To change a binding target here, the new class must implement the interface and have an
     * injectable constructor or a binding of its own.
     */
    @Binds
    @NotNull
    MoreMenuParser provideMoreMenuParser(@NotNull MoreMenuParserImpl impl);

    @Binds
    @NotNull
    UiMoreMenuMapper provideUiMoreMenuMapper(@NotNull UiMoreMenuMapperImpl impl);
}
