/*
 * Shows the Canadian province picker. It inflates the layout, applies the design-token typeface,
 * fills a vertical RecyclerView from the CanadaProvinces string array and starts a pin-drop
 * animation. Tapping a row lets CanadaOnBoardingAdapter store the province and raise region
 * events. The lambda passed here then finishes the host activity. Hilt fills the three injected
 * fields when the fragment attaches, which is before onCreateView runs.
 */
package com.eldalix.app.android.ui.setting;

import androidx.fragment.app.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.AnimUtil;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(Fragment.class)
public class CanadaOnBoardingFragment extends Hilt_CanadaOnBoardingFragment implements CanadaOnBoardingAdapter.CanadaOnBoardingAdapterListener {

    @Inject AnimUtil animUtil;
    @Inject FeatureFlag featureFlag;
    @Inject DesignToken designToken;

    public CanadaOnBoardingFragment() {
        // Required empty public constructor
    }

    public static CanadaOnBoardingFragment newInstance() {
        return new CanadaOnBoardingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canada_onboarding, container, false);
        // The font comes from the injected designToken, so field injection must already be done.
        // It is then handed to FeatureFlagFonts.defaultFonts together with the root view.
        Typeface typeface = designToken.getTypographySet().getFontTypeface();
        new FeatureFlagFonts().defaultFonts(typeface,view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_canada_onboarding_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        String[] canadaProvinces = getResources().getStringArray(R.array.CanadaProvinces);
        // The adapter's callback is a lambda that finishes the activity. requireActivity throws
        // IllegalStateException if the fragment is detached by the time a row is tapped.
        recyclerView.setAdapter(new CanadaOnBoardingAdapter(canadaProvinces, () -> requireActivity().finish()));
        ImageView pin = view.findViewById(R.id.fragment_canada_onboarding_whsPin);
        pin.setAnimation(animUtil.pinDrop());

        return view;
    }

    @Override
    public void onItemClicked() {
        requireActivity().finish();
    }
}
