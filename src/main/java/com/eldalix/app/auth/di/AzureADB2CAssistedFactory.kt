package com.eldalix.app.auth.di

import com.eldalix.app.auth.passkey.dorrotro.data.AzureADB2C
import dagger.assisted.AssistedFactory

/**
 * Makes a new AzureADB2C for each sign-in flow; AzureADB2C takes no assisted values.
 */
@AssistedFactory
interface AzureADB2CAssistedFactory {
    fun create(): AzureADB2C
}
