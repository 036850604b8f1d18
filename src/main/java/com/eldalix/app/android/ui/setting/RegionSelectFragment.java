/*
 * Lets the user pick one of four regions, stored under the codes US, CA, GB and PR, with radio
 * buttons, and saves the choice through LocaleManager. onViewCreated checks the button matching
 * the stored region and attaches a click listener to each row container; each listener unchecks
 * the other three buttons itself and saves its region code. Choosing CA also opens
 * ProvinceSelectActivity. When the fragment resumes afterwards, updateProvince reads the saved
 * province from GeneralPreferences and shows its long description from LocaleManager under the CA
 * row.
 */
package com.eldalix.app.android.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.base.BaseFragment;
import com.eldalix.app.android.ui.base.CostcoViewHolder;
import com.eldalix.app.android.util.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.locale.LocaleUtils;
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
     * Holds the four radio buttons, the row containers that receive the clicks, and the text that
     * shows the chosen province; createHolder looks each of them up in the root view inflated from
     * the layout returned by getLayoutResId.
     */
    static class ViewHolder implements CostcoViewHolder {

        AppCompatRadioButton us;
        AppCompatRadioButton ca;
        AppCompatRadioButton uk;
        AppCompatRadioButton pr;
        View ukContainer;
        View caContainer;
        View prContainer;
        View usContainer;
        TextView caProvince;

        @Override
        public void createHolder(@NonNull View rootView) {
            us = rootView.findViewById(R.id.fragment_region_select_us);
            caContainer = rootView.findViewById(R.id.fragment_region_select_ca_container);
            ca = rootView.findViewById(R.id.fragment_region_select_ca);
            caProvince = rootView.findViewById(R.id.fragment_region_select_ca_province);
            uk = rootView.findViewById(R.id.fragment_region_select_uk);
            pr = rootView.findViewById(R.id.fragment_region_select_pr);
            prContainer = rootView.findViewById(R.id.fragment_region_select_pr_container);
            ukContainer = rootView.findViewById(R.id.fragment_region_select_uk_container);
            usContainer = rootView.findViewById(R.id.fragment_region_select_us_container);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_region_select;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The UK radio button is shown only when LocaleUtils accepts Locale.UK.
        getViewHolder().uk.setVisibility(LocaleUtils.isValidLocale(Locale.UK) ? View.VISIBLE : View.GONE);

        // Checks are tried in the order CA, UK, PR; any other stored region, or none at all, falls
        // back to US, so exactly one button starts checked.
        if (LocaleManager.get().userRegionIsCA()) {
            getViewHolder().ca.setChecked(true);
        } else if (LocaleManager.get().userRegionIsUK()) {
            getViewHolder().uk.setChecked(true);
        } else if(LocaleManager.get().userRegionIsPR()){
            getViewHolder().pr.setChecked(true);
        } else {
            getViewHolder().us.setChecked(true);
        }

        getViewHolder().usContainer.setOnClickListener(mUsListener);
        getViewHolder().caContainer.setOnClickListener(mCaListener);
        getViewHolder().ukContainer.setOnClickListener(mUkListener);
        getViewHolder().prContainer.setOnClickListener(mPrListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ProvinceSelectActivity, so the province
        // line reflects a choice made on that screen.
        updateProvince();
    }

    /**
     * Shows the saved province's long description under the CA row only when CA is checked and a
     * non-empty province is stored; in every other case the line is hidden.
     */
    private void updateProvince() {

        if (getViewHolder().ca.isChecked()) {
            String province = GeneralPreferences.getInstance().getProvince();
            if (!StringExt.isNullOrEmpty(province)) {
                String longDescription = LocaleManager.get().getProvinceLongDescription(province);
                getViewHolder().caProvince.setText(longDescription);
                getViewHolder().caProvince.setVisibility(View.VISIBLE);
                return;
            }
        }

        getViewHolder().caProvince.setVisibility(View.GONE);
    }

    /**
     * The US, UK and PR listeners hide the province line themselves, because they open no other
     * screen, so no resume follows to refresh it.
     */
    private View.OnClickListener mUsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getViewHolder().caProvince.setVisibility(View.GONE);
            getViewHolder().ca.setChecked(false);
            getViewHolder().uk.setChecked(false);
            getViewHolder().pr.setChecked(false);
            getViewHolder().us.setChecked(true);
            LocaleManager.get().setUserRegion("US");
        }
    };

    /**
     * This listener leaves the province line untouched; updateProvince sets it in onResume once
     * the province screen has closed.
     */
    private View.OnClickListener mCaListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getViewHolder().us.setChecked(false);
            getViewHolder().uk.setChecked(false);
            getViewHolder().pr.setChecked(false);
            getViewHolder().ca.setChecked(true);
            // The region is saved as CA before the province screen opens, so it stays CA even if
            // no province is picked there.
            LocaleManager.get().setUserRegion("CA");
            Intent provinceSelectionIntent = new Intent(getActivity(), ProvinceSelectActivity.class);
            startActivity(provinceSelectionIntent);
        }
    };

    private View.OnClickListener mUkListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getViewHolder().caProvince.setVisibility(View.GONE);
            getViewHolder().ca.setChecked(false);
            getViewHolder().us.setChecked(false);
            getViewHolder().pr.setChecked(false);
            getViewHolder().uk.setChecked(true);
            // The UK choice is stored under the code GB, not UK.
            LocaleManager.get().setUserRegion("GB");
        }
    };

    private View.OnClickListener mPrListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getViewHolder().caProvince.setVisibility(View.GONE);
            getViewHolder().ca.setChecked(false);
            getViewHolder().us.setChecked(false);
            getViewHolder().uk.setChecked(false);
            getViewHolder().pr.setChecked(true);
            LocaleManager.get().setUserRegion("PR");
        }
    };
}
