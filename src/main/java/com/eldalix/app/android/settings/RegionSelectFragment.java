/*
 * Lets the user switch region among US, CA, GB and PR with radio buttons whose click listeners
 * uncheck the other buttons by hand before saving the region through LocaleManager. Choosing CA
 * also opens ProvinceSelectActivity; on return, onResume shows the saved province under the CA row
 * only if CA is checked and a province is stored. The button checked at start follows the current
 * user region, with US as the fallback.
 */
package com.eldalix.app.android.settings;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.locale.LocaleUtils;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.ui.setting.regionselect.ProvinceSelectActivity;

import java.util.Locale;

public class RegionSelectFragment extends BaseFragment<RegionSelectFragment.ViewHolder> {

    public static RegionSelectFragment newInstance() {
        return new RegionSelectFragment();
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Views of the region layout; caContainer, not the ca button, receives the CA click listener.
     */
    static class ViewHolder implements CostcoViewHolder {
        AppCompatRadioButton us;
        View caContainer;
        AppCompatRadioButton ca;
        TextView caProvince;
        AppCompatRadioButton uk;
        AppCompatRadioButton pr;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_region_select;
        }

        @Override
        public void createHolder(View v) {
            us = (AppCompatRadioButton) v.findViewById(R.id.fragment_region_select_us);
            caContainer = v.findViewById(R.id.fragment_region_select_ca_container);
            ca = (AppCompatRadioButton) v.findViewById(R.id.fragment_region_select_ca);
            caProvince = (TextView) v.findViewById(R.id.fragment_region_select_ca_province);
            uk = (AppCompatRadioButton) v.findViewById(R.id.fragment_region_select_uk);
            pr = (AppCompatRadioButton) v.findViewById(R.id.fragment_region_select_pr);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The UK row is shown only when LocaleUtils.isValidLocale accepts Locale.UK.
        getViewHolder().uk.setVisibility(LocaleUtils.isValidLocale(Locale.UK) ? View.VISIBLE : View.GONE);

        // Checks follow the saved region in the order CA, UK, PR; any other region falls back to
        // US.
        if (LocaleManager.get().userRegionIsCA()) {
            getViewHolder().ca.setChecked(true);
        } else if (LocaleManager.get().userRegionIsUK()) {
            getViewHolder().uk.setChecked(true);
        } else if (LocaleManager.get().userRegionIsPR()) {
            getViewHolder().pr.setChecked(true);
        } else {
            getViewHolder().us.setChecked(true);
        }

        // CA is wired on caContainer rather than on the ca button itself.
        getViewHolder().us.setOnClickListener(mUsListener);
        getViewHolder().caContainer.setOnClickListener(mCaListener);
        getViewHolder().uk.setOnClickListener(mUkListener);
        getViewHolder().pr.setOnClickListener(mPrListener);
    }

    private View.OnClickListener mUsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getViewHolder().caProvince.setVisibility(View.GONE);
            getViewHolder().ca.setChecked(false);
            getViewHolder().uk.setChecked(false);
            getViewHolder().pr.setChecked(false);
            // Saves the region code at once; the province label is hidden because it applies only
            // to CA.
            LocaleManager.get().setUserRegion("US");
        }
    };

    private View.OnClickListener mCaListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlike the other listeners, this one leaves caProvince as is; onResume refreshes it
            // after the province screen closes.
            getViewHolder().us.setChecked(false);
            getViewHolder().uk.setChecked(false);
            getViewHolder().pr.setChecked(false);
            getViewHolder().ca.setChecked(true);
            LocaleManager.get().setUserRegion("CA");
            // The province pick happens in ProvinceSelectActivity; the label is updated in
            // onResume when that screen closes.
            Intent intent = new Intent(getActivity(), ProvinceSelectActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener mUkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getViewHolder().caProvince.setVisibility(View.GONE);
            getViewHolder().ca.setChecked(false);
            getViewHolder().us.setChecked(false);
            getViewHolder().pr.setChecked(false);
            // The UK option stores the code GB, not UK.
            LocaleManager.get().setUserRegion("GB");
        }
};

    private View.OnClickListener mPrListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getViewHolder().caProvince.setVisibility(View.GONE);
            getViewHolder().ca.setChecked(false);
            getViewHolder().us.setChecked(false);
            getViewHolder().uk.setChecked(false);
            LocaleManager.get().setUserRegion("PR");
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume so that a province picked in ProvinceSelectActivity appears when the
        // user comes back here.
        updateProvince();
    }

    private void updateProvince() {
        // The label shows only when CA is checked and a province is saved; any other case hides
        // it.
        if (getViewHolder().ca.isChecked()){
            String userProvince = GeneralPreferences.getInstance().getProvince();

            if (!StringExt.isNullOrEmpty(userProvince)) {
                // The stored value is the short province code; LocaleManager turns it into the
                // label text.
                String userProvinceString = LocaleManager.get().getProvinceLongDescription(userProvince);
                getViewHolder().caProvince.setText(userProvinceString);
                getViewHolder().caProvince.setVisibility(View.VISIBLE);
                return;
            }
        }

        getViewHolder().caProvince.setVisibility(View.GONE);
    }
}
