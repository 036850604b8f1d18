package com.eldalix.app.android.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.eldalix.app.android.ui.digitalmembership.LicenseViewModel;
import com.eldalix.app.android.ui.digitalmembership.MembershipCardViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

/**
 * Module binding the ViewModels into a map used by the ViewModel factory.
 */
@Module
abstract class ViewModelModule {
    /**
     * Adds the MembershipCardViewModel to the ViewModel map.
     *
     * @param membershipCardViewModel view model instance
     * @return ViewModel
     */
    @Binds
    @IntoMap
    @ViewModelKey(MembershipCardViewModel.class)
    abstract ViewModel bindUserViewModel(MembershipCardViewModel membershipCardViewModel);

    /**
     * Adds the LicenseViewModel to the ViewModel map.
     *
     * @param licenseViewModel view model instance
     * @return ViewModel
     */
    @Binds
    @IntoMap
    @ViewModelKey(LicenseViewModel.class)
    abstract ViewModel bindLicenseViewModel(LicenseViewModel licenseViewModel);

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(CostcoViewModelFactory viewModelFactory);
}
