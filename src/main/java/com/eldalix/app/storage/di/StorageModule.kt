package com.eldalix.app.storage.di

import android.content.Context
import androidx.room.Room
import com.eldalix.app.storage.database.CoreDb
import com.eldalix.app.storage.database.dao.CoreDigitalCardTypeDao
import com.eldalix.app.storage.database.dao.CoreInboxMessageDao
import com.eldalix.app.storage.database.dao.CoreLicenseTypeDao
import com.eldalix.app.storage.database.dao.IOHSearchHistoryDao
import com.eldalix.app.storage.database.dao.ShoppingListDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * The app's Room database, its DAOs and the shared JSON parser.
 */
@Module
@InstallIn(SingletonComponent::class)
object StorageModule {

    // One database for the process; a schema change without a migration rebuilds the tables.
    @Singleton
    @Provides
    fun provideCoreDb(@ApplicationContext context: Context): CoreDb =
        Room.databaseBuilder(context, CoreDb::class.java, CoreDb.DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    fun provideDigitalCardTypeDao(coreDb: CoreDb): CoreDigitalCardTypeDao = coreDb.coreDigitalCardTypeDao()

    @Provides
    fun provideInboxMessageDao(coreDb: CoreDb): CoreInboxMessageDao = coreDb.coreInboxMessageDao()

    @Provides
    fun provideLicenseTypeDao(coreDb: CoreDb): CoreLicenseTypeDao = coreDb.coreLicenseTypeDao()

    @Provides
    fun provideIOHhistory(coreDb: CoreDb): IOHSearchHistoryDao = coreDb.iOHSearchHistoryDao()

    @Provides
    fun provideShoppingListDao(coreDb: CoreDb): ShoppingListDao = coreDb.shoppingListDao()

    // Unknown keys are skipped so that added server fields don't break decoding.
    @Provides
    fun provideJsonParser(): Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
