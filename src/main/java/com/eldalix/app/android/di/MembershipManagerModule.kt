/*
 * Hilt binding in the singleton component so that requests for MembershipManager receive
 * MembershipManagerImpl.
 */
package com.eldalix.app.android.di

import com.eldalix.app.android.ui.digitalmembership.MembershipManager
import com.eldalix.app.android.ui.digitalmembership.MembershipManagerImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class MembershipManagerModule {
    @Binds
    abstract fun provideMembershipManager(membershipManager: MembershipManagerImpl): MembershipManager
}
