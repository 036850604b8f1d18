/*
 * Runs the static setup of DBFlow and the font map as a side effect of providing their singleton
 * objects: each provider calls the library's global setup, then returns a new instance. The setup
 * happens only when something first requests that binding.
 */
package com.eldalix.app.android.di

import android.content.Context
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowLog
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.widget.utils.FontMap
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RaizlabsModule {

    @Provides
    @Singleton
    fun provideFlowConfig(@ApplicationContext context: Context): FlowConfig =
        FlowConfig.Builder(context).build()

    @Provides
    @Singleton
    fun provideFlowLog(@ApplicationContext context: Context): FlowLog {
        // Sets the global DBFlow logging level to info before the instance is created.
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.I)
        return FlowLog()
    }

    @Provides
    @Singleton
    fun provideFlowManager(flowConfig: FlowConfig): FlowManager {
        // Taking FlowConfig as a parameter makes Hilt build the configuration before init runs.
        FlowManager.init(flowConfig)
        return FlowManager()
    }

    @Provides
    @Singleton
    fun provideFontMap(@ApplicationContext context: Context): FontMap {
        FontMap.init(context)
        return FontMap()
    }
}
