/*
 * Hilt module installed in the singleton component that binds DesignTokenImpl as the DesignToken
 * implementation, so injecting DesignToken yields a DesignTokenImpl.
 */
package com.eldalix.app.designtoken.di

import com.eldalix.app.designtoken.DesignToken
import com.eldalix.app.designtoken.DesignTokenImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface DesignTokenModule {
    @Binds
    fun bindDesignToken(designTokenImpl: DesignTokenImpl): DesignToken
}
