/*
 * Tells Hilt which concrete class answers each notification interface: every abstract @Binds
 * method maps its return type to the implementation named by its parameter. The module is
 * installed in the singleton component, so these mappings are usable from that component and from
 * components below it, such as a service component. Method bodies never run and only the types
 * matter. Each implementation must itself be constructible by Dagger, for example
 * LocaleManagerImpl through LocaleManagerImpl_Factory.
 */
package com.eldalix.app.notification.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.common.adobe.NotificationUrlValidationProvider;
import com.eldalix.app.core.notification.AdobeEventServiceListener;
import com.eldalix.app.core.notification.AdobeNotificationService;
import com.eldalix.app.notification.adobe.data.config.AdobeEnvSwitchRepositoryImpl;
import com.eldalix.app.notification.adobe.data.config.ExcludedRegionUrlRemoteRepositoryImpl;
import com.eldalix.app.notification.adobe.data.repository.AdobeEnvSwitchRepository;
import com.eldalix.app.notification.adobe.data.repository.ExcludedRegionUrlRemoteRepository;
import com.eldalix.app.notification.adobe.event.AdobeEventService;
import com.eldalix.app.notification.adobe.event.AdobeEventServiceImpl;
import com.eldalix.app.notification.adobe.notification.AdobeNotificationServiceImpl;
import com.eldalix.app.notification.adobe.notification.NotificationUrlValidationProviderImpl;
import com.eldalix.app.notification.adobe.remote.AdobeEnvSwitchConfigurationProvider;
import com.eldalix.app.notification.adobe.remote.AdobeEnvSwitchConfigurationProviderImpl;
import com.eldalix.app.notification.adobe.remote.AdobeServiceConfigurationProvider;
import com.eldalix.app.notification.adobe.remote.AdobeServiceConfigurationProviderImpl;
import com.eldalix.app.notification.adobe.service.AdobeEventServiceListenerImpl;
import com.eldalix.app.notification.adobe.service.AdobeEventServiceProvider;
import com.eldalix.app.notification.adobe.service.AdobeEventServiceProviderImpl;
import com.eldalix.app.notification.adobe.util.LocaleManager;
import com.eldalix.app.notification.adobe.util.LocaleManagerImpl;
import com.eldalix.app.notification.util.INotificationInbox;
import com.eldalix.app.notification.util.NotificationInboxUtilImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn({SingletonComponent.class})
public abstract class NotificationModule {
    // Compose stability flag for this class; zero marks it stable.
    public static final int $stable = 0;

    // The name says configuration event service, but the bound type is AdobeEventServiceProvider;
    // callers must request the interface type, since the method name plays no part in lookup.
    @Binds
    @NotNull
    public abstract AdobeEventServiceProvider provideAdobeConfigurationEventService(@NotNull AdobeEventServiceProviderImpl adobeEventServiceProviderImpl);

    // PushNotificationManager_Factory receives its AdobeEventServiceListener through this binding.
    @Binds
    @NotNull
    public abstract AdobeEventServiceListener provideAdobeConfigurationListener(@NotNull AdobeEventServiceListenerImpl adobeEventServiceListenerImpl);

    @Binds
    @NotNull
    public abstract AdobeServiceConfigurationProvider provideAdobeConfigurationRemoteService(@NotNull AdobeServiceConfigurationProviderImpl adobeServiceConfigurationProviderImpl);

    @Binds
    @NotNull
    public abstract AdobeEnvSwitchRepository provideAdobeEnvironmentSwitchRepository(@NotNull AdobeEnvSwitchRepositoryImpl adobeEnvSwitchRepositoryImpl);

    @Binds
    @NotNull
    public abstract AdobeEventService provideAdobeEventService(@NotNull AdobeEventServiceImpl adobeEventServiceImpl);

    // The AdobeNotificationService that goes into PushNotificationMessagingService's
    // adobeNotificationService field comes from this mapping.
    @Binds
    @NotNull
    public abstract AdobeNotificationService provideAdobeNotificationService(@NotNull AdobeNotificationServiceImpl adobeNotificationServiceImpl);

    @Binds
    @NotNull
    public abstract AdobeEnvSwitchConfigurationProvider provideAdobeSwitchConfigurationProvider(@NotNull AdobeEnvSwitchConfigurationProviderImpl adobeEnvSwitchConfigurationProviderImpl);

    // Bound as ExcludedRegionUrlRemoteRepository despite the deeplink wording in the method name.
    @Binds
    @NotNull
    public abstract ExcludedRegionUrlRemoteRepository provideExcludedDeeplinkRepository(@NotNull ExcludedRegionUrlRemoteRepositoryImpl excludedRegionUrlRemoteRepositoryImpl);

    // LocaleManager requests resolve to LocaleManagerImpl, which is built with a DataStorePref and
    // NotificationGeneralPreferences.
    @Binds
    @NotNull
    public abstract LocaleManager provideLocaleManager(@NotNull LocaleManagerImpl localeManagerImpl);

    @Binds
    @NotNull
    public abstract NotificationUrlValidationProvider provideNotificationUrlValidationProvider(@NotNull NotificationUrlValidationProviderImpl notificationUrlValidationProviderImpl);

    // Supplies the INotificationInbox written into the messaging service's
    // notificationInboxUtilImpl field.
    @Binds
    @NotNull
    public abstract INotificationInbox provideNotificationUtil(@NotNull NotificationInboxUtilImpl notificationInboxUtilImpl);
}
