/*
 * Supplies ToastUtil to Hilt's application-wide graph, built from the application context and the
 * dispatcher qualified as MainDispatcher.
 */
package com.eldalix.app.common.di

import android.content.Context
import com.eldalix.app.common.util.ToastUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object ToastUtilModule {

    /**
     * Unscoped, so Dagger builds a new ToastUtil for each injection.
     */
    @Provides
    fun provideToastUtil(
        @ApplicationContext context: Context,
        @MainDispatcher mainDispatcher: CoroutineDispatcher
    ) = ToastUtil(context, mainDispatcher)
}
