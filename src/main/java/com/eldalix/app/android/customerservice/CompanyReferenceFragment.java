/*
 * Shows one list of contact links (warehouse phones, contact-us links or website links), chosen by
 * an int that newInstance stores in the fragment arguments. onViewCreated reads that type, builds
 * or fetches the item list, sets the title and logs a page load, then wires a
 * CompanyReferenceAdapter to the ListView. For the warehouse type it also adds a header with the
 * home warehouse name. Row clicks go to performCompanyReferenceAction, which logs analytics and
 * hands the value to the host activity through ContactUsListener. That listener is attached in
 * onActivityCreated and is also used in onResume to set the action bar title.
 */
package com.eldalix.app.android.customerservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.customerservice.model.CompanyReferenceLink;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.eldalix.app.android.warehouses.WarehouseService;
import com.raizlabs.universaladapter.converter.UniversalAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.universaladapter.converter.listeners.ItemClickedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyReferenceFragment extends BaseFragment<CompanyReferenceFragment.ViewHolder> {

    /**
     * Key under which newInstance stores the display type and getFragmentType reads it back.
     */
    public static final String ARG_DISPLAY_FRAGMENT = "CustomerService:DisplayFragment";

    /**
     * The three display types; getFragmentType falls back to the contact type when no value is
     * stored.
     */
    public static final int ARG_WAREHOUSE_FRAGMENT = 1;

    public static final int ARG_CONTACT_FRAGMENT = 2;

    public static final int ARG_COSTCOCOM_FRAGMENT = 3;

    /**
     * Rows shown in the list; set in onViewCreated and cleared in onDestroyView.
     */
    private List<CompanyReferenceLink> mItems;

    private CompanyReferenceAdapter mAdapter;

    /**
     * Stays null when the activity does not implement ContactUsListener, and then clicks and the
     * title update do nothing.
     */
    private ContactUsListener mActivityListener;

    /**
     * Computed in onViewCreated and applied in onResume, so the title is set each time the
     * fragment comes back to the foreground.
     */
    private String mTitle;

    /**
     * Writes the type into the fragment's arguments rather than a field, so it can be read again
     * after the view is recreated.
     */
    public static CompanyReferenceFragment newInstance(int displayFragment) {
        CompanyReferenceFragment fragment = new CompanyReferenceFragment();
        fragment.getArguments().putInt(ARG_DISPLAY_FRAGMENT, displayFragment);
        return fragment;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Generic title; it stays in place only when the type matches none of the cases below.
        mTitle = getString(R.string.CustomerService_Title);

        switch (getFragmentType()) {
            case ARG_WAREHOUSE_FRAGMENT:
                // Needs a home warehouse, because populateListForWarehouse reads its phone and
                // services without a null check.
                populateListForWarehouse();
                mTitle = getString(R.string.CustomerService_WarehouseItem);
                AnalyticsManager.getInstance().trackPageLoad("my warehouse");
                break;
            case ARG_CONTACT_FRAGMENT:
                // Needs CompanyReferenceManager to hold a reference before this view is created,
                // since the chain calls getContactInfo on its result directly.
                mItems = CompanyReferenceManager.getInstance().getCompanyReference().getContactInfo(LocaleManager.get().getLocaleForConfig()).getContactUsLinks();
                mTitle = getString(R.string.CustomerService_ContactUs);
                AnalyticsManager.getInstance().trackPageLoad("contact us");
                break;
            case ARG_COSTCOCOM_FRAGMENT:
                mItems = CompanyReferenceManager.getInstance().getCompanyReference().getContactInfo(LocaleManager.get().getLocaleForConfig()).getCostcoComLinks();
                // The website title is formatted with the user's locale-specific suffix.
                mTitle = getString(R.string.CustomerService_Website, LocaleManager.get().getUserWebsiteSuffix());
                AnalyticsManager.getInstance().trackPageLoad("eldalix.com");
                break;
            // An unknown type leaves mItems as it was, and loadItemList below receives that value.
            default:
                // do nothing
                break;
        }

        getViewHolder().List = (ListView) view.findViewById(R.id.fragment_customerService_listView);

        mAdapter = new CompanyReferenceAdapter();

        // The header is added to the adapter before the adapter is bound to the list, which puts
        // the warehouse name above the rows.
        if (getFragmentType() == ARG_WAREHOUSE_FRAGMENT) {
            final String title = WarehouseManager.getSharedInstance().getHomeWarehouse().getName();
            View header = LayoutInflater.from(view.getContext())
                    .inflate(R.layout.view_customer_service_warehouse_header, getViewHolder().List, false);
            TextView warehouseHeaderTv = (TextView) header.findViewById(R.id.view_customerService_warehouseHeader);
            warehouseHeaderTv.setText(title);
            mAdapter.addHeaderView(header);
        }

        mAdapter.setItemClickedListener(new ItemClickedListener<CompanyReferenceLink, CompanyReferenceAdapter.CompanyReferenceLinkHolder>() {
            @Override
            public void onItemClicked(UniversalAdapter<CompanyReferenceLink, CompanyReferenceAdapter.CompanyReferenceLinkHolder> universalAdapter,
                                      CompanyReferenceLink companyReferenceLink,
                                      CompanyReferenceAdapter.CompanyReferenceLinkHolder companyReferenceLinkHolder, int i) {
                performCompanyReferenceAction(companyReferenceLink);
            }
        });
        // Connects the adapter to the ListView; the items are loaded only after this.
        UniversalConverterFactory.create(mAdapter, getViewHolder().List);
        mAdapter.loadItemList(mItems);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast is guarded, so a host that does not implement the interface leaves
        // mActivityListener null instead of crashing.
        if (getActivity() != null && getActivity() instanceof ContactUsListener) {
            mActivityListener = (ContactUsListener) getActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A title set in onViewCreated is applied here only when a listener exists.
        if (mActivityListener != null) {
            mActivityListener.setUpActionBar(mTitle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the list reference when the view goes away; onViewCreated rebuilds it.
        mItems = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mActivityListener = null;
    }

    /**
     * Defaults to the contact type when the arguments do not hold the key.
     */
    private int getFragmentType() {
        return getArguments().getInt(ARG_DISPLAY_FRAGMENT, ARG_CONTACT_FRAGMENT);
    }

    /**
     * Works in two steps. First it fills the analytics params and event name from the fragment
     * type, then it dispatches on the link type. Example: a warehouse PHONE row titled "Pharmacy"
     * dials its value and logs "callwarehouse" with warehousedept "Pharmacy" and the home
     * warehouse number. EMAIL rows log "emailsupport" with the same params whatever the fragment
     * type. LINK rows open the browser and log nothing. Analytics are sent only when a listener is
     * present, so a tap with no host listener is neither performed nor tracked.
     */
    private void performCompanyReferenceAction(CompanyReferenceLink companyReferenceLink) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String eventName = "callsupport";
        switch (getFragmentType()) {
            case ARG_WAREHOUSE_FRAGMENT:
                final Warehouse homeWarehouse = WarehouseManager.getSharedInstance().getHomeWarehouse();
                if (companyReferenceLink != null && homeWarehouse != null) {
                    params.put("warehousedept", companyReferenceLink.getTitle());
                    params.put("warehousenum", Integer.toString(homeWarehouse.getNumber()));
                }
                eventName = "callwarehouse";
                break;
            case ARG_CONTACT_FRAGMENT:
                if (companyReferenceLink != null) {
                    params.put("supportdept", companyReferenceLink.getTitle());
                }
                break;
            case ARG_COSTCOCOM_FRAGMENT:
                // no-op
                break;
        }
        if (companyReferenceLink != null) {
            if (companyReferenceLink.getType().equals(CompanyReferenceLink.Type.PHONE)) {
                if (mActivityListener != null) {
                    mActivityListener.launchDialer(companyReferenceLink.getValue());
                    AnalyticsManager.getInstance().trackCustomAction(eventName, params);
                }
            } else if (companyReferenceLink.getType().equals(CompanyReferenceLink.Type.EMAIL)) {
                if (mActivityListener != null) {
                    mActivityListener.startEmailClient(companyReferenceLink.getValue());
                    AnalyticsManager.getInstance().trackCustomAction("emailsupport", params);
                }
            } else if (companyReferenceLink.getType().equals(CompanyReferenceLink.Type.LINK)) {
                if (mActivityListener != null) {
                    mActivityListener.startBrowserWithUrl(companyReferenceLink.getValue());
                }
            }
        }
    }

    /**
     * Builds the warehouse list. The first row is the warehouse's general phone. Each service with
     * a non-empty phone then adds one row. A service with a null description gets a row with no
     * title set.
     */
    private void populateListForWarehouse() {
        List<CompanyReferenceLink> links = new ArrayList<CompanyReferenceLink>();

        Warehouse homeWarehouse = WarehouseManager.getSharedInstance().getHomeWarehouse();

        CompanyReferenceLink generalWarehouse = new CompanyReferenceLink();
        generalWarehouse.setType(CompanyReferenceLink.Type.PHONE);
        generalWarehouse.setTitle(getString(R.string.CustomerService_General));
        generalWarehouse.setValue(homeWarehouse.getPhone());
        links.add(generalWarehouse);

        for (WarehouseService service : homeWarehouse.getServices()) {
            if (service.getPhone() != null && !service.getPhone().isEmpty()) {
                CompanyReferenceLink link = new CompanyReferenceLink();
                link.setType(CompanyReferenceLink.Type.PHONE);
                String title = service.getDescription();
                if (title != null) {
                    link.setTitle(title);
                }
                link.setValue(service.getPhone());
                links.add(link);
            }
        }
        mItems = links;
    }

    /**
     * Implemented by the host activity; these are the only actions this fragment triggers outside
     * itself.
     */
    public interface ContactUsListener {

        void launchDialer(String phoneNumber);

        void startEmailClient(String emailAddress);

        void startBrowserWithUrl(String url);

        void setUpActionBar(String title);
    }

    /**
     * Supplies the list layout and keeps the ListView that onViewCreated binds the adapter to.
     */
    static class ViewHolder implements CostcoViewHolder {

        /**
         * The ListView associated with this view
         */
        private ListView List;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_customer_service;
        }

        @Override
        public void createHolder(View view) {
            List = (ListView) view.findViewById(R.id.fragment_customerService_listView);
        }
    }
}
