/*
 * Binds two interfaces that share the simple name GetCompleteUrlUseCase but come from different
 * packages (navheader.pillbar and topbar.pillbar). Each gets its own implementation in the
 * singleton component.
 */
package com.eldalix.app.android.di.feature;

import com.eldalix.app.android.navigationheader.domain.GetCompleterUrlUseCaseImpl;
import com.eldalix.app.android.topbar.domain.GetCompleterUrlUseCaseNewImpl;
import com.eldalix.app.navheader.pillbar.domain.usecase.GetCompleteUrlUseCase;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class PillBarModule {
    @NotNull
    @Binds
    public abstract GetCompleteUrlUseCase bindGetCompleteUrlUseCase(@NotNull GetCompleterUrlUseCaseImpl getCompleterUrlUseCaseImpl);

    /**
     * The return type is written out in full because the imported simple name already refers to
     * the navheader interface used by the binding above.
     */
    @NotNull
    @Binds
    public abstract com.eldalix.app.topbar.pillbar.domain.usecase.GetCompleteUrlUseCase bindGetCompleteUrlUseCaseNew(@NotNull GetCompleterUrlUseCaseNewImpl getCompleterUrlUseCaseNewImpl);
}
