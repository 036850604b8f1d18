/*
 * A view model that builds its own repository from the application, not through the component's
 * view-model map, which holds only MembershipCardViewModel and LicenseViewModel. setDB passes the
 * JSON array and licence value straight to the repository's insert.
 */
package com.eldalix.app.android.di;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.eldalix.app.android.repository.MemberShipRepository;

import org.json.JSONArray;

public class MembershipViewModel extends AndroidViewModel {

    private MemberShipRepository mRepository;

    public MembershipViewModel (@NonNull Application application) {
        super(application);
        mRepository = new MemberShipRepository(application);
    }

    public void setDB(JSONArray json, String licenceVal) {
        mRepository.insert(json, licenceVal);
    }


}
