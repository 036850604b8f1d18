/*
 * Supplies the app-wide Hilt bindings for platform services and utility helpers. The top-level
 * object builds concrete instances in @Provides methods: Android system services fetched from the
 * application context, the WebView cookie and storage objects, a Geocoder, a
 * LocalBroadcastManager, a PaletteUtil and the IO dispatcher. The nested abstract modules map
 * interfaces to implementation classes with @Binds, so consumers depend only on the interface
 * types. Every module here installs into SingletonComponent, so its bindings can be injected from
 * any Hilt component. Only the methods marked @Singleton keep one instance for the application's
 * lifetime.
 */
package com.eldalix.app.android.di

import android.app.ActivityManager
import android.app.AlarmManager
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.webkit.CookieManager
import android.webkit.WebStorage

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.eldalix.app.android.config.LogonConfigProvider
import com.eldalix.app.android.config.LogonConfigProviderImpl
import com.eldalix.app.android.ui.biometric.BiometricUtilImpl
import com.eldalix.app.android.ui.saving.offers.PaletteUtil
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListUtil
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListUtilImpl
import com.eldalix.app.android.util.AppVersionUtil
import com.eldalix.app.android.util.AppVersionUtilImpl
import com.eldalix.app.android.util.ContentDebugger
import com.eldalix.app.android.util.CookieUtilImpl
import com.eldalix.app.android.util.ExcludedBundleProductImpl
import com.eldalix.app.android.util.ExcludedBundleProductListUtil
import com.eldalix.app.android.util.LaunchUtil
import com.eldalix.app.android.util.LaunchUtilImpl
import com.eldalix.app.android.util.NavigationUtil
import com.eldalix.app.android.util.NavigationUtilImpl
import com.eldalix.app.android.util.NewBottomNavigationUtil
import com.eldalix.app.android.util.NewBottomNavigationUtilImpl
import com.eldalix.app.android.util.WebContentDebugger
import com.eldalix.app.android.util.fileutil.FileUtil
import com.eldalix.app.android.util.fileutil.FileUtilImpl
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.locale.LocaleManagerImpl
import com.eldalix.app.android.util.location.LocationUtil
import com.eldalix.app.android.util.location.LocationUtilImpl
import com.eldalix.app.android.util.logfile.LogFileConfigImpl
import com.eldalix.app.android.util.lucidworks.LucidWorksUtil
import com.eldalix.app.android.util.lucidworks.LucidWorksUtilImpl
import com.eldalix.app.android.util.permissionutil.PermissionUtil
import com.eldalix.app.android.util.permissionutil.PermissionUtilImpl
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl
import com.eldalix.app.android.util.system.SystemConfigManager
import com.eldalix.app.android.util.system.SystemConfigManagerImpl
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.android.util.system.SystemUtilImpl
import com.eldalix.app.android.util.webview.WebViewUtil
import com.eldalix.app.android.util.webview.WebViewUtilImpl
import com.eldalix.app.common.util.AdvertisingCookieUtil
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.common.util.locale.LocaleProvider
import com.eldalix.app.common.util.locale.LocaleRegionProvider
import com.eldalix.app.savings.di.ILocaleManager
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.RegionUtil
import com.eldalix.app.util.biometric.BiometricUtil
import com.eldalix.app.util.logfile.LogFileConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object UtilModule {

    /**
     * Scoped to the singleton component, so getSystemService runs once and every consumer gets the
     * same manager. If the service were absent, the non-null cast would fail when the binding is
     * first injected.
     */
    @Singleton
    @Provides
    fun provideAccessibilityManager(
        @ApplicationContext context: Context
    ): AccessibilityManager {
        return context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    /**
     * Unlike most of its neighbours this binding is unscoped, so each injection point triggers a
     * fresh getSystemService call instead of reusing a cached instance.
     */
    @Provides
    fun provideActivityManager(
        @ApplicationContext context: Context
    ): ActivityManager {
        return context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    /**
     * Also unscoped, so the system-service lookup is repeated on every injection.
     */
    @Provides
    fun provideAlarmManager(
        @ApplicationContext context: Context
    ): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    @Singleton
    @Provides
    fun provideConnectivityManager(
        @ApplicationContext context: Context
    ): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Singleton
    @Provides
    fun provideCookieManager(
        firebaseCrashlytics: FirebaseCrashlytics,
    ): CookieManager? {
        // CookieManager.getInstance can throw when the WebView implementation cannot be loaded.
        // The exception is sent to Crashlytics and null is bound, so graph construction does not
        // crash.
        return try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            firebaseCrashlytics.recordException(e)
            null
        }
    }

    /**
     * Bound without a qualifier, so any unqualified CoroutineDispatcher injected anywhere resolves
     * to Dispatchers.IO. A second unqualified CoroutineDispatcher binding in this component would
     * be a duplicate-binding error.
     */
    @Singleton
    @Provides
    fun provideDispatchers(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    /**
     * Geocoder(Context) takes the default locale at construction. As a singleton, it keeps that
     * locale even if the default changes later in the process.
     */
    @Singleton
    @Provides
    fun provideGeocoder(
        @ApplicationContext context: Context
    ): Geocoder {
        return Geocoder(context)
    }

    @Singleton
    @Provides
    fun provideLocalBroadcastManager(@ApplicationContext context: Context): LocalBroadcastManager{
        return LocalBroadcastManager.getInstance(context)
    }

    @Singleton
    @Provides
    fun provideLocationManager(@ApplicationContext context: Context): LocationManager{
        return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * PaletteUtil is created with its no-argument constructor, so it receives nothing from the
     * graph.
     */
    @Singleton
    @Provides
    fun providePaletteUtil(): PaletteUtil {
        return PaletteUtil()
    }

    /**
     * WebStorage.getInstance needs no context, and the returned object manages WebView storage for
     * the whole app.
     */
    @Singleton
    @Provides
    fun provideWebStorage(): WebStorage {
        return WebStorage.getInstance()
    }

    @Singleton
    @Provides
    fun provideWindowManager(@ApplicationContext context: Context): WindowManager {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class AdvertisingCookieUtilModule {
        @Binds
        abstract fun provideCookieUtil(impl: CookieUtilImpl): AdvertisingCookieUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class AppVersionUtilModule {
        @Binds
        abstract fun provideShoppingListUtil(impl: AppVersionUtilImpl): AppVersionUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class BiometricModule {
        @Binds
        abstract fun provideBiometricUtil(impl: BiometricUtilImpl): BiometricUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class ContentDebuggerModule{
        @Binds
        abstract fun provideContentDebugger(impl: WebContentDebugger): ContentDebugger
    }

    /**
     * CookieUtilImpl is also bound to AdvertisingCookieUtil above. The two interfaces share one
     * object only if CookieUtilImpl carries a scope annotation; otherwise each injection gets its
     * own instance.
     */
    @Module
    @InstallIn(SingletonComponent::class)
    abstract class CookieUtilModule {
        @Binds
        abstract fun provideCookieUtil(impl: CookieUtilImpl): CookieUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class ExcludedBundleProductListModule{
        @Binds
        abstract fun excludedBundleProductList(
            impl: ExcludedBundleProductImpl
        ): ExcludedBundleProductListUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class FileUtilModule{
        @Binds
        abstract fun provideFileUtil(impl: FileUtilImpl): FileUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class GeneralPreferencesModule{
        @Binds
        abstract fun provideGeneralPreferences(impl: GeneralPreferencesImpl): GeneralPreferences
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class LaunchUtilModule {
        @Binds
        abstract fun provideLaunchUtil(impl: LaunchUtilImpl): LaunchUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class LocaleManagerModule {
        @Binds
        abstract fun provideLocaleManager(impl: LocaleManagerImpl): LocaleManager

        @Binds
        abstract fun provideLocaleProvider(localeManagerImpl: LocaleManagerImpl): LocaleProvider

        @Binds
        abstract fun provideLocaleRegionProvider(localeManagerImpl: LocaleManagerImpl): LocaleRegionProvider

        @Binds
        abstract fun provideLocaleUtil(localeManagerImpl: LocaleManagerImpl): LocaleUtil

        @Binds
        abstract fun provideRegionUtil(localeManagerImpl: LocaleManagerImpl): RegionUtil

        @Binds
        abstract fun provideILocaleUtil(impl: LocaleManagerImpl): ILocaleManager
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class LocationUtilModule {
        @Binds
        abstract fun provideLocationUtil(impl: LocationUtilImpl): LocationUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class LogFileConfigModule{
        @Binds
        abstract fun provideLogFileConfig(impl: LogFileConfigImpl): LogFileConfig
    }

    /**
     * The binding below is written at the outer indentation, but it still belongs to
     * LogonConfigProviderModule, whose closing brace ends it.
     */
    @Module
    @InstallIn(SingletonComponent::class)
    abstract class LogonConfigProviderModule{
    @Binds
    abstract fun provideLogonConfigProvider(impl: LogonConfigProviderImpl): LogonConfigProvider
}

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class LucidWorksUtilModule{
        @Binds
        abstract fun provideLucidWorksUtil(impl: LucidWorksUtilImpl): LucidWorksUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class NavigationUtilModule {
        @Binds
        abstract fun provideNavigationUtil(impl: NavigationUtilImpl): NavigationUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class NewBottomNavigationUtilModule {
        @Binds
        abstract fun provideNewBottomNavigationUtil(impl: NewBottomNavigationUtilImpl): NewBottomNavigationUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class PermissionUtilModule {
        @Binds
        abstract fun providePermissionUtil(impl: PermissionUtilImpl): PermissionUtil
    }

    /**
     * Requests for ShoppingListUtil resolve to ShoppingListUtilImpl, which Dagger constructs with
     * its own dependencies.
     */
    @Module
    @InstallIn(SingletonComponent::class)
    abstract class ShoppingListUtilModule {
        @Binds
        abstract fun provideShoppingListUtil(impl: ShoppingListUtilImpl): ShoppingListUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class SystemConfigManagerModule {
        @Binds
        abstract fun provideSystemConfigManager(impl: SystemConfigManagerImpl): SystemConfigManager
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class SystemUtilModule {
        @Binds
        abstract fun provideSystemUtil(impl: SystemUtilImpl): SystemUtil
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class URLUtilsModule {
        @Binds
        abstract fun provideURLUtil(impl: WebViewUtilImpl): WebViewUtil
    }
}
