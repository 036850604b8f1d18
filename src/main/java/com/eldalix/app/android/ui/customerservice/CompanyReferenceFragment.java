/*
 * Shows one of three contact lists, chosen by an int stored in the fragment arguments: the home
 * warehouse's phone numbers, the contact-us links, or the website links. onViewCreated builds the
 * items and the title for that type, then binds the items through CompanyReferenceAdapter into a
 * ListView. A row click passes the link's value to the host activity through ContactUsListener,
 * which dials, emails or opens a browser, and analytics are reported for phone and email clicks.
 * The listener is captured in onActivityCreated and cleared in onDestroy, and onResume pushes the
 * title computed in onViewCreated to the action bar.
 */
package com.eldalix.app.android.ui.customerservice;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseFragment;
import com.eldalix.app.android.ui.base.CostcoViewHolder;
import com.eldalix.app.android.ui.customerservice.model.CompanyReferenceLink;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class CompanyReferenceFragment extends Hilt_CompanyReferenceFragment<CompanyReferenceFragment.ViewHolder> {
    /**
     * Bundle key under which newInstance stores the list type and getFragmentType reads it back.
     */
    public static final String ARG_DISPLAY_FRAGMENT = "CustomerService:DisplayFragment";
    /**
     * Also the fallback list type used when the argument is absent.
     */
    public static final int ARG_CONTACT_FRAGMENT = 2;
    public static final int ARG_WAREHOUSE_FRAGMENT = 1;
    public static final int ARG_COSTCO_COM_FRAGMENT = 3;

    /**
     * These fields are package-visible so the generated members injector can assign them directly;
     * they are filled before the view is created.
     */
    @Inject CompanyReferenceManager companyReferenceManager;
    @Inject LocaleManager localeManager;
    @Inject WarehouseManager warehouseManager;
    @Inject AnalyticsManager analyticsManager;

    /**
     * Items for the current view; built in onViewCreated and dropped in onDestroyView.
     */
    private List<CompanyReferenceLink> mItems;
    private CompanyReferenceAdapter mAdapter;
    private String mTitle;

    /**
     * Stays null when the host activity does not implement the interface, so every use is guarded
     * and a click then does nothing.
     */
    private ContactUsListener mActivityListener;

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Re-read from the arguments on each call; a missing key yields ARG_CONTACT_FRAGMENT (2).
     */
    private int getFragmentType() {
        return getArguments().getInt(ARG_DISPLAY_FRAGMENT, ARG_CONTACT_FRAGMENT);
    }

    /**
     * Because the type is kept in the arguments bundle, which the framework restores, a recreated
     * fragment shows the same list.
     */
    public static CompanyReferenceFragment newInstance(int whichFragment) {
        CompanyReferenceFragment fragment = new CompanyReferenceFragment();
        fragment.getArguments().putInt(ARG_DISPLAY_FRAGMENT, whichFragment);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instanceof test is false for a null activity as well.
        if (null != getActivity() && getActivity() instanceof ContactUsListener) {
            mActivityListener = (ContactUsListener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment into options-menu callbacks.
        setHasOptionsMenu(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the activity so the fragment no longer holds it after
        // destruction.
        mActivityListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is released with the view and rebuilt on the next onViewCreated.
        mItems = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mActivityListener) {
            // Runs on every resume, so coming back to this fragment from the back stack restores
            // its title.
            mActivityListener.setUpActionBar(mTitle);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Generic title, kept only when the type matches no case below.
        mTitle = getString(R.string.CustomerService_Title);

        final int fragmentType = getFragmentType();
        switch (fragmentType) {
            // Example: type 1 builds the list from the home warehouse, sets the warehouse title
            // and reports the warehouse page load.
            case ARG_WAREHOUSE_FRAGMENT:
                populateListForWarehouse();
                mTitle = getString(R.string.CustomerService_WarehouseItem);
                analyticsManager.reportMyWarehousePageLoad();
                break;

            case ARG_CONTACT_FRAGMENT:
                // Contact links for the configured locale, taken from the shared company
                // reference.
                mItems = companyReferenceManager
                        .getCompanyReference()
                        .getContactInfo(localeManager.getLocaleForConfig())
                        .getContactUsLinks();
                mTitle = getString(R.string.CustomerService_ContactUs);
                analyticsManager.reportContactUsPageLoad();
                break;

            case ARG_COSTCO_COM_FRAGMENT:
                mItems = companyReferenceManager
                        .getCompanyReference()
                        .getContactInfo(localeManager.getLocaleForConfig())
                        .getCostcoComLinks();
                // The user's website suffix is passed as the format argument of the title string.
                mTitle = getString(R.string.CustomerService_Website, localeManager.getUserWebsiteSuffix());
                analyticsManager.reportCostcoDotComPageLoad();
                break;

            // An unknown type leaves mItems unchanged and the title generic.
            default:
                break;
        }

        // Assigns the holder's list field directly, even though the holder's createHolder also
        // looks it up.
        getViewHolder().List = view.findViewById(com.eldalix.app.android.R.id.fragment_customerService_listView);
        mAdapter = new CompanyReferenceAdapter();
        // Only the warehouse list gets a header, which shows the home warehouse name.
        if (getFragmentType() == ARG_WAREHOUSE_FRAGMENT) {
            String name = warehouseManager.getHomeWarehouse().getName();
            // Inflated against the list for layout parameters but not attached to it, since the
            // adapter adds it as a header holder.
            View header = LayoutInflater.from(view.getContext()).inflate(
                    R.layout.view_customer_service_warehouse_header,
                    getViewHolder().List,
                    false
            );
            ((TextView) header.findViewById(R.id.view_customerService_warehouseHeader)).setText(name);
            mAdapter.addHeaderHolder(new com.raizlabs.universaladapter.ViewHolder(header));
        }
        // Clicks deliver the bound item, so the action depends only on that link's type and value.
        mAdapter.setItemClickedListener((adapter, item, vh, position) -> performCompanyReferenceAction(item));

        // The converter links the adapter to the ListView; without a list view the adapter is
        // never attached.
        if (null != getViewHolder().List) {
            UniversalConverterFactory.create(mAdapter, getViewHolder().List);
        }

        mAdapter.loadItemList(mItems);
    }

    /**
     * Dispatches on type: PHONE opens the dialer, EMAIL opens an email client, and LINK opens a
     * browser with the value. Analytics are sent only for phone and email, and only after the
     * listener call. On the warehouse list these events carry the home warehouse id; on other
     * lists they carry only the title.
     */
    private void performCompanyReferenceAction(CompanyReferenceLink data) {
        if (data != null) {
            if (data.getType().equals(CompanyReferenceLink.Type.PHONE)) {
                if (null != mActivityListener) {
                    mActivityListener.launchDialer(data.getValue());
                    if (getFragmentType() == ARG_WAREHOUSE_FRAGMENT) {
                        analyticsManager.reportWarehouseInCompanyReference(
                                data.getTitle(),
                                warehouseManager.getHomeWarehouse().getWarehouseId());
                    } else {
                        analyticsManager.reportCallSupport(data.getTitle());
                    }
                }
            } else if (data.getType().equals(CompanyReferenceLink.Type.EMAIL)) {
                if (null != mActivityListener) {
                    mActivityListener.startEmailClient(data.getValue());
                    if (getFragmentType() == ARG_WAREHOUSE_FRAGMENT) {
                        analyticsManager.reportWarehouseEmailSupport(
                                data.getTitle(),
                                warehouseManager.getHomeWarehouse().getWarehouseId());
                    } else {
                        analyticsManager.reportContactEmailSupport(data.getTitle());
                    }
                }
            } else if (data.getType().equals(CompanyReferenceLink.Type.LINK)) {
                if (null != mActivityListener) {
                    mActivityListener.startBrowserWithUrl(data.getValue());
                }
            }
        }
    }

    /**
     * Builds the warehouse rows: first a general row with the warehouse phone, then one row per
     * service that has a phone, in service order. Example: two services, one with a number and one
     * with an empty number, give two rows, general and the first service.
     */
    private void populateListForWarehouse() {
        List<CompanyReferenceLink> items = new ArrayList<>();

        final Warehouse warehouse = warehouseManager.getHomeWarehouse();

        CompanyReferenceLink link = new CompanyReferenceLink();
        link.setType(CompanyReferenceLink.Type.PHONE);
        link.setTitle(getString(R.string.CustomerService_General));
        link.setValue(warehouse.getPhone());

        items.add(link);

        for (Service service : warehouse.getServices()) {
            // Null and empty numbers are both skipped, so no row is created that could not be
            // dialed.
            if (service.getPhone() != null && !service.getPhone().isEmpty()) {
                CompanyReferenceLink serviceLink = new CompanyReferenceLink();
                serviceLink.setType(CompanyReferenceLink.Type.PHONE);
                serviceLink.setTitle(service.getName());
                serviceLink.setValue(service.getPhone());
                items.add(serviceLink);
            }
        }

        // Assigned only after the list is complete, so mItems is never seen half built.
        mItems = items;
    }

    /**
     * Implemented by the host activity; it owns every intent launched from this screen and the
     * action bar title.
     */
    public interface ContactUsListener {
        void setUpActionBar(String title);
        /**
         * Show the system's dialer with the indicated number
         * @param number
         *  String of the phone number requested to be dialed
         */
        void launchDialer(String number);

        /**
         * call the system's browser with the indicated url
         * @param url
         *  string of the intended url to open
         */
        void startBrowserWithUrl(String url);

        /**
         * Start the system's email client for the given address
         */
        void startEmailClient(String emailAddress);
    }

    // view holder classes --------------------------------------------------------------------------------------------
    static class ViewHolder implements CostcoViewHolder {

        /**
         * Set by createHolder and again by onViewCreated.
         */
        private ListView List;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_customer_service;
        }

        @Override
        public void createHolder(View view) {
            // Filled when the base class creates the view from getLayoutResId.
            List = view.findViewById(com.eldalix.app.android.R.id.fragment_customerService_listView);
        }
    }

}
