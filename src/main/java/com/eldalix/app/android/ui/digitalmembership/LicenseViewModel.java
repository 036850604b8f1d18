/*
 * Thin ViewModel that passes license queries for a date straight to the injected repository.
 */
package com.eldalix.app.android.ui.digitalmembership;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.eldalix.app.android.repository.MemberShipRepository;
import com.eldalix.app.android.vo.LicenseType;

import java.util.List;

import javax.inject.Inject;

public class LicenseViewModel extends ViewModel {

    private LiveData<List<LicenseType>> mLicenses;
    private MemberShipRepository repo;


    @Inject
    public LicenseViewModel(MemberShipRepository repository) {
        this.repo = repository;
    }


    /**
     * Returns whatever LiveData the repository gives for this date; nothing is cached here, so
     * each call goes to the repository.
     */
    public LiveData<List<LicenseType>> getLicenses(String date) {

        return repo.getLicenses(date);
    }


}
