package com.eldalix.app.android.di

import android.content.Context
import com.eldalix.app.android.data.source.local.CostcoDb
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * With destructive fallback, a schema version change that has no migration drops and recreates
     * the tables, so stored data is lost.
     */
    @Provides
    @Singleton
    fun provideCostcoDb(@ApplicationContext context: Context): CostcoDb =
        // The same instance the older screens reach through CostcoDb.getDatabase, built there with
        // allowMainThreadQueries and the destructive fallback.
        CostcoDb.getDatabase(context)
}
