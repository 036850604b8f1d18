/*
 * Exposes a member's licenses to the UI. Each getLicenses call is forwarded to the injected
 * membership repository, and whatever LiveData the repository returns is passed straight back.
 */
package com.eldalix.app.android.digitalmembership;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.eldalix.app.android.repository.MemberShipRepository;
import com.eldalix.app.android.vo.LicenseType;

import java.util.List;

import javax.inject.Inject;

public class LicenseViewModel extends ViewModel{

    private MemberShipRepository repo;

    private LiveData<List<LicenseType>> mLicenses;

    @Inject
    public LicenseViewModel(MemberShipRepository repo) {
        this.repo=repo;
    }

    public LiveData<List<LicenseType>> getLicenses(final String memberShipId){
        return repo.getLicenses(memberShipId);
    }
}
