package com.eldalix.app.core.di;

import com.eldalix.app.core.encryptionDecryption.CryptoManager;
import com.eldalix.app.core.encryptionDecryption.CryptoManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Crypto Module will provide instance of CryptoManagerImpl for encryption and decryption.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public interface CryptoModule {
    /**
     * Any request for CryptoManager gets CryptoManagerImpl, which must itself be injectable.
     */
    @Binds
    @NotNull
    CryptoManager bindCryptoManager(@NotNull CryptoManagerImpl cryptoManagerImpl);
}
