/*
 * Hilt module in the singleton component that maps two data-layer interfaces to their
 * implementations: the offer mapper and the remote offers config. The @Binds methods have no
 * bodies. Dagger answers each request for an interface by building the implementation through that
 * implementation's own factory.
 */
package com.eldalix.app.savings.di;

import com.eldalix.app.savings.data.repository.FirebaseOfferToSavingOfferMapper;
import com.eldalix.app.savings.data.repository.FirebaseOfferToSavingOfferMapperImpl;
import com.eldalix.app.savings.data.repository.FirebaseSavingsOffersConfig;
import com.eldalix.app.savings.data.repository.FirebaseSavingsOffersConfigImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public interface SavingsScreenModule {
    @NotNull
    @Binds
    FirebaseOfferToSavingOfferMapper provideFirebaseOfferToSavingOfferMapper(@NotNull FirebaseOfferToSavingOfferMapperImpl firebaseOfferToSavingOfferMapperImpl);

    // Dagger keys this binding by its return type, not by the method name, so renaming the method
    // does not affect injection sites.
    @NotNull
    @Binds
    FirebaseSavingsOffersConfig provideSavingsRemoteOffersConfig(@NotNull FirebaseSavingsOffersConfigImpl firebaseSavingsOffersConfigImpl);
}
