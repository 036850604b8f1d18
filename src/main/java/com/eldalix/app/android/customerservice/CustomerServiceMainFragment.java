/*
 * Shows the customer-service landing screen with three buttons: my warehouse, contact us and the
 * website. Each button forwards to the host activity through CustomerServiceMainListener, which is
 * attached in onActivityCreated and cleared in onDestroy. The warehouse button is hidden when
 * there is no home warehouse; otherwise it is labelled with that warehouse's name. On resume the
 * fragment sets the action bar title and back arrow directly on its base activity.
 */
package com.eldalix.app.android.customerservice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.raizlabs.android.coreutils.view.ViewUtils;

public class CustomerServiceMainFragment extends BaseFragment<CustomerServiceMainFragment.ViewHolder> {

    private CustomerServiceMainListener mActivityListener;

    public static CustomerServiceMainFragment newInstance() {
        return new CustomerServiceMainFragment();
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener stays null when the host does not implement the interface, so button taps
        // are then ignored.
        if (getActivity() != null && getActivity() instanceof CustomerServiceMainListener) {
            mActivityListener = (CustomerServiceMainListener) getActivity();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listeners are field initializers, so they exist before this method runs.
        getViewHolder().MyWarehouseButton.setOnClickListener(mWarehouseButtonListener);
        getViewHolder().ContactUsButton.setOnClickListener(mContactUsButtonListener);
        getViewHolder().WebsiteButton.setOnClickListener(mWebsiteButtonListener);

        // Hiding the button when there is no home warehouse means this screen never opens the
        // warehouse list, which reads the home warehouse without a null check.
        if (WarehouseManager.getSharedInstance().getHomeWarehouse() == null) {
            ViewUtils.setVisibleOrGone(getViewHolder().MyWarehouseButton, false);
        } else {
            getViewHolder().WarehouseName.setText(WarehouseManager.getSharedInstance().getHomeWarehouse().getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, so the main title comes back after a pushed list fragment is
        // popped.
        if (getBaseActivity() != null && getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().setTitle(getString(R.string.CustomerService_Title));
            getBaseActivity().setShowBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mActivityListener = null;
    }

    /**
     * Each button handler checks the listener first, because a tap can arrive before
     * onActivityCreated sets it or after onDestroy clears it.
     */
    private View.OnClickListener mWarehouseButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mActivityListener != null) {
                mActivityListener.onMyWarehouseClicked();
            }
        }
    };

    private View.OnClickListener mContactUsButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mActivityListener != null) {
                mActivityListener.onContactUsClicked();
            }
        }
    };

    private View.OnClickListener mWebsiteButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mActivityListener != null) {
                mActivityListener.onWebsiteClicked();
            }
        }
    };

    /**
     * Implemented by the host activity to push the matching list screen.
     */
    public interface CustomerServiceMainListener {

        void onMyWarehouseClicked();

        void onContactUsClicked();

        void onWebsiteClicked();

    }

    /**
     * Supplies the main layout and keeps the three buttons and the warehouse-name label.
     */
    static class ViewHolder implements CostcoViewHolder {

        private View MyWarehouseButton;

        private View ContactUsButton;

        private View WebsiteButton;

        private TextView WarehouseName;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_customer_service_main;
        }

        @Override
        public void createHolder(View view) {
            MyWarehouseButton = view.findViewById(R.id.fragment_customerService_mywarehouse);
            ContactUsButton = view.findViewById(R.id.fragment_customerService_contactUs);
            // The website label is filled here from the locale suffix, using the same format as
            // the website list title.
            WebsiteButton = view.findViewById(R.id.fragment_customerService_website);
            ((TextView) view.findViewById(R.id.fragment_customerService_website_label))
                    .setText(view.getContext().
                            getString(R.string.CustomerService_Website, LocaleManager.get().getUserWebsiteSuffix()));
            WarehouseName = (TextView) view.findViewById(R.id.fragment_customerService_warehouseName);
        }
    }
}
