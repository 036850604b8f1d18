/*
 * Gives the rest of the app stored membership cards and business licenses through two DAOs taken
 * from one app database. The query methods return LiveData, except getBusinessLicenses, which
 * returns a plain list. insert turns a JSON array of memberships into card and license objects on
 * the calling thread. It then hands both lists to insertAsyncTask, which clears both tables and
 * writes the new rows off the main thread.
 */
package com.eldalix.app.android.repository;

import android.app.Application;
import androidx.lifecycle.LiveData;
import android.os.AsyncTask;

import com.eldalix.app.android.db.CostcoDb;
import com.eldalix.app.android.db.DigitalCardTypeDao;
import com.eldalix.app.android.db.LicenseTypeDao;
import com.eldalix.app.android.digitalmembership.ParseMembershipCard;
import com.eldalix.app.android.vo.DigitalCardType;
import com.eldalix.app.android.vo.LicenseType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class MemberShipRepository {

    private DigitalCardTypeDao mCardDao;
    private LicenseTypeDao mLicenseDao;

    /**
     * Both DAOs are fetched once here and shared by every method and by each insertAsyncTask this
     * instance starts.
     */
    @Inject
    public MemberShipRepository(Application application) {
        CostcoDb db = CostcoDb.getDatabase(application);
        mCardDao = db.digitalCardTypeDao();
        mLicenseDao = db.licenseTypeDao();
    }

    public LiveData<DigitalCardType> getMembership() {
        return mCardDao.load();
    }

    public LiveData<List<DigitalCardType>> getMembershipCards() {
        return mCardDao.loadAllCards();
    }

    public LiveData<List<LicenseType>> getLicenses(String memberCardNumber) {
        return mLicenseDao.findBusinessLicenses(memberCardNumber);
    }

    public void updateRewardsBalance(String cardNumber, String rewardsBalance, String availableDate) {
        mCardDao.update(cardNumber, rewardsBalance, availableDate);
    }

    public List<LicenseType> getBusinessLicenses(String memberCardNumber) {
        return mLicenseDao.getBusinessLicenses(memberCardNumber);
    }

    /**
     * Each array element yields one card tagged with cardNumber, plus one license per entry of its
     * businessLicenses array, keyed by that element's own memberCardNumber. A JSONException
     * abandons the rest of that element only. If the failure comes from the license part, the
     * element's card has already been added.
     */
    public void insert(JSONArray jsonArray, String cardNumber) {
        List<DigitalCardType> memberships = new ArrayList<>();
        List<LicenseType> licenses = new ArrayList<>();
        for (int i=0; i<jsonArray.length(); i++) {
            try {
                JSONObject membership = jsonArray.getJSONObject(i);
                memberships.add(ParseMembershipCard.ParseJsonObjectToDigitalCardType(membership, cardNumber));
                if (membership.getJSONArray("businessLicenses").length() > 0) {
                    for (int j=0; j<membership.getJSONArray("businessLicenses").length(); j++) {
                        licenses.add(ParseMembershipCard.ParseJsonObjectToLicenseType(membership.getString("memberCardNumber"), membership.getJSONArray("businessLicenses").getJSONObject(j)));
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty array leaves stored data untouched; a non-empty one replaces everything, even
        // when every element failed to parse and both lists are empty.
        if (jsonArray.length() > 0) {
            new insertAsyncTask(mCardDao, mLicenseDao, licenses).execute(memberships);
        }
    }

    /**
     * The unchecked warning comes from the generic varargs parameter of doInBackground.
     */
    @SuppressWarnings("unchecked")
    private static class insertAsyncTask extends AsyncTask<List<DigitalCardType>, Void, Void> {

        private DigitalCardTypeDao mAsyncTaskDao;
        private LicenseTypeDao mLicenseDao;
        private List<LicenseType> licenses;

        insertAsyncTask(DigitalCardTypeDao dao, LicenseTypeDao licenseDao, List<LicenseType> licenseTypes) {
            mAsyncTaskDao = dao;
            mLicenseDao = licenseDao;
            licenses = licenseTypes;
        }

        @Override
        protected Void doInBackground(List<DigitalCardType>... params) {
            // Clearing both tables before inserting makes them hold exactly the latest response,
            // with no rows left over from an earlier one.
            mAsyncTaskDao.deleteAll();
            mLicenseDao.deleteAll();
            for (DigitalCardType m : params[0]) {
                mAsyncTaskDao.insert(m);
            }
            for (LicenseType l : licenses) {
                mLicenseDao.insert(l);
            }
            return null;
        }
    }
}
