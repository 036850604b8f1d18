/*
 * Makes CompanyReferenceManager injectable app-wide, backed by CompanyReferenceManagerImpl.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.customerservice.CompanyReferenceManager;
import com.eldalix.app.android.ui.customerservice.CompanyReferenceManagerImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class CompanyReferenceManagerModule {
    /**
     * Because it sits in SingletonComponent, this binding can be reached from any narrower scope,
     * including activity- and fragment-level classes.
     */
    @Binds
    @NotNull
    public abstract CompanyReferenceManager provideCompanyReferenceManager(@NotNull CompanyReferenceManagerImpl impl);
}
