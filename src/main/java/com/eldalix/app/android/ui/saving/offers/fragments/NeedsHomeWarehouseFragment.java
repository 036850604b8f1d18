/*
 * Shows a screen saying that no home warehouse is set. One button leaves the offers list and
 * another opens store search. It hides the action bar and gives an OffersLoaderListener host a
 * dark blue background. The go-back button asks a WarehouseOffersListener host to dismiss the
 * offers list, first bringing MainActivity to the front when the host was opened through either
 * deep link scheme.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.eldalix.app.android.R;
import com.eldalix.app.android.databinding.FragmentNeedsHomeWarehouseBinding;
import com.eldalix.app.android.ui.base.BaseChildFragment;
import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.ui.saving.offers.OffersLoaderListener;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment;
import com.eldalix.app.android.util.ContextExt;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Fragment to display an error stating that there is no home warehouse set.
 */
@AndroidEntryPoint(BaseChildFragment.class)
public class NeedsHomeWarehouseFragment extends Hilt_NeedsHomeWarehouseFragment {

    private FragmentNeedsHomeWarehouseBinding binding;

    /**
     * listener for dismiss offers button
     */
    private final View.OnClickListener mDismissOffersClickListener = view -> {
        // With any other kind of host the button does nothing.
        if (getActivity() instanceof WarehouseOffersFragment.WarehouseOffersListener) {
            String scheme = getActivity().getIntent().getScheme();
            // getScheme is null for an intent with no data URI, so the null check comes first. A
            // match on either country's deep link scheme starts the main screen before dismissing.
            if (scheme != null && (scheme.equals(getResources().getString(R.string.DeepLink_Scheme_US)) ||
                    scheme.equals(getResources().getString(R.string.DeepLink_Scheme_CA)))) {
                startActivity(ContextExt.bringToFront(requireContext(), MainActivity.class));
            }
            ((WarehouseOffersFragment.WarehouseOffersListener) getActivity()).dismissOffersList();
        }
    };

    public static NeedsHomeWarehouseFragment newInstance() {
        return new NeedsHomeWarehouseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNeedsHomeWarehouseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view is not held.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showActionBar(false);

        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof OffersLoaderListener) {
            ((OffersLoaderListener) hostActivity).setActionBarBackground(R.drawable.bg_ab_darkblue);
        }

        binding.viewWarehouseUnsetGoBackButton.setOnClickListener(mDismissOffersClickListener);
        // Opens the store finder without closing this screen.
        binding.viewWarehouseUnsetFindWarehouseButton.setOnClickListener(v -> startActivity(ContextExt.getFindAStoreIntent(requireContext())));
    }
}
