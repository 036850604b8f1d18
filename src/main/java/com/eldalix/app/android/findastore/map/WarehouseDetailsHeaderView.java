/*
 * Shows the summary header for one selected warehouse on the map screen: its name, a navigation
 * button, today's warehouse hours, pharmacy or gas hours, a gas price card, and a button into the
 * details or pharmacy flow. load() fills every child for a given warehouse and stores it as the
 * view's tag, which getCurrentWarehouse() and the button handlers read later. The int mode passed
 * to load() is zero for the store locator and nonzero for pharmacy modes; it picks which
 * department hours appear, the button label and what the button does. For US warehouses with
 * visible gas hours, the gas price is fetched over the network and applied only if that warehouse
 * is still the one shown. A warehouse whose opening date lies in the future gets an opening-date
 * notice instead of hours and buttons.
 */
package com.eldalix.app.android.findastore.map;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceUtil;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceView;
import com.eldalix.app.android.pharmacy.PharmacyUtils;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.utils.IntentUtils;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.warehousedetails.WarehouseDetailsActivity;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseNavigationButton;
import com.eldalix.app.android.warehouses.hours.CurrentHours;
import com.eldalix.app.android.webservices.VolleyManager;
import com.eldalix.app.android.widget.CurrentHoursView;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class WarehouseDetailsHeaderView extends FrameLayout {
    private static final String TAG = WarehouseDetailsHeaderView.class.getSimpleName();
    private TextView mNameText;
    private CurrentHoursView mCurrentHoursView;
    private CurrentHoursView mDepartmentHoursView;
    private View mDepartmentHoursDivider;
    private WarehouseNavigationButton mNavigationButton;
    private Button mDetailOrSetHomeButton;
    private ProgressBar mProgressBar;
    private LinearLayout mSummary;
    private View mFutureOpenWarehouse;
    private TextView mOpeningDate;
    private TextView mOpeningTitle;
    /**
     * Host activity: set by the first constructor and again on every load(), and finished after a
     * pharmacy selection broadcast.
     */
    private FragmentActivity mActivity;
    /**
     * Locator mode from the last load(): 0 is the store locator, while 1 and 2 are pharmacy modes
     * with different button labels.
     */
    private int isPharmacyLocator;
    private GasPriceView mGasPriceView;
    private ImageView mGasPriceInfo;
    /**
     * Warehouse last passed to load(); a gas price response updates the card only when its
     * warehouse is this same object.
     */
    private Warehouse mGasPriceWarehouse;


    public WarehouseDetailsHeaderView(Context context, FragmentActivity fragmentActivity) {
        super(context);
        mActivity = fragmentActivity;
        init();
    }

    /**
     * Layout-inflation constructor; mActivity stays null until load() sets it.
     */
    public WarehouseDetailsHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WarehouseDetailsHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with this view as the parent, so the findViewById calls below find the layout's
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_warehouse_details_header, this);

        mNameText = findViewById(R.id.view_storeDetailsHeader_storeName);
        mNavigationButton = findViewById(R.id.view_storeDetailsHeader_navigationButton);
        mDetailOrSetHomeButton = findViewById(R.id.view_storeDetailsHeader_detailOrSetHomeButton);
        mCurrentHoursView = findViewById(R.id.view_storeDetailsHeader_hoursView);
        mDepartmentHoursView = findViewById(R.id.view_storeDetailsHeader_departmentHoursView);
        mDepartmentHoursDivider = findViewById(R.id.view_storeDetailsHeader_departmentHoursDivider);
        mProgressBar = findViewById(R.id.view_storeDetailsHeader_progressBar);
        mSummary = findViewById(R.id.view_storeDetailsHeader_summary);
        // The listener field is already non-null here, because field initializers run before the
        // constructor body calls init().
        mDetailOrSetHomeButton.setOnClickListener(mSetHomeWarehouseButtonClickListener);
        mFutureOpenWarehouse = findViewById(R.id.view_warehouse_future_opening_text);
        mOpeningDate = findViewById(R.id.view_warehouse_future_opening_date);
        mOpeningTitle = findViewById(R.id.view_warehouse_future_opening_date_title);
        mGasPriceView = findViewById(R.id.view_gas_price_section);
        mGasPriceInfo = findViewById(R.id.view_gas_info);
    }

    private View.OnClickListener mSetHomeWarehouseButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Warehouse warehouse = getCurrentWarehouse();
            if (warehouse != null) {
                // Nonzero mode sends the pharmacy locator intent through the local broadcast
                // manager and closes the host activity; if sending throws, the error is logged and
                // the activity stays open.
                if (isPharmacyLocator != 0) {
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
                    try {
                        localBroadcastManager.sendBroadcast(PharmacyUtils.getLocatorIntent(warehouse));
                        mActivity.finish();
                    } catch (Exception e) {
                        Logger.e(TAG, "Failed to send broadcast", e);
                    }
                } else {
                    // Store locator mode records the analytics action, then opens the details
                    // screen for this warehouse.
                    AnalyticsManager.getInstance().trackCustomAction("warehousedetails");
                    Intent intent = WarehouseDetailsActivity.getIntentForWarehouse(getContext(), warehouse);
                    getContext().startActivity(intent);
                }
            }
        }
    };

    public Warehouse getCurrentWarehouse() {
        // load() sets the tag only for warehouses that are already open, so this returns null
        // until one has been loaded.
        return (Warehouse) getTag();
    }

    public void load(FragmentActivity activity, final Warehouse warehouse, LatLng myLocation, int isPharmacyLocator) {
        this.mActivity = activity;
        this.isPharmacyLocator = isPharmacyLocator;
        mGasPriceWarehouse = warehouse;
        mNavigationButton.load(warehouse, myLocation);
        mNameText.setText(warehouse.getName());
        // The future-opening check decides between the normal header and the opening notice.
        boolean isFutureOpening = DateUtils.isOpenOnFuture(warehouse.getOpeningDate());
        if (!isFutureOpening) {
            mFutureOpenWarehouse.setVisibility(GONE);
            mDetailOrSetHomeButton.setVisibility(VISIBLE);
            mCurrentHoursView.setVisibility(VISIBLE);
            mCurrentHoursView.load(warehouse, CurrentHours.WAREHOUSE);
            if (isPharmacyLocator != 0) {
                mDepartmentHoursView.load(warehouse, CurrentHours.PHARMACY);
                // Department hours show only when hours exist, are not holiday-adjusted and the
                // warehouse is not in the UK; if any condition fails, both the hours and the
                // divider are hidden.
                int visibility = (mDepartmentHoursView.hoursExist() && !mDepartmentHoursView.isAdjustedHoliday() && !warehouse.isUKWarehouse()) ? VISIBLE : GONE;
                setPharmacyView(visibility);
            } else {
                // Store locator mode shows gas hours, and the same visibility also gates the gas
                // price card.
                mDepartmentHoursView.load(warehouse, CurrentHours.GAS);
                int visibility = (mDepartmentHoursView.hoursExist() && !mDepartmentHoursView.isAdjustedHoliday() && !warehouse.isUKWarehouse()) ? VISIBLE : GONE;
                mDepartmentHoursView.setVisibility(visibility);
                mDepartmentHoursDivider.setVisibility(visibility);

                setGasView(warehouse, visibility);
            }

            mNavigationButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Launches the navigation intent.
                    if (warehouse != null && IntentUtils.safeLaunchNavigationToWarehouse(getContext(), warehouse)) {
                        HashMap<String, Object> params = AnalyticsManager.getInstance().param("warehousenum", Integer.toString(warehouse.getNumber()));
                        AnalyticsManager.getInstance().trackCustomAction("getdirections", params);
                    }
                }
            });

            // The tag is set before the label update because setHomeWarehouseButtonText returns
            // early when there is no tag.
            setTag(warehouse);
            setHomeWarehouseButtonText(isPharmacyLocator);
            // Ends any loading state: the progress bar is hidden, the summary shown and the button
            // re-enabled.
            setLoading(false);
        } else {
            // The opening notice shows the date string as given and hides the button and all
            // hours; the tag and loading state are left as they were.
            mFutureOpenWarehouse.setVisibility(VISIBLE);
            mOpeningDate.setText(warehouse.getOpeningDate());
            mOpeningTitle.setText(getContext().getString(R.string.OpensAt, " "));
            mDetailOrSetHomeButton.setVisibility(GONE);
            mCurrentHoursView.setVisibility(GONE);
            mDepartmentHoursView.setVisibility(GONE);
        }
    }

    public void setHomeWarehouseButtonText(int isPharmacyLocator) {
        if (getCurrentWarehouse() == null) {
            return;
        }
        // 1 and 2 choose the two pharmacy labels; 0 or any other value gets the warehouse details
        // label.
        if(isPharmacyLocator == 1){
            mDetailOrSetHomeButton.setText(getResources().getString(R.string.WarehouseDetails_Label_SelectPharmacyDetails));
        }else if(isPharmacyLocator == 2){
            mDetailOrSetHomeButton.setText(getResources().getString(R.string.WarehouseDetails_Label_SeePharmacyDetails));
        }else {
            mDetailOrSetHomeButton.setText(getResources().getString(R.string.WarehouseDetails_Label_SeeWarehouseDetails));
        }
    }

    private void setGasView(Warehouse warehouse, int visibility) {
        // if its us warehouse gas card is forced to be visible except for warehouse has no gas
        if (warehouse.isUSWarehouse() && visibility == VISIBLE) {
            mGasPriceView.setVisibility(VISIBLE);
            mGasPriceInfo.setVisibility(VISIBLE);
            setGasPriceView(warehouse);
        } else {
            mGasPriceView.setVisibility(GONE);
            mGasPriceInfo.setVisibility(GONE);
        }
    }

    private void setGasPriceView(Warehouse warehouse)
    {
        // Without a price URL for this warehouse id, nothing is requested and no listener is
        // attached to the info icon.
        if (StringExt.isNullOrEmpty(GasPriceUtil.getInstance().getGasPriceUrl(warehouse.getId()))) {
            return;
        }

        // Asynchronous: the listeners run later, possibly after another warehouse has been loaded
        // into this view.
        VolleyManager.getSharedInstance().callJsonObject(GasPriceUtil.getInstance().getGasPriceUrl(warehouse.getId()), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        // Reads the price keyed by the warehouse id; a missing key throws, and the
                        // catch below logs it.
                        String price = response.getString(warehouse.getId());
                        if (!StringExt.isNullOrEmpty(price)) {
                            // The price is cached on the warehouse even when it is no longer
                            // shown; for example, if A is loaded and then B before A's reply
                            // arrives, A keeps its price but the card stays with B.
                            warehouse.setGasPriceInfo(price);
                            if (warehouse == mGasPriceWarehouse) {
                                GasPriceUtil.getInstance().setGasPriceView(mGasPriceView, price, warehouse.getCountry());
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e.toString());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e(TAG, error.toString());
            }
        });

        // The info icon and its dialog are set up right after the request is queued, without
        // waiting for the reply.
        mGasPriceInfo.setVisibility(VISIBLE);

        mGasPriceInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder aDialog = new AlertDialog.Builder(getContext());
                aDialog.setTitle(R.string.Gas_Price_Info_Title);
                aDialog.setMessage(R.string.Gas_Price_Info_content);
                aDialog.setPositiveButton(R.string.string_ok, null);
                aDialog.show();
            }
        });
    }

    private void setPharmacyView(int visibility) {
        mDepartmentHoursView.setVisibility(visibility);
        mDepartmentHoursDivider.setVisibility(visibility);
    }

    /**
     * true shows the spinner, hides the summary and disables the button at half opacity; false
     * restores all three.
     */
    public void setLoading(boolean shouldLoad) {
        if (shouldLoad) {
            mProgressBar.setVisibility(View.VISIBLE);
            mSummary.setVisibility(View.GONE);
            mDetailOrSetHomeButton.setEnabled(false);
            mDetailOrSetHomeButton.setAlpha(0.5f);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mSummary.setVisibility(View.VISIBLE);
            mDetailOrSetHomeButton.setEnabled(true);
            mDetailOrSetHomeButton.setAlpha(1);
        }
    }
}
