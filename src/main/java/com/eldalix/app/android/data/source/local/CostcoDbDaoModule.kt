package com.eldalix.app.android.data.source.local

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The DAOs of CostcoDb that classes inject: the membership card's (ui.digitalmembership's
 * MembershipRepository) and the inbox's (data.inbox's InboxMessageRepositoryImpl). CostcoDb itself
 * comes from DatabaseModule.
 */
@Module
@InstallIn(SingletonComponent::class)
object CostcoDbDaoModule {

    @Provides
    fun provideDigitalCardTypeDao(costcoDb: CostcoDb): DigitalCardTypeDao = costcoDb.digitalCardTypeDao()

    @Provides
    fun provideLicenseTypeDao(costcoDb: CostcoDb): LicenseTypeDao = costcoDb.licenseTypeDao()

    @Provides
    fun provideInboxMessageDao(costcoDb: CostcoDb): InboxMessageDao = costcoDb.inboxMessageDao()
}
