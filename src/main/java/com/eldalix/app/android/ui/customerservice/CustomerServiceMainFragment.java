/*
 * Shows the customer service menu with three buttons: the home warehouse, contact us and the
 * website. Each click is forwarded to the host activity, but only if the host implements
 * CustomerServiceMainListener. The injected managers shape the view. warehouseManager decides
 * whether the warehouse button shows and supplies its name, localeManager supplies the suffix in
 * the website label, and designToken supplies the font applied to the whole view tree. The
 * listener reference is taken in onActivityCreated and dropped in onDestroy, and the action bar
 * title is reset on every resume.
 */
package com.eldalix.app.android.ui.customerservice;

import androidx.fragment.app.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.base.BaseActivity;
import com.eldalix.app.android.ui.base.BaseFragment;
import com.eldalix.app.android.ui.base.CostcoViewHolder;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.widget.FontTextView;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class CustomerServiceMainFragment extends
        Hilt_CustomerServiceMainFragment<CustomerServiceMainFragment.ViewHolder> {

    /**
     * This is filled by its own provider, separately from the BaseFragment field of the same type
     * and name; inside this class the name refers to this field.
     */
    @Inject
    DesignToken designToken;

    /**
     * Takes no arguments and sets no argument bundle, so the screen needs no input state.
     */
    public static CustomerServiceMainFragment newInstance() {
        return new CustomerServiceMainFragment();
    }

    @Inject
    WarehouseManager warehouseManager;
    @Inject
    LocaleManager localeManager;
    /**
     * Null before onActivityCreated, after onDestroy, or when the host does not implement the
     * interface; the click listeners check it, so clicks in those cases do nothing.
     */
    private CustomerServiceMainListener mActivityListener;
    /**
     * Each listener is created once per fragment and reused for every view it is attached to, so
     * recreating the view does not allocate new listeners.
     */
    private final View.OnClickListener mWarehouseButtonListener = v -> {
        if (mActivityListener != null) {
            mActivityListener.onMyWarehouseClicked();
        }
    };
    private final View.OnClickListener mContactUsButtonListener = v -> {
        if (mActivityListener != null) {
            mActivityListener.onContactUsClicked();
        }
    };
    private final View.OnClickListener mWebsiteButtonListener = v -> {
        if (mActivityListener != null) {
            mActivityListener.onWebsiteClicked();
        }
    };

    public CustomerServiceMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instanceof test also rejects a null activity, so the cast cannot fail here.
        if (getActivity() instanceof CustomerServiceMainListener) {
            mActivityListener = (CustomerServiceMainListener) getActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity reference so the fragment does not keep the activity reachable after
        // it is destroyed.
        mActivityListener = null;
    }

    /**
     * Casts the host to BaseActivity; a null from getActivity() is returned as null, which the
     * callers below test for.
     */
    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed: a detached fragment has no activity, and an activity may have no
        // action bar. Setting the title on each resume restores it when the user comes back from
        // another screen.
        if (getBaseActivity() != null && getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().setTitle(getString(R.string.CustomerService_Title));
            getBaseActivity().setShowBack();
        }
    }

    @Override
    protected CustomerServiceMainFragment.ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getViewHolder().MyWarehouseButton.setOnClickListener(mWarehouseButtonListener);
        getViewHolder().ContactUsButton.setOnClickListener(mContactUsButtonListener);
        getViewHolder().WebsiteButton.setOnClickListener(mWebsiteButtonListener);

        // With no home warehouse the button is removed from the layout entirely, and the name view
        // is left unset; otherwise the warehouse's name is shown on the button.
        if (warehouseManager.getHomeWarehouse() == null) {
            ViewUtils.setVisibleOrGone(getViewHolder().MyWarehouseButton, false);
        } else {
            getViewHolder().WarehouseName.setText(warehouseManager.getHomeWarehouse().getName());
        }

        // The font is taken from the design token's typography set and applied through
        // FeatureFlagFonts to the view tree rooted at this fragment's view.
        Typeface font = designToken.getTypographySet().getFontTypeface();
        FeatureFlagFonts fonts = new FeatureFlagFonts();
        fonts.defaultFonts(font, view);
    }

    /**
     * Looks up the screen's views once in createHolder; the outer fragment reads these private
     * fields directly, which Java allows for an inner class.
     */
    protected class ViewHolder implements CostcoViewHolder {

        private View MyWarehouseButton;
        private View ContactUsButton;
        private View WebsiteButton;
        private TextView WebsiteLabel;
        private TextView WarehouseName;
        private FontTextView WarehouseText;
        private FontTextView ContactUsText;
        private FontTextView GeneralInfoText;
        private FontTextView WebsiteLabelText;

        @Override
        public void createHolder(View rootView) {
            MyWarehouseButton = rootView.findViewById(R.id.fragment_customerService_mywarehouse);
            ContactUsButton = rootView.findViewById(R.id.fragment_customerService_contactUs);
            WebsiteButton = rootView.findViewById(R.id.fragment_customerService_website);
            WebsiteLabel = rootView.findViewById(R.id.fragment_customerService_website_label);
            // The label comes from a format string filled with the user's website suffix. Because
            // it reads the outer fragment's injected localeManager, injection must be done before
            // createHolder runs.
            WebsiteLabel.setText(rootView.getContext().getString(R.string.CustomerService_Website,
                    localeManager.getUserWebsiteSuffix()));
            WarehouseName = rootView.findViewById(R.id.fragment_customerService_warehouseName);
            WarehouseText = rootView.findViewById(R.id.fragment_customerService_mywarehouse_text);
            ContactUsText = rootView.findViewById(R.id.fragment_customerService_contactUs_text);
            GeneralInfoText = rootView.findViewById(R.id.fragment_customerService_general_info_text);
            WebsiteLabelText = rootView.findViewById(R.id.fragment_customerService_website_label_text);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_customer_service_main;
        }
    }

    /**
     * Implemented by the host activity to receive the three button clicks; the fragment finds it
     * by checking the activity's type.
     */
    public interface CustomerServiceMainListener {
        void onMyWarehouseClicked();

        void onContactUsClicked();

        void onWebsiteClicked();
    }
}
