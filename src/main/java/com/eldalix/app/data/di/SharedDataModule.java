/*
 * Tells Dagger Hilt which implementation to supply for two interfaces in the singleton component.
 * A request for SharedMembershipService receives SharedMembershipServiceImpl, and a request for
 * SharedMembershipHelper receives SharedMembershipHelperImpl.
 */
package com.eldalix.app.data.di;

import com.eldalix.app.data.account.SharedMembershipHelper;
import com.eldalix.app.data.account.SharedMembershipHelperImpl;
import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.data.account.SharedMembershipServiceImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * SharedDataModule is used to define bindings with interface and implementation injections scoped to the application level
 *
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class SharedDataModule {
    /**
     * Dagger never calls this abstract method. It reads the return type and the parameter type to
     * connect the service interface to its implementation.
     */
    @Binds
    @NotNull
    public abstract SharedMembershipService bindsSharedMembershipRepository$data_release(@NotNull SharedMembershipServiceImpl sharedMembershipRepositoryImpl);


    @Binds
    @NotNull
    public abstract SharedMembershipHelper bindsSharedMembershipHelper$data_release(@NotNull SharedMembershipHelperImpl sharedMembershipHelperImpl);

}
