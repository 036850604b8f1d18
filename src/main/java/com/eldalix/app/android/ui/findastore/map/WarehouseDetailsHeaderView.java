/*
 * Fills a map header card for one Warehouse with its name, navigation button, current hours, a
 * second hours row (pharmacy, gas or warehouse hours), gas prices, notices and a details button,
 * and picks a layout for open, coming-soon, temporarily closed and standalone-gas locations. load
 * is the entry point: it resets visibility and accessibility flags, works out state flags from
 * WarehouseExt, WarehouseManager feature checks and the opening date, then calls show* helpers for
 * the layout and setup*Accessibility helpers that merge several texts into one spoken description.
 * The shown warehouse is stored as the view tag, and getCurrentWarehouse reads it back for the
 * button text, the button click and the asynchronous gas price callback. Services come from the
 * Hilt singleton component through HiltEntryPoint on each lookup, except the two cached in init.
 */
package com.eldalix.app.android.ui.findastore.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.customview.CurrentHoursView;
import com.eldalix.app.android.ui.pharmacy.PharmacyUtil;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.WarehouseNavigationButton;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceUtil;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceView;
import com.eldalix.app.android.ui.warehouse.hours.CurrentHours;
import com.eldalix.app.android.ui.warehouse.model.OpeningOrder;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.IntentUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.dialogfonts.DialogFonts;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCaseImpl;
import com.google.android.gms.maps.model.LatLng;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import org.json.JSONException;

public class WarehouseDetailsHeaderView extends FrameLayout {

    /**
     * Log tag for the debug and error messages written by the gas price request and the pharmacy
     * broadcast.
     */
    private static final String TAG = "WarehouseDetailsHeaderView";
    /**
     * Delegate that setRoleForNavigationButton attaches to the navigation button on every load, so
     * screen readers announce the role string from R.string.ActionBar_Role for that button instead
     * of its default role.
     */
    private final AccessibilityDelegateCompat accessibilityDelegateCompat = new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            // The super call fills in the default node info (text, actions, state) first; only the
            // role description is changed on top of it.
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setRoleDescription(getContext().getString(R.string.ActionBar_Role));
        }
    };

    /**
     * Callback that the details button click listener notifies, in warehouse mode only, just
     * before it starts the details activity.
     */
    public interface WarehouseDetailsClickListener {
        void onWarehouseDetailsClicked();
    }

    private TextView mNameText;
    private WarehouseNavigationButton mNavigationButton;
    private Button mDetailOrSetHomeButton;
    private CurrentHoursView mCurrentHoursView;
    private ProgressBar mProgressBar;
    private LinearLayout mSummary;
    /**
     * Set by the two-argument constructor and again by every load; the XML constructors leave it
     * null until load runs. The pharmacy click path finishes this activity after sending its
     * broadcast.
     */
    private FragmentActivity mActivity;
    /**
     * Container of the future-opening title and date; in the coming-soon states it receives the
     * merged content description while its children are hidden from accessibility.
     */
    private View mFutureOpenWarehouse;
    private TextView mOpeningDate;
    private TextView mOpeningTitle;
    /**
     * Second hours row whose content depends on the state: pharmacy hours in pharmacy mode, gas
     * hours for regular warehouses, warehouse hours for standalone gas.
     */
    private CurrentHoursView mDepartmentHoursView;
    private View mDepartmentHoursDivider;
    private GasPriceView mGasPriceView;
    /**
     * Info icon next to the gas prices; setGasPriceView gives it a click that opens an explanatory
     * dialog.
     */
    private ImageView mGasPriceInfo;
    private WarehouseDetailsClickListener warehouseDetailsClickListener;
    /**
     * Notice shown only when the gas station is temporarily closed; load hides it first on every
     * call.
     */
    private LinearLayout mgasStationClosed;
    /**
     * Every use of this coming-soon container is guarded by a null check.
     */
    private LinearLayout mGasStationComingSoon;
    /**
     * Label row and text shown for standalone gas and when gas opens before the warehouse; the
     * text is reused for the gas-open string in the warehouse coming-soon state.
     */
    private RelativeLayout standaloneGasLabel;
    private TextView standaloneGasText;
    private AnalyticsManager analyticsManager;
    /**
     * Cached once in init; also holds the last gas price string, which the details click passes on
     * in the intent.
     */
    private WarehouseManager warehouseManager;
    /**
     * Mode passed to load: 0 is warehouse mode; any non-zero value shows pharmacy hours and makes
     * the details button broadcast instead of opening details; 1 and 2 pick the two pharmacy
     * button labels.
     */
    private int isPharmacyLocator;

    /**
     * Constructor for creating the view in code with its hosting activity known up front.
     */
    public WarehouseDetailsHeaderView(Context context, FragmentActivity activity) {
        super(context);

        mActivity = activity;

        init();
    }

    /**
     * Constructors used by layout inflation; mActivity stays null until load supplies it.
     */
    public WarehouseDetailsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public WarehouseDetailsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Inflates the layout with this view as root, so the children attach to this FrameLayout and
     * findViewById below searches them. The click listener and fonts are set once here and not per
     * warehouse.
     */
    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(
            R.layout.view_warehouse_details_header, this);
        // Only these two services are cached; every other service is looked up through the entry
        // point each time it is needed.
        analyticsManager = getAnalyticsManager();
        warehouseManager = getWarehouseManager();

        mNameText = findViewById(R.id.view_storeDetailsHeader_storeName);
        mNavigationButton =
            findViewById(R.id.view_storeDetailsHeader_navigationButton);
        mDetailOrSetHomeButton =
            findViewById(R.id.view_storeDetailsHeader_detailOrSetHomeButton);
        mCurrentHoursView = findViewById(R.id.view_storeDetailsHeader_hoursView);
        mDepartmentHoursView = findViewById(R.id.view_storeDetailsHeader_departmentHoursView);
        mDepartmentHoursDivider = findViewById(R.id.view_storeDetailsHeader_departmentHoursDivider);
        mProgressBar = findViewById(R.id.view_storeDetailsHeader_progressBar);
        mSummary = findViewById(R.id.view_storeDetailsHeader_summary);

        // Field initializers, including this listener declared further down, run before any
        // constructor body calls init, so the listener is already non-null here.
        mDetailOrSetHomeButton.setOnClickListener(mSetHomeWarehouseButtonClickListener);

        mFutureOpenWarehouse = findViewById(R.id.view_warehouse_future_opening_text);
        mOpeningDate = findViewById(R.id.view_warehouse_future_opening_date);
        mOpeningTitle = findViewById(R.id.view_warehouse_future_opening_date_title);

        mGasPriceView = findViewById(R.id.view_gas_price_section);
        mGasPriceInfo = findViewById(R.id.view_gas_info);

        mgasStationClosed = findViewById(R.id.gasStation);

        // apply default fonts
        DesignToken designToken = getDesignToken();
        // inflate with a root returns that root, so v is this view and the design-token typeface
        // is applied across the whole inflated tree.
        Typeface typeface = designToken.getTypographySet().getFontTypeface();
        FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts();
        featureFlagFonts.defaultFonts(typeface, v);

        mGasStationComingSoon = findViewById(R.id.gasStation_coming_soon);

        standaloneGasLabel = findViewById(R.id.no_warehouse);
        standaloneGasText = findViewById(R.id.standaloneGasText);
    }

    /**
     * Builds the price URL from the warehouse number, then either returns without touching
     * visibility (no URL), hides the gas views (station temporarily closed) or starts a JSON
     * request and shows the info icon.
     */
    private void setGasPriceView(@NonNull Warehouse warehouse) {
        String whseNumber = String.valueOf(warehouse.getWarehouseId());
        String gasPriceUrl = getGasPriceUtil().getGasPriceUrl(whseNumber);

        // With no URL the caller's visibility choice for the gas section is left as it was.
        if (StringExt.isNullOrEmpty(gasPriceUrl)) {
            return;
        }
        if (warehouse.isGasStationTemporarilyClosed()) {
            mGasPriceView.setVisibility(GONE);
            mGasPriceInfo.setVisibility(GONE);
            return;
        }

        // The request is asynchronous; the info icon below is shown and wired right away, before
        // any price arrives.
        getVolleyManager().callJsonObject(gasPriceUrl, response -> {
            // Identity comparison with the current tag drops responses for a warehouse that is no
            // longer shown, so a slow reply for an earlier marker cannot overwrite the prices of
            // the warehouse now on screen.
            if (response != null && warehouse == getCurrentWarehouse()) {
                try {
                    // The response object is keyed by the warehouse number as a string; getString
                    // throws JSONException when that key is absent, which is caught below and
                    // logged.
                    String gasPrice = response.getString(whseNumber);
                    if (!StringExt.isNullOrEmpty(gasPrice)) {
                        // Saved in WarehouseManager so the details button can pass the same price
                        // string to the details screen.
                        warehouseManager.setGasPriceInfo(gasPrice);
                        getGasPriceUtil().setGasPriceView(mGasPriceView, gasPrice,
                            warehouse.getAddress().getCountryName());
                    }
                } catch (JSONException jsonException) {
                    Log.d(TAG, jsonException.getMessage());
                }
            }
        }, error -> {
            Log.e(TAG, error.toString());
        });

        mGasPriceInfo.setVisibility(VISIBLE);
        // Each tap builds a fresh dialog with the gas price info title and content; the OK button
        // has no listener and only dismisses it.
        mGasPriceInfo.setOnClickListener(view -> {
            DialogFonts dialogFonts = new DialogFonts(getContext());
            AlertDialog.Builder builder =
                dialogFonts.getAlertDialog(
                    getContext().getString(R.string.Gas_Price_Info_content));
            builder.setTitle(R.string.Gas_Price_Info_Title);

            builder.setPositiveButton(R.string.string_ok, null);
            builder.show();
        });
    }

    /**
     * Gas prices appear only for US warehouses, when the caller passes VISIBLE and the station is
     * not temporarily closed; every other combination hides both the section and the icon.
     * Example: a non-US warehouse with VISIBLE ends with both views GONE.
     */
    private void setGasView(@NonNull Warehouse warehouse, int visibility) {
        if (WarehouseExt.isUSWarehouse(warehouse)) {
            if (visibility == VISIBLE && !warehouse.isGasStationTemporarilyClosed()) {
                mGasPriceView.setVisibility(VISIBLE);
                mGasPriceInfo.setVisibility(VISIBLE);
                setGasPriceView(warehouse);
            } else {
                mGasPriceView.setVisibility(GONE);
                mGasPriceInfo.setVisibility(GONE);
            }
        } else {
            mGasPriceView.setVisibility(GONE);
            mGasPriceInfo.setVisibility(GONE);
        }
    }

    /**
     * daysToOpening of -1 means no known date, so only the coming-soon string is shown; 1 uses the
     * single-day format; any other count uses the plural format. Example: warehouse first, 5 days
     * gives the warehouse coming-soon string, a newline, then the open-in-days format filled with
     * 5.
     */
    private void setOpeningTitleText(int daysToOpening, int theColor, boolean isSingleLine,
                                     boolean isWarehouseOpeningFirst) {
        String warehouseOpeningString = (isWarehouseOpeningFirst)
            ? getWarehouseStringUseCaseImpl().getWarehouseComingSoonString()
            : getWarehouseStringUseCaseImpl().getGasStationComingSoonString();

        // Single-line mode is reset on every call because the dated texts contain a newline; only
        // the undated case applies the caller's isSingleLine flag.
        mOpeningTitle.setSingleLine(false);
        if (daysToOpening == -1) {
            mOpeningTitle.setSingleLine(isSingleLine);
            mOpeningTitle.setText(warehouseOpeningString);
        } else if (daysToOpening == 1) {
            String openingTime = (isWarehouseOpeningFirst)
                ? getWarehouseStringUseCaseImpl().getWarehouseOpenInADayString()
                : getWarehouseStringUseCaseImpl().getGasStationOpenInADayString();
            mOpeningTitle.setText(warehouseOpeningString + "\n" +
                String.format(openingTime, daysToOpening));
        } else {
            String openingTime = (isWarehouseOpeningFirst)
                ? getWarehouseStringUseCaseImpl().getWarehouseOpenInDaysString()
                : getWarehouseStringUseCaseImpl().getGasStationOpenInDaysString();
            mOpeningTitle.setText(warehouseOpeningString + "\n" +
                String.format(openingTime, daysToOpening));
        }

        // The size is fixed at 14sp and the color is a color resource id resolved here, used for
        // both the text and the icon tint.
        mOpeningTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mOpeningTitle.setTextColor(ContextCompat.getColor(getContext(), theColor));
        Drawable drawable =
            ContextCompat.getDrawable(getContext(), R.drawable.event);
        // getDrawable can return null; in that case the title keeps its text without an icon.
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(getContext(), theColor));
            // setCompoundDrawables does not size the drawable itself, so its bounds are set to its
            // intrinsic size first, otherwise it would draw at zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
            mOpeningTitle.setCompoundDrawables(drawable, null, null, null);
            // setCompoundDrawablePadding takes pixels, so 24 is a pixel gap between icon and text,
            // not dp.
            mOpeningTitle.setCompoundDrawablePadding(24);
        }
    }

    /**
     * status is a View visibility constant applied to both the hours row and its divider.
     */
    private void setPharmacyView(int status) {
        mDepartmentHoursView.setVisibility(status);
        mDepartmentHoursDivider.setVisibility(status);
    }

    private void setRoleForNavigationButton() {
        ViewCompat.setAccessibilityDelegate(mNavigationButton, accessibilityDelegateCompat);
    }

    /**
     * Builds one spoken description for the future-opening container and hides its inner views, so
     * a screen reader reads the combined coming-soon state as a single item while both buttons
     * stay reachable.
     */
    private void setupGasAndWarehouseComingSoonAccessibility(
            @NonNull Warehouse warehouse,
            int daysToOpening,
            boolean isWarehouseOpeningFirst) {
        // Handle accessibility for gas & warehouse both coming soon state
        String warehouseOpeningString = isWarehouseOpeningFirst
            ? getWarehouseStringUseCaseImpl().getWarehouseComingSoonString()
            : getWarehouseStringUseCaseImpl().getGasStationComingSoonString();

        // For -1 the date part is empty and never appended. Example: gas first with 1 day gives
        // the gas coming-soon string, a space, then the gas open-in-a-day format filled with 1.
        String openingDate = (daysToOpening == -1)
            ? ""
            : (daysToOpening == 1)
                ? String.format(
                isWarehouseOpeningFirst
                    ? getWarehouseStringUseCaseImpl().getWarehouseOpenInADayString()
                    : getWarehouseStringUseCaseImpl().getGasStationOpenInADayString(),
                daysToOpening)
                : String.format(
                isWarehouseOpeningFirst
                    ? getWarehouseStringUseCaseImpl().getWarehouseOpenInDaysString()
                    : getWarehouseStringUseCaseImpl().getGasStationOpenInDaysString(),
                daysToOpening);

        String contentDescription = warehouseOpeningString;
        if (daysToOpening != -1) {
            contentDescription = warehouseOpeningString + " " + openingDate;
        }
        mFutureOpenWarehouse.setContentDescription(contentDescription);
        // Focusable so a screen reader stops on the container; not clickable because it has no tap
        // action to announce.
        mFutureOpenWarehouse.setFocusable(true);
        mFutureOpenWarehouse.setFocusableInTouchMode(true);
        mFutureOpenWarehouse.setClickable(false);
        mFutureOpenWarehouse.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Hide all inner elements
        mNameText.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mOpeningTitle.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mOpeningDate.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        standaloneGasLabel.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        standaloneGasText.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Hide compound drawables (icon)
        hideCompoundDrawablesFromAccessibility(mOpeningTitle);

        // Navigation button remains accessible
        mNavigationButton.setFocusable(true);
        mNavigationButton.setClickable(true);
        mNavigationButton.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Details button remains accessible
        mDetailOrSetHomeButton.setContentDescription(
                getResources().getString(R.string.seelocationdetailsbuttontitle));
        mDetailOrSetHomeButton.setFocusable(true);
        mDetailOrSetHomeButton.setClickable(true);
        mDetailOrSetHomeButton.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * The hours view is exposed only while visible, using CurrentHoursView's own accessibility
     * text; the gas coming-soon container gets the merged text and the details button gets a title
     * chosen by isRebrandGasOpenOn.
     */
    private void setupGasStationComingSoonAccessibility(
            @NonNull Warehouse warehouse, boolean isRebrandGasOpenOn) {
        // Handle accessibility for gas coming soon state
        if (mCurrentHoursView.getVisibility() == VISIBLE) {
            mCurrentHoursView.setContentDescription(
                    mCurrentHoursView.getAccessiblityforHrs());
            mCurrentHoursView.setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mCurrentHoursView.setFocusable(true);
        } else {
            mCurrentHoursView.setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mCurrentHoursView.setFocusable(false);
        }

        // Navigation button remains accessible
        mNavigationButton.setFocusable(true);
        mNavigationButton.setClickable(true);
        mNavigationButton.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Days until the gas station opens, -1 when there is no date.
        int closingSoonDays = WarehouseExt.daysToGasStationOpening(warehouse);
        // For -1 this resolves to the coming-soon string but is not appended below. Example: 3
        // days gives the gas coming-soon string, a space, then the open-in-days format filled with
        // 3.
        String openingDateText = (closingSoonDays == -1)
                ? getWarehouseStringUseCaseImpl().getGasStationComingSoonString()
                : (closingSoonDays == 1)
                    ? String.format(getWarehouseStringUseCaseImpl().getGasStationOpenInADayString(),
                        closingSoonDays)
                    : String.format(getWarehouseStringUseCaseImpl().getGasStationOpenInDaysString(),
                        closingSoonDays);

        // Set merged accessibility text including coming soon and days
        String warehouseComingSoonString = getWarehouseStringUseCaseImpl()
                        .getGasStationComingSoonString();
        String accessibilityText = warehouseComingSoonString;
        if (closingSoonDays != -1) {
            accessibilityText = warehouseComingSoonString + " " + openingDateText;
        }
        mGasStationComingSoon.setContentDescription(accessibilityText);
        mGasStationComingSoon.setFocusable(true);
        mGasStationComingSoon.setClickable(false);
        mGasStationComingSoon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Hide inner elements while preserving inflated views
        TextView comingSoonTextView = mGasStationComingSoon.findViewById(R.id.view_warehouse_service_gas_coming_soon);
        comingSoonTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Check if gas_icon_standalone exists in the inflated layout before trying to hide it
        ImageView gasIcon = mGasStationComingSoon.findViewById(R.id.gas_icon_standalone);
        if (gasIcon != null) {
            gasIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        // Details button remains accessible with new text logic
        int buttonTitle = isRebrandGasOpenOn
                ?
                R.string.WarehouseDetails_Label_SeeWarehouseDetails
                :
                R.string.seelocationdetailsbuttontitle;
        mDetailOrSetHomeButton.setContentDescription(getResources()
                .getString(buttonTitle));
        mDetailOrSetHomeButton.setFocusable(true);
        mDetailOrSetHomeButton.setClickable(true);
        mDetailOrSetHomeButton.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Announces the name label as the warehouse name, a comma and the gas-only string, and hides
     * the name and gas texts so they are not read twice; hours, prices, info icon and both buttons
     * stay reachable.
     */
    private void setupStandaloneGasAccessibility(@NonNull Warehouse warehouse) {
        View standaloneGasLabelInflated = findViewById((R.id.view_location_name_with_gas_label));
        standaloneGasLabelInflated.setContentDescription(warehouse.getName() +
            ", " + getWarehouseStringUseCaseImpl().getGasStationOnlyString());
        standaloneGasLabelInflated.setFocusable(true);
        standaloneGasLabelInflated.setImportantForAccessibility(
            View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Hide all inner elements
        mNameText.setImportantForAccessibility(
            View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        standaloneGasLabel.setImportantForAccessibility(
            View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        standaloneGasText.setImportantForAccessibility(
            View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Navigation button remains accessible
        mNavigationButton.setFocusable(true);
        mNavigationButton.setClickable(true);
        mNavigationButton.setImportantForAccessibility(
            View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Hours view remains accessible
        mCurrentHoursView.setFocusable(true);
        mCurrentHoursView.setImportantForAccessibility(
            View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Gas price view remains accessible
        mGasPriceView.setFocusable(true);
        mGasPriceView.setImportantForAccessibility(
            View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Gas price info remains accessible
        mGasPriceInfo.setContentDescription(getContext().getString(
            R.string.GasPriceInfo));
        mGasPriceInfo.setFocusable(true);
        mGasPriceInfo.setClickable(true);
        mGasPriceInfo.setImportantForAccessibility(
            View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // See Warehouse Details button remains accessible
        mDetailOrSetHomeButton.setContentDescription(
            mDetailOrSetHomeButton.getText());
        mDetailOrSetHomeButton.setFocusable(true);
        mDetailOrSetHomeButton.setClickable(true);
        mDetailOrSetHomeButton.setImportantForAccessibility(
            View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Same name label treatment as the open standalone gas case, plus a merged coming-soon
     * description on the future-opening container.
     */
    private void setupStandaloneGasComingSoonAccessibility(
            @NonNull Warehouse warehouse, int daysToOpening) {
        View standaloneGasLabelInflated = findViewById((R.id.view_location_name_with_gas_label));
        standaloneGasLabelInflated.setContentDescription(warehouse.getName() +
                ", " + getWarehouseStringUseCaseImpl().getGasStationOnlyString());
        standaloneGasLabelInflated.setFocusable(true);
        standaloneGasLabelInflated.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Hide all inner elements
        mNameText.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        standaloneGasLabel.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        standaloneGasText.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Navigation button remains accessible
        mNavigationButton.setFocusable(true);
        mNavigationButton.setClickable(true);
        mNavigationButton.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Set merged accessibility text including coming soon and days
        String warehouseComingSoonString = getWarehouseStringUseCaseImpl()
                .getGasStationComingSoonString();
        // Example: 4 days gives the gas coming-soon string, a space, then the open-in-days format
        // filled with 4; -1 leaves just the coming-soon string.
        if (daysToOpening != -1) {
            if (daysToOpening == 1) {
                warehouseComingSoonString = warehouseComingSoonString + " " +
                        String.format(getWarehouseStringUseCaseImpl()
                                    .getGasStationOpenInADayString(),
                                daysToOpening);
            } else {
                warehouseComingSoonString = warehouseComingSoonString + " " +
                        String.format(getWarehouseStringUseCaseImpl()
                                    .getGasStationOpenInDaysString(),
                                daysToOpening);
            }
        }

        // The container carries the spoken text while the title and date inside it are hidden from
        // accessibility below.
        mFutureOpenWarehouse.setContentDescription(warehouseComingSoonString);
        mFutureOpenWarehouse.setFocusable(true);
        mFutureOpenWarehouse.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        mOpeningTitle.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mOpeningDate.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        hideCompoundDrawablesFromAccessibility(mOpeningTitle);


        // Uses the location-details title as the spoken label regardless of the text shown on the
        // button.
        mDetailOrSetHomeButton.setContentDescription(getWarehouseStringUseCaseImpl()
                .getLocationDetailsButtonTitleString());
        mDetailOrSetHomeButton.setFocusable(true);
        mDetailOrSetHomeButton.setClickable(true);
        mDetailOrSetHomeButton.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Makes the name a heading, sets the gas text to the gas-open string and gives the
     * future-opening container one merged description; gas prices, the info icon and both buttons
     * stay reachable.
     */
    private void setupWarehouseComingSoonAccessibility(@NonNull Warehouse warehouse) {
        // Handle accessibility for main title
        mNameText.setContentDescription(warehouse.getName());
        mNameText.setAccessibilityHeading(true);
        mNameText.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Handle accessibility for gas station label
        String gasStationOpenString = getWarehouseStringUseCaseImpl().getGasStationOpenString();
        standaloneGasText.setText(gasStationOpenString);
        standaloneGasText.setContentDescription(gasStationOpenString);
        standaloneGasText.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        standaloneGasLabel.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Navigation button remains accessible
        mNavigationButton.setFocusable(true);
        mNavigationButton.setClickable(true);
        mNavigationButton.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Handle future open warehouse content
        int daysToOpening = WarehouseExt.daysToWarehouseOpening(warehouse);
        String warehouseOpeningString;

        // The three branches differ so the final text holds the coming-soon prefix once: -1 is the
        // prefix alone, 1 is the single-day text (prefix added below), and any other count already
        // includes the prefix. Example: 7 days gives the coming-soon string, a space, then the
        // open-in-days format filled with 7.
        if (daysToOpening == -1) {
            // If no opening date, just show the warehouse coming soon string
            warehouseOpeningString = getWarehouseStringUseCaseImpl().getWarehouseComingSoonString();
        } else if (daysToOpening == 1) {
            warehouseOpeningString = String.format(getWarehouseStringUseCaseImpl()
                    .getWarehouseOpenInADayString(), daysToOpening);
        } else {
            warehouseOpeningString = getWarehouseStringUseCaseImpl().getWarehouseComingSoonString() + " " +
                    String.format(getWarehouseStringUseCaseImpl().getWarehouseOpenInDaysString(),
                            daysToOpening);
        }

        // Create the merged accessibility text
        String accessibilityText = getWarehouseStringUseCaseImpl().getWarehouseComingSoonString();
        // Example: 1 day gives the coming-soon string, a space, then the open-in-a-day format
        // filled with 1; the other cases reuse the text built above unchanged.
        if (daysToOpening == -1) {
            accessibilityText = warehouseOpeningString;
        } else if (daysToOpening == 1) {
            accessibilityText = accessibilityText + " " + warehouseOpeningString;
        } else {
            accessibilityText = warehouseOpeningString;
        }

        mFutureOpenWarehouse.setContentDescription(accessibilityText);
        mFutureOpenWarehouse.setFocusable(true);
        mFutureOpenWarehouse.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        mOpeningTitle.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mOpeningDate.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Hide compound drawables (icon) from accessibility
        Drawable[] compoundDrawables = mOpeningTitle.getCompoundDrawables();
        // Index 0 of the compound drawables is the left icon that setOpeningTitleText sets; the
        // checks skip the call when no icon was set.
        if (compoundDrawables != null && compoundDrawables.length > 0 && compoundDrawables[0] != null) {
            compoundDrawables[0].setVisible(false, false);
        }

        // Gas price view and info remain accessible
        mGasPriceView.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        mGasPriceInfo.setContentDescription(getContext().getString(
                R.string.GasPriceInfo));
        mGasPriceInfo.setFocusable(true);
        mGasPriceInfo.setClickable(true);
        mGasPriceInfo.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Details button remains accessible
        mDetailOrSetHomeButton.setContentDescription(getWarehouseStringUseCaseImpl()
                .getLocationDetailsButtonTitleString());
        mDetailOrSetHomeButton.setFocusable(true);
        mDetailOrSetHomeButton.setClickable(true);
        mDetailOrSetHomeButton.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Hides gas prices, shows the closed notice and switches the second hours row to its
     * temporarily-closed display.
     */
    private void showGasStationClosed(@NonNull Warehouse warehouse) {
        setGasView(warehouse, GONE);
        mgasStationClosed.setVisibility(VISIBLE);
        mDepartmentHoursView.showGasStationTemporarilyClosed();
    }

    /**
     * The coming-soon text gets a date line only when a day count is known. Example: 1 day gives
     * the gas coming-soon string, a newline, then the open-in-a-day format filled with 1; -1 gives
     * the coming-soon string alone.
     */
    private void showGasStationComingSoon(@NonNull Warehouse warehouse) {
        setGasView(warehouse, GONE);
        // coming soon UI explicitly shown only when isGasStationComingSoon is true
        if (mGasStationComingSoon != null) {
            mGasStationComingSoon.setVisibility(VISIBLE);
            TextView gasStationComingSoonText = mGasStationComingSoon.findViewById(R.id.view_warehouse_service_gas_coming_soon);
            if (gasStationComingSoonText != null) {
                int daysToOpening = WarehouseExt.daysToGasStationOpening(warehouse);
                if (daysToOpening == -1) {
                    // Display only "coming soon" without a future date
                    gasStationComingSoonText.setText(getWarehouseStringUseCaseImpl().getGasStationComingSoonString());
                } else if (daysToOpening == 1) {
                    gasStationComingSoonText.setText(getWarehouseStringUseCaseImpl().getGasStationComingSoonString()
                            + "\n" + String.format(getWarehouseStringUseCaseImpl()
                                    .getGasStationOpenInADayString(), daysToOpening));
                } else {
                    gasStationComingSoonText.setText(getWarehouseStringUseCaseImpl().getGasStationComingSoonString()
                            + "\n" + String.format(getWarehouseStringUseCaseImpl()
                                    .getGasStationOpenInDaysString(), daysToOpening));
                }
            }
        }
    }

    /**
     * Asks setGasView for prices (still limited to US warehouses that are not temporarily closed)
     * and hides the closed notice.
     */
    private void showGasStationOpen(@NonNull Warehouse warehouse) {
        setGasView(warehouse, VISIBLE);
        mgasStationClosed.setVisibility(GONE);
    }

    /**
     * The opening order decides both the day count shown and whether the gas-only label appears.
     * Example: gas opening first shows the label with the gas-only string and counts days to the
     * gas opening, in the error red color.
     */
    private void showWarehouseAndGasComingSoon(@NonNull Warehouse warehouse) {
        setGasView(warehouse, View.GONE);

        if (mGasStationComingSoon != null) {
            mGasStationComingSoon.setVisibility(GONE);
        }

        boolean isWarehouseOpeningFirst =
            (WarehouseExt.getOpeningOrder(warehouse)
                == OpeningOrder.WAREHOUSE_FIRST);

        if (!isWarehouseOpeningFirst) {
            standaloneGasLabel.setVisibility(VISIBLE);
            standaloneGasText.setVisibility(VISIBLE);
            standaloneGasText.setText(
                getWarehouseStringUseCaseImpl().getGasStationOnlyString());
            standaloneGasText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            standaloneGasLabel.setVisibility(GONE);
            standaloneGasText.setVisibility(GONE);
        }

        mFutureOpenWarehouse.setVisibility(VISIBLE);
        // Find warehouse and Gas station Open On Text
        int daysToOpening = (isWarehouseOpeningFirst)
            ? WarehouseExt.daysToWarehouseOpening(warehouse)
            : WarehouseExt.daysToGasStationOpening(warehouse);
        setOpeningTitleText(daysToOpening, R.color.red_error,
            false, isWarehouseOpeningFirst);
    }

    /**
     * With the warehouse not yet open, the main hours are hidden and the second row loads gas
     * hours instead.
     */
    private void showWarehouseComingSoon(@NonNull Warehouse warehouse) {
        standaloneGasText.setText(getWarehouseStringUseCaseImpl().getGasStationOpenString());

        standaloneGasText.setTypeface(Typeface.DEFAULT_BOLD);
        mDepartmentHoursView.load(warehouse, CurrentHours.GAS);
        mCurrentHoursView.setVisibility(GONE);
    }

    /**
     * The second row and divider are visible only when hours exist and the day is not an adjusted
     * holiday; the gas info icon follows the same rule, overriding what the show* helpers set.
     */
    private void updateDepartmentHoursVisibility() {
        boolean isDepartmentHoursExists = mDepartmentHoursView.hoursExist()
            && !mDepartmentHoursView.isAdjustedHoliday();
        int visibility = (isDepartmentHoursExists) ? VISIBLE : GONE;

        mDepartmentHoursView.setVisibility(visibility);
        mDepartmentHoursDivider.setVisibility(visibility);
        // Gas info icon follows the department hours visibility
        mGasPriceInfo
            .setVisibility(isDepartmentHoursExists ? VISIBLE : View.GONE);
    }

    /**
     * Returns the warehouse stored as the view tag by load; null before the first load sets it.
     */
    public Warehouse getCurrentWarehouse() {
        return (Warehouse) getTag();
    }

    /**
     * Marks the whole TextView not important for accessibility; a compound drawable has no
     * accessibility node of its own, so this also silences its icon.
     */
    private void hideCompoundDrawablesFromAccessibility(@NonNull TextView textView) {
        textView.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Resets every optional section and accessibility flag, then branches on whether the opening
     * date is in the future. The open branch sets hours and gas per mode and configuration; the
     * future branch picks one coming-soon layout. The tag is set before
     * setHomeWarehouseButtonText, which reads it.
     */
    public void load(FragmentActivity activity, @NonNull final Warehouse warehouse,
                     LatLng currentLocation, int isPharmacyLocator) {
        mActivity = activity;

        this.isPharmacyLocator = isPharmacyLocator;
        mNavigationButton.load(warehouse, currentLocation);
        mNameText.setText(warehouse.getName());
        setRoleForNavigationButton();
        // Clears the price saved for an earlier warehouse so the details button cannot send it for
        // this one before this warehouse's price arrives.
        warehouseManager.setGasPriceInfo(null);
        // The setup*Accessibility helpers set NO on these views; resetting to AUTO keeps a view
        // hidden for one warehouse from staying hidden for the next.
        mNameText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        standaloneGasLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        standaloneGasText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        mOpeningTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        mOpeningDate.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);

        // Hide the gas closed notice
        mgasStationClosed.setVisibility(GONE);
        if (mGasStationComingSoon != null) {
            mGasStationComingSoon.setVisibility(GONE);
        }
        // Hide the gas view
        mGasPriceView.setVisibility(GONE);
        mGasPriceInfo.setVisibility(GONE);

        // Hide the department view. This will be enabled again based on
        // whether departments exist for this warehouse
        mDepartmentHoursView.setVisibility(GONE);
        mDepartmentHoursDivider.setVisibility(GONE);

        // Both single coming-soon flags require the early gas warehouse feature; the combined
        // warehouse-and-gas flag does not check it.
        boolean isGasComingSoon = (WarehouseExt.isGasStationComingSoon(warehouse)
            && warehouseManager.isWarehouseEarlyGasWarehouseEnabled());
        boolean isWarehouseComingSoon = (WarehouseExt.isWarehouseComingSoon(warehouse)
            && warehouseManager.isWarehouseEarlyGasWarehouseEnabled());
        boolean isWarehouseAndGasComingSoon = (WarehouseExt.isWarehouseAndGasComingSoon(warehouse));
        boolean isStandaloneGas =
                warehouseManager.isStandaloneGasEnabled() && warehouse.isStandaloneGas();
        // Standalone gas counts as coming soon when its opening date is in the future.
        boolean isStandaloneGasComingSoon =
                isStandaloneGas && DateUtil.isOpenOnFuture(warehouse.getOpeningDate());

        // if it is Standalone Gas, we do not handle Gas/Warehouse Coming Soon scenarios.
        if(isStandaloneGas) {
            isWarehouseComingSoon = false;
            isWarehouseAndGasComingSoon = false;
        }

        // Main split: dates not in the future take the open path, future dates take the
        // coming-soon path.
        if (!DateUtil.isOpenOnFuture(warehouse.getOpeningDate())) {
            mFutureOpenWarehouse.setVisibility(GONE);
            // Standalone gas shows no main hours row; the second row loads warehouse hours
            // instead.
            if (isStandaloneGas) {
                mCurrentHoursView.setVisibility(GONE);
                standaloneGasLabel.setVisibility(VISIBLE);
                standaloneGasText.setVisibility(VISIBLE);
                standaloneGasText.setTypeface(Typeface.DEFAULT_BOLD);
                mDepartmentHoursView.load(warehouse, CurrentHours.WAREHOUSE);
                setupStandaloneGasAccessibility(warehouse);
            } else {
                standaloneGasLabel.setVisibility(GONE);
                standaloneGasText.setVisibility(GONE);
                mCurrentHoursView.setVisibility(VISIBLE);
                mCurrentHoursView.load(warehouse, CurrentHours.WAREHOUSE);
            }



            // Pharmacy mode shows pharmacy hours only when they exist and the day is not an
            // adjusted holiday, and skips all gas handling.
            if (isPharmacyLocator != 0) {
                mDepartmentHoursView.load(warehouse, CurrentHours.PHARMACY);
                setPharmacyView(mDepartmentHoursView.hoursExist()
                    && !mDepartmentHoursView.isAdjustedHoliday() ? VISIBLE : GONE);
            } else {
                // The configuration value is compared as text: "false" in any case takes the
                // simple path; any other value goes through the coming-soon and closed checks.
                String tempDisableGasStationTag = "warehouse_gasClosure_enabled";
                Configuration configuration = getConfiguration();
                String tempDisableItemStatus =
                    configuration.getValue(tempDisableGasStationTag, String.class);
                if (tempDisableItemStatus.equalsIgnoreCase("false")) {
                    if (isStandaloneGas) {
                        mDepartmentHoursView.load(warehouse, CurrentHours.WAREHOUSE);
                    } else {
                        mDepartmentHoursView.load(warehouse, CurrentHours.GAS);
                    }
                    // Same visibility rule as updateDepartmentHoursVisibility: hours must exist
                    // and the day must not be an adjusted holiday.
                    int visibility = (mDepartmentHoursView.hoursExist()
                        && !mDepartmentHoursView.isAdjustedHoliday())
                        ? VISIBLE : GONE;
                    mDepartmentHoursView.setVisibility(visibility);
                    mDepartmentHoursDivider.setVisibility(visibility);

                    // Show gas view only if department hours exist
                    setGasView(warehouse,
                        mDepartmentHoursView.hoursExist() ? VISIBLE : GONE);
                } else {
                    if (isStandaloneGas) {
                        mDepartmentHoursView.load(warehouse, CurrentHours.WAREHOUSE);
                    } else {
                        mDepartmentHoursView.load(warehouse, CurrentHours.GAS);
                    }

                    boolean isTempGasStationClosed =
                        warehouse.isTempGasStationClosed();
                    boolean isGasStationTemporarilyClosed =
                        warehouse.isGasStationTemporarilyClosed();
                    // The first true check wins. Example: a station that is both gas coming soon
                    // and temporarily closed gets the coming-soon layout, not the closed notice.
                    if (isWarehouseComingSoon) {
                        showGasStationOpen(warehouse);
                        if (mGasStationComingSoon != null) {
                            mGasStationComingSoon.setVisibility(GONE);
                        }
                        mgasStationClosed.setVisibility(GONE);
                    } else if (isWarehouseAndGasComingSoon) {
                        showWarehouseAndGasComingSoon(warehouse);
                    } else if (isGasComingSoon) {
                        showGasStationComingSoon(warehouse);
                    } else if (isGasStationTemporarilyClosed) {
                        showGasStationClosed(warehouse);
                        if (mGasStationComingSoon != null) {
                            mGasStationComingSoon.setVisibility(GONE);
                        }
                    } else {
                        if (!isTempGasStationClosed) {
                            showGasStationOpen(warehouse);
                        } else {
                            showGasStationOpen(warehouse);
                        }
                        if (mGasStationComingSoon != null) {
                            mGasStationComingSoon.setVisibility(GONE);
                        }
                    }
                    // Runs after every show* helper, so the hours row and info icon end up
                    // following the department hours rule.
                    updateDepartmentHoursVisibility();
                }


                // Handle accessibility for gas coming soon state
                if (isGasComingSoon || isWarehouseAndGasComingSoon) {
                    mDepartmentHoursView.setVisibility(GONE);
                    mGasPriceInfo.setVisibility(GONE);
                    
                    setupGasStationComingSoonAccessibility(warehouse,
                        isStandaloneGasComingSoon);
                }
            }



            // Analytics records directions only when the navigation launch reports success.
            mNavigationButton.setOnClickListener(view -> {
                if (getIntentUtils().safeLaunchNavigationToWarehouse(getContext(), warehouse)) {
                    analyticsManager.reportGetDirections(warehouse.getWarehouseId());
                }
            });
            // This branch always shows the details button, hides the future-opening block, clears
            // the date, sets the tag, then the button text, and ends the loading state.
            mDetailOrSetHomeButton.setVisibility(VISIBLE);
            mFutureOpenWarehouse.setVisibility(GONE);
            mOpeningDate.setText(null);
            setTag(warehouse);
            setHomeWarehouseButtonText(isPharmacyLocator);
            setLoading(false);
        } else {
            // Future-opening path: hours, gas and the details button start hidden, and each
            // sub-branch turns on what it needs.
            mFutureOpenWarehouse.setVisibility(VISIBLE);
            mDetailOrSetHomeButton.setVisibility(GONE);

            mCurrentHoursView.setVisibility(GONE);
            mDepartmentHoursView.setVisibility(GONE);
            mGasPriceView.setVisibility(GONE);
            mGasPriceInfo.setVisibility(GONE);
            if (mGasStationComingSoon != null) {
                mGasStationComingSoon.setVisibility(GONE);
            }

            // Combined state: the details button returns, and the title shows the count for
            // whichever of warehouse or gas opens first.
            if (isWarehouseAndGasComingSoon) {
                boolean isWarehouseOpeningFirst =
                    (WarehouseExt.getOpeningOrder(warehouse)
                        == OpeningOrder.WAREHOUSE_FIRST);
                if (!isWarehouseOpeningFirst) {
                    standaloneGasLabel.setVisibility(VISIBLE);
                    standaloneGasText.setVisibility(VISIBLE);
                    standaloneGasText.setText(
                        getWarehouseStringUseCaseImpl().getGasStationOnlyString());
                    standaloneGasText.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    standaloneGasLabel.setVisibility(GONE);
                    standaloneGasText.setVisibility(GONE);
                }
                mDepartmentHoursView.setVisibility(GONE);
                mGasPriceView.setVisibility(GONE);
                mGasPriceInfo.setVisibility(GONE);
                mDetailOrSetHomeButton.setVisibility(VISIBLE);
                setTag(warehouse);
                setHomeWarehouseButtonText(isPharmacyLocator);

                mOpeningDate.setVisibility(GONE);

                int daysToOpening = (isWarehouseOpeningFirst)
                    ? WarehouseExt.daysToWarehouseOpening(warehouse)
                    : WarehouseExt.daysToGasStationOpening(warehouse);
                setOpeningTitleText(daysToOpening, R.color.red_error,
                    false, isWarehouseOpeningFirst);

                // Set accessibility properties for gas and warehouse both coming soon
                setupGasAndWarehouseComingSoonAccessibility(
                        warehouse, daysToOpening, isWarehouseOpeningFirst);

            } else if (isStandaloneGasComingSoon) {
                standaloneGasLabel.setVisibility(VISIBLE);
                standaloneGasText.setVisibility(VISIBLE);
                standaloneGasText.setText(
                    getWarehouseStringUseCaseImpl().getGasStationOnlyString());
                standaloneGasText.setTypeface(Typeface.DEFAULT_BOLD);

                mCurrentHoursView.setVisibility(GONE);
                mDepartmentHoursView.setVisibility(GONE);
                mDepartmentHoursDivider.setVisibility(GONE);
                mGasPriceView.setVisibility(GONE);
                mGasPriceInfo.setVisibility(GONE);
                mgasStationClosed.setVisibility(GONE);
                if (mGasStationComingSoon != null) {
                    mGasStationComingSoon.setVisibility(GONE);
                }
                mDetailOrSetHomeButton.setVisibility(VISIBLE);
                setTag(warehouse);
                setHomeWarehouseButtonText(isPharmacyLocator);

                mOpeningDate.setVisibility(GONE);

                int daysToGasStationOpening = WarehouseExt.daysToGasStationOpening(warehouse);
                // Falls back to the warehouse opening when the gas date is unknown. Example: gas
                // -1 and warehouse 10 gives 10; gas 2 gives 2 regardless of the warehouse.
                int daysToOpening = (daysToGasStationOpening == -1)
                        ? WarehouseExt.daysToWarehouseOpening(warehouse)
                        : daysToGasStationOpening;
                setOpeningTitleText(daysToOpening, R.color.red_error,
                    false, false);
                // Set accessibility properties for standalone gas coming soon
                setupStandaloneGasComingSoonAccessibility(warehouse, daysToOpening);
            } else if (isWarehouseComingSoon) {
                mCurrentHoursView.setVisibility(GONE);
                mDepartmentHoursView.setVisibility(VISIBLE);
                standaloneGasLabel.setVisibility(VISIBLE);
                standaloneGasText.setVisibility(VISIBLE);
                standaloneGasText.setTypeface(Typeface.DEFAULT_BOLD);
                mGasPriceView.setVisibility(VISIBLE);
                mGasPriceInfo.setVisibility(VISIBLE);

                // Show gas if exists
                setGasView(warehouse, VISIBLE);
                mDetailOrSetHomeButton.setVisibility(VISIBLE);
                setTag(warehouse);
                setHomeWarehouseButtonText(isPharmacyLocator);
                showWarehouseComingSoon(warehouse);

                int daysToOpening = WarehouseExt.daysToWarehouseOpening(warehouse);
                // This state uses a different error color resource and single-line mode, which
                // only takes effect when there is no day count.
                setOpeningTitleText(daysToOpening, R.color.TextColor_ErrorRed,
                    true, true);
                
                setupWarehouseComingSoonAccessibility(warehouse);
            } else {
                mOpeningDate.setVisibility(VISIBLE);
                mOpeningDate.setText(warehouse.getOpeningDate());
                mOpeningTitle.setText(getContext().getString(R.string.OpensOn));
            }
        }
    }

    /**
     * Picks the button label by priority: pharmacy modes 1 and 2 first, then gas coming soon, both
     * coming soon, future warehouse coming soon, standalone gas, and finally the warehouse-details
     * label. The pharmacy labels leave the content description unchanged; the other branches set
     * it to the same text.
     */
    public void setHomeWarehouseButtonText(int isPharmacyLocator) {
        // Without a tag there is no warehouse to describe, so the current label is kept.
        if (getCurrentWarehouse() == null) {
            return;
        }
        String text = getWarehouseStringUseCaseImpl().getLocationDetailsButtonTitleString();
        if (isPharmacyLocator == 1) {
            mDetailOrSetHomeButton.setText(getResources().
                getString(R.string.WarehouseDetails_Label_SelectPharmacyDetails));
        } else if (isPharmacyLocator == 2) {
            mDetailOrSetHomeButton.setText(getResources().
                getString(R.string.WarehouseDetails_Label_SeePharmacyDetails));
        } else if (WarehouseExt.isGasStationComingSoon(getCurrentWarehouse()) &&
            warehouseManager.isWarehouseEarlyGasWarehouseEnabled()) {
            mDetailOrSetHomeButton.setText(text);
            mDetailOrSetHomeButton.setContentDescription(text);
        } else if (WarehouseExt.isWarehouseAndGasComingSoon(getCurrentWarehouse())) {
            mDetailOrSetHomeButton.setText(text);
            mDetailOrSetHomeButton.setContentDescription(text);
        } else if (DateUtil.isOpenOnFuture(getCurrentWarehouse().getOpeningDate()) &&
                (WarehouseExt.isWarehouseComingSoon(getCurrentWarehouse()) &&
                        warehouseManager.isWarehouseEarlyGasWarehouseEnabled())) {
            mDetailOrSetHomeButton.setText(text);
            mDetailOrSetHomeButton.setContentDescription(text);
        } else if (getCurrentWarehouse().isStandaloneGas()) {
            mDetailOrSetHomeButton.setText(text);
            mDetailOrSetHomeButton.setContentDescription(text);
        } else {
            mDetailOrSetHomeButton.setText(getResources().
                getString(R.string.WarehouseDetails_Label_SeeWarehouseDetails));
            mDetailOrSetHomeButton.setContentDescription(
                getResources().getString(R.string.WarehouseDetails_Label_SeeWarehouseDetails));
        }
    }

    /**
     * Pharmacy mode broadcasts a locator intent and finishes the activity; warehouse mode reports
     * analytics, notifies the listener and opens the details screen. Nothing happens when no
     * warehouse is tagged.
     */
    private final OnClickListener mSetHomeWarehouseButtonClickListener =
        new OnClickListener() {
            @Override
            public void onClick(View v) {
                Warehouse warehouse = getCurrentWarehouse();
                if (warehouse != null) {
                    if (isPharmacyLocator != 0) {
                        LocalBroadcastManager localBroadcastManager =
                            LocalBroadcastManager.getInstance(getContext());
                        // An exception from the broadcast or from finishing is logged, and the
                        // activity stays open.
                        try {
                            localBroadcastManager.sendBroadcast(
                                getPharmacyUtil().getLocatorIntent(warehouse));
                            mActivity.finish();
                        } catch (Exception e) {
                            Log.e(TAG, "Failed to send broadcast", e);
                        }
                    } else {
                        analyticsManager.reportWarehouseDetails();
                        if (warehouseDetailsClickListener != null) {
                            warehouseDetailsClickListener.onWarehouseDetailsClicked();
                        }
                        boolean isWarehouseAndGasComingSoon =
                            WarehouseExt.isWarehouseAndGasComingSoon(warehouse);
                        // The gas price is null until a price response for the shown warehouse has
                        // been stored.
                        Intent detailIntent = ContextExt.getIntentForWarehouse(getContext(),
                            warehouse, null, warehouseManager.getGasPriceInfo());
                        if (isWarehouseAndGasComingSoon) {
                            // The extra is added only when true; otherwise it is absent from the
                            // intent.
                            detailIntent.putExtra("isWarehouseAndGasComingSoon", true);
                        }
                        getContext().startActivity(detailIntent);
                    }
                }
            }
        };

    /**
     * Loading swaps the summary for the progress bar and disables the details button at half
     * opacity; the other state reverses each step.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            mProgressBar.setVisibility(View.VISIBLE);
            mSummary.setVisibility(View.GONE);
            mDetailOrSetHomeButton.setEnabled(false);
            mDetailOrSetHomeButton.setAlpha(0.5f);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mSummary.setVisibility(View.VISIBLE);
            mDetailOrSetHomeButton.setEnabled(true);
            mDetailOrSetHomeButton.setAlpha(1f);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notification.
     */
    public void setWarehouseDetailsClickListener(
        WarehouseDetailsClickListener clickListener) {
        warehouseDetailsClickListener = clickListener;
    }

    /**
     * Looks up the entry point from the application context, so the lookup works even when the
     * view's context is an activity or a wrapper.
     */
    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(
            getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private AnalyticsManager getAnalyticsManager() {
        return getHiltEntryPoint().analyticsManager();
    }

    private Configuration getConfiguration() {
        return getHiltEntryPoint().configuration();
    }

    private IntentUtil getIntentUtils() {
        return getHiltEntryPoint().intentUtils();
    }

    private DesignToken getDesignToken() {
        return getHiltEntryPoint().designToken();
    }

    private VolleyManager getVolleyManager() {
        return getHiltEntryPoint().volleyManager();
    }

    private WarehouseManager getWarehouseManager() {
        return getHiltEntryPoint().warehouseManager();
    }

    private GasPriceUtil getGasPriceUtil() {
        return getHiltEntryPoint().gasPriceUtil();
    }

    private PharmacyUtil getPharmacyUtil() {
        return getHiltEntryPoint().pharmacyutil();
    }

    private WarehouseStringUseCaseImpl getWarehouseStringUseCaseImpl() {
        return getHiltEntryPoint().warehouseStringUseCaseImpl();
    }

    /**
     * Accessor interface into the singleton component; this view reaches its services only through
     * these methods.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        AnalyticsManager analyticsManager();

        Configuration configuration();

        DesignToken designToken();

        IntentUtil intentUtils();

        VolleyManager volleyManager();

        WarehouseManager warehouseManager();

        GasPriceUtil gasPriceUtil();

        PharmacyUtil pharmacyutil();

        WarehouseStringUseCaseImpl warehouseStringUseCaseImpl();
    }
}
