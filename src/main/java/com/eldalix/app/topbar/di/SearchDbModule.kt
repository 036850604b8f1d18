package com.eldalix.app.topbar.di

import android.content.Context
import androidx.room.Room
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDao
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SearchDbModule {

    @Provides
    fun provideSearchHistoryDao(
        searchHistoryDb: SearchHistoryDb
    ): SearchHistoryDao = searchHistoryDb.searchHistoryDao()

    /**
     * Singleton-scoped, so all injections share one database object. Main-thread queries are allowed,
     * and a schema version change wipes stored history instead of migrating it.
     */
    @Provides
    @Singleton
    fun provideSearchHistoryDb(
        @ApplicationContext context: Context,
    ): SearchHistoryDb =  Room.databaseBuilder(
        context,
        SearchHistoryDb::class.java,
        SearchHistoryDb.DATABASE_NAME
    ).allowMainThreadQueries().fallbackToDestructiveMigration().build()

}
