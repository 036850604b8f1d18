/*
 * Binds DeptListMainRemoteConfigProvider as the generic BaseRemoteConfigProvider for
 * DeptListObjectsContainer, across the singleton component.
 */
package com.eldalix.app.android.di

import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.data.department.DeptListMainRemoteConfigProvider
import com.eldalix.app.android.data.department.DeptListObjectsContainer
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface DeptListMainModule {

    /**
     * Injection sites must request BaseRemoteConfigProvider<DeptListObjectsContainer> with exactly
     * this type argument; other parameterizations get no binding from here.
     */
    @Binds
    fun bindDeptListMainRemoteConfigProvider(
        deptListMainRemoteConfigProvider: DeptListMainRemoteConfigProvider
    ): BaseRemoteConfigProvider<DeptListObjectsContainer>
}
