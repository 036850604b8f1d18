/*
 * Makes injections of DeptListManager resolve to DeptListManagerImpl across the application's
 * singleton component; the binding itself adds no scope.
 */
package com.eldalix.app.android.di

import com.eldalix.app.android.ui.department.DeptListManager
import com.eldalix.app.android.ui.department.DeptListManagerImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DeptListManagerModule {
    @Binds
    abstract fun provideDeptListManager(deptListManager: DeptListManagerImpl): DeptListManager
}
