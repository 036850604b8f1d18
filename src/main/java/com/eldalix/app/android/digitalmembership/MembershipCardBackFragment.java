/*
 * Shows the back of a membership card: a list of resale licenses for the card's member number,
 * store locator links and a close button. The card is handed in through newInstance, which stores
 * it in a static field that onActivityCreated reads. onViewCreated builds a LicenseViewModel with
 * the injected factory. onActivityCreated then binds the list to that ViewModel's LiveData and
 * wires the clicks. While this fragment is shown, the host activity's title becomes the resale
 * license text, and the front-card title is restored on close or destroy.
 */
package com.eldalix.app.android.digitalmembership;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.eldalix.app.android.R;
import com.eldalix.app.android.di.Injectable;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.vo.DigitalCardType;
import com.eldalix.app.android.vo.LicenseType;

import java.util.List;

import javax.inject.Inject;

public class MembershipCardBackFragment extends Fragment implements Injectable {
    private View view;
    /**
     * Static, so every instance shares it and sees the card from the latest newInstance call.
     * onActivityCreated dereferences it, so newInstance must run before the fragment is shown.
     */
    private static DigitalCardType cardInfo;
    private LicenseViewModel viewModel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    public MembershipCardBackFragment() {

    }

    public static MembershipCardBackFragment newInstance(DigitalCardType card) {
        cardInfo = card;
        return new MembershipCardBackFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_digital_membership_back, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same LicenseViewModel survives configuration changes. It
        // is built here because onActivityCreated, which uses it, runs after onViewCreated.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LicenseViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Show the resale license title while the back card is displayed
        ((MembershipCardActivity) getActivity()).setActionBarTitle(getString(R.string.resale_license));
        //Hide the warehouse navigation view
        view.findViewById(R.id.navigate_to_warehouse).setVisibility(View.GONE);
        // Setting the Layout Manager for the recycler Views.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        RecyclerView rv = view.findViewById(R.id.list_of_licenses);
        rv.setLayoutManager(llm);
        rv.setHasFixedSize(true);

        //Setting Layout adapter to Recycler View
        final LicenseListAdapter licenseListAdapter = new LicenseListAdapter();
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
        // Each emitted list, which may be null, is handed straight to the adapter.
        viewModel.getLicenses(cardInfo.getMemberCardNumber()).observe(this, new Observer<List<LicenseType>>() {
            @Override
            public void onChanged(@Nullable List<LicenseType> licenses) {
                licenseListAdapter.setLicenses(licenses);
            }
        });
        rv.setAdapter(licenseListAdapter);

        ImageButton closeImg = view.findViewById(R.id.mem_license_close);
        // The link text and the locator icon both open the same store locator screen.
        view.findViewById(R.id.warehouse_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWarehouseLocator();
            }
        });
        view.findViewById(R.id.locator_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWarehouseLocator();
            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pop Back Stack
                getActivity().getSupportFragmentManager().popBackStack();
                ((MembershipCardActivity) getActivity()).setActionBarTitle(getString(R.string.DigitalMembership_Card_title));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips the title reset when no activity is attached, since there is nothing to update
        // then.
        if (getActivity() != null) {
            ((MembershipCardActivity) getActivity()).setActionBarTitle(getString(R.string.DigitalMembership_Card_title));
        }
    }

    //Opens the Warehouse Locator
    private void openWarehouseLocator() {
        // The intent comes from the shared helper, with the current activity as its context.
        Intent locatorIntent = ContextExt.getFindAStoreIntent(getActivity());
        startActivity(locatorIntent);
    }
}
