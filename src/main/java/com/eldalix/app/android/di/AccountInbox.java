/*
 * Registers one binding in the application-wide component, so anyone injecting
 * AccountInboxNavigator receives AccountInboxNavigatorImpl.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.account.presentation.bridge.AccountInboxNavigator;
import com.eldalix.app.android.ui.inbox.AccountInboxNavigatorImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Binds [AccountInboxNavigatorImpl] (Android concrete navigator) to the
 * [AccountInboxNavigator] interface.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class AccountInbox {
    /**
     * This method is never called; Dagger reads the signature as an alias, so
     * AccountInboxNavigatorImpl must itself be obtainable from the graph.
     */
    @Binds
    @NotNull
    public abstract AccountInboxNavigator provideAccountInboxNavigator(@NotNull AccountInboxNavigatorImpl impl);
}
